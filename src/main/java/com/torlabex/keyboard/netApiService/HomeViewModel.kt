/*
 * Runs the app's network calls on the view-model scope and posts successful responses to one
 * shared LiveData. getAccessToken fetches a token and stores it in SingletonData. getHomeRoles
 * then reads that stored token to send an encrypted request and decrypt the reply. Both methods
 * publish to the same eventResult, so an observer gets token replies and tag-list replies alike.
 * Failed or throwing calls are only logged and post nothing.
 */
package com.torlabex.keyboard.netApiService

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import util.ErrorLogger

class HomeViewModel : ViewModel() {
    private val _eventResult = MutableLiveData<ApiResponse>()
    val eventResult: LiveData<ApiResponse> = _eventResult

    /**
     * 获取访问 TOKEN
     */
    fun getAccessToken(params: Map<String,String> ) {
        viewModelScope.launch {
            try {
                val result = RetrofitManager.apiService.getAccessToken(params)
                if (result.success) {
                    // This is an unchecked cast. If data is not a map, the stored token stays as
                    // it was, but the result is still posted.
                    val data = result.data as? Map<String, Any>
                    if (data != null) {
                        // A missing key still yields a string, because null.toString() gives
                        // "null".
                        SingletonData.access_token= data["access_token"].toString()
                    }
                    _eventResult.value = result
                } else {
                    // On failure nothing is posted, so observers see no change.
                    Log.d(result.message, "请求错误")
                }
            } catch (e: Exception) {
                ErrorLogger.handleException(e, "请求错误")
            }
        }
    }

    /**
     * 获取聊天标签列表
     */
    fun getHomeRoles(sex: String?) {
        // null or "男" maps to 1, anything else to 2
        var sexCode = if (sex != null && sex != "男") {
            2
        } else {
            1
        }
        // Map.toString gives text like {scenario=1, pageSize=100, page=1, sex=2}, not JSON, and
        // that text is what gets encrypted.
        val data = mapOf(
            "scenario" to "1",
            "pageSize" to "100",
            "page" to "1",
            "sex" to sexCode.toString()
        ).toString()

        // The token is read when this method is called, so getAccessToken must have finished
        // first.
        val params = mapOf(
            "encrypt_data" to AuthUtils.encryptRSA(data),
            "access_token" to SingletonData.access_token
        )
        viewModelScope.launch {
            try {
                val result = RetrofitManager.apiService.getChatTag(params)
                if (result.success) {
                    val data = result.data as? Map<String, Any>

                    if (data != null) {
                        val returnData = data["return_data"].toString()

                        println("解密数据前")
                        val decryptData = AuthUtils.decryptRSA(returnData)
                        println("解密数据:${decryptData}")
                        val gson = Gson()
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        val listData: Map<String, Any> = gson.fromJson(decryptData, type)
                        // Gson turns a JSON array into an ArrayList here. If items is not a list,
                        // result.data keeps the raw undecrypted map.
                        val items = listData["items"] as? ArrayList<*>
                         if (items != null) {
                             result.data=items
                         }
                        println(result)
                    }

                    _eventResult.value = result
                } else {
                    Log.d(result.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.handleException(e, "请求错误2")
            }
        }
    }
}
