/*
 * Sends event records to the backend. Each public event method builds a map of fields and hands it
 * to eventRequest or downloadRequest. The fields are an event type, system code 2, a fixed version
 * string, device id and uuid from AuthUtils, the SDK level and the channel. Those two methods turn
 * the map into JSON, pass it through AuthUtils.encryptRSA and pair it with
 * SingletonData.access_token. They then post it from a coroutine and return without waiting for
 * the result.
 */
package com.torlabex.keyboard.netApiService

import android.os.Build
import android.util.Log
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object RecordEvent {

    // 上报的用户安装渠道
    fun getChannel(): Int {
        // Every payload built in this object reads its channel field from here, so changing this
        // constant changes all four reports.
        return 6
    }

    /**
     * Reports event_type 1 at most once while the stored flag survives: the value "1" under
     * firstAppActiveKey in the default MMKV store makes later calls return early.
     */
    fun eventAppFirstActive()  {
        val kv = MMKV.defaultMMKV()
        val appOnceKey = "firstAppActiveKey"
        val data = kv.decodeString(appOnceKey)
        if(data == "1"){
            return
        }
        // The flag is stored before the request is sent, so a request that fails or throws is not
        // repeated on a later call.
        kv.encode(appOnceKey,"1")
        eventRequest(
            mapOf(
                "event_type" to 1,
                "sys" to 2,
                "version_code" to "1.0.5",
                "android_id" to AuthUtils.device_id,
                "uuid" to AuthUtils.uuid,
                "os_version" to Build.VERSION.SDK_INT,
                "channel" to getChannel(),
                "ext" to 1
            )
        )
    }

    /**
     * Reports event_type 2 with the current user's id, sending 0 when SingletonData.user or its id
     * is null.
     */
    fun eventAppRegister() {
        eventRequest(
            mapOf(
                "user_id" to ( SingletonData.user?.id?:0 ),
                "event_type" to 2,
                "sys" to 2,
                "version_code" to "1.0.5",
                "android_id" to AuthUtils.device_id,
                "uuid" to AuthUtils.uuid,
                "os_version" to Build.VERSION.SDK_INT,
                "channel" to getChannel(),
                "ext" to 1
            )
        )
    }
    /**
     * Uses the same fields as the first-active report with event_type 3 and no user id.
     */
    fun eventAppPay(){
        eventRequest(
            mapOf(
                "event_type" to 3,
                "sys" to 2,
                "version_code" to "1.0.5",
                "android_id" to AuthUtils.device_id,
                "uuid" to AuthUtils.uuid,
                "os_version" to Build.VERSION.SDK_INT,
                "channel" to getChannel(),
                "ext" to 1
            )
        )
    }

    /**
     * Posts a shorter payload of system code, device id and channel to recordDownload instead of
     * recordEvent.
     */
    fun eventAppDownload(){
        downloadRequest( mapOf(
            "sys" to 2,
            "uuid" to AuthUtils.device_id,
            "channel" to getChannel() ))
    }


    /**
     * Builds the body in the same way as eventRequest, and only the endpoint differs.
     */
    fun downloadRequest(params: Map<String, Any>)  {
        val json =  JSONObject(params).toString()
        val encryptedData = AuthUtils.encryptRSA(json)
        val body =
            mapOf(
                "encrypt_data" to encryptedData,
                "access_token" to SingletonData.access_token,
            )

        println("请求数据：" + encryptedData)

        // A fresh main-dispatcher scope is launched on each call, so the method returns at once
        // and the caller never learns of success or failure; errors only reach the logs.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val responseObj = RetrofitManager.apiService2.recordDownload(body)
                if (responseObj.success) {
                    println("-----------------------" + responseObj)
                } else {
                    Log.d(responseObj.message, "请求错误1")
                }
            } catch (e: Exception) {
                e.logError("请求错误2")
            }
        }
    }


    fun eventRequest(params: Map<String, Any>)  {
        val json =  JSONObject(params).toString()
        val encryptedData = AuthUtils.encryptRSA(json)
        val body =
            mapOf(
                "encrypt_data" to encryptedData,
                "access_token" to SingletonData.access_token,
            )

        println("请求数据：" + encryptedData)
        // Any exception from the call or from reading the response is caught here and passed to
        // logError.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val responseObj = RetrofitManager.apiService2.recordEvent(body)
                if (responseObj.success) {
                    println("-----------------------" + responseObj)
                } else {
                    Log.d(responseObj.message, "请求错误1")
                }
            } catch (e: Exception) {
                e.logError("请求错误2")
            }
        }
    }
}
