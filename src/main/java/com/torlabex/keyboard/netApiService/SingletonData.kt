/*
 * Holds process-wide session state (current user, access token, usage count, stored user id) and a
 * role list kept in memory and in MMKV. The two network calls encrypt a small id map, send it with
 * the token through RetrofitManager, and decrypt the response's return_data, but only getUserInfo
 * stores the result. refreshLocalCurRoles loads roles under a key derived from the stored sex, and
 * add/remove write the whole list back and post a RefreshEvent. After the sex changes, refresh
 * before editing, or the old list is saved under the new key.
 */
package com.torlabex.keyboard.netApiService

import android.util.Log
import com.google.gson.Gson
import com.torlabex.keyboard.BuildConfig
import com.google.gson.reflect.TypeToken
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.entity.RoleItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object SingletonData {

    var user: MiyuUser? = null

    var access_token = ""

    var usage_count = 0

    var userId = ""

    private val mmkv = MMKV.defaultMMKV()

    init {
        println("Singleton initialized")
    }

    fun getUserInfo() {
        // A null user gives 0, so no request is sent until a user with a positive id is set.
        val userId = user?.id?:0
        if(userId>0) {
            // The map's toString form, for example {id=5}, is the text that gets encrypted.
            val jsonString = mapOf(
                "id" to userId
            ).toString()
            val requestBody = AuthUtils.encryptRSA(jsonString)
            val requestParams = mapOf(
                "encrypt_data" to requestBody,
                "access_token" to access_token
            )
            println("请求数据：$requestBody")
            // 发送请求
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response = RetrofitManager.apiService2.getUserInfoById(requestParams)
                    if (response.success) {
                        println("-----------------------")
                        println(response)
                        val data = response.data
                        if (data is Map<*, *>) {
                            // A missing return_data key becomes the string "null" and is still
                            // passed to decryptRSA.
                            val encryptData = data["return_data"].toString()
                            println("解密数据前")

                            val decryptedData = AuthUtils.decryptRSA(encryptData)

                            if (BuildConfig.DEBUG) println("解密数据：${decryptedData}")
                            val gson = Gson()
                            val user = gson.fromJson(decryptedData, MiyuUser::class.java)
                            // Qualified because the local val user shadows the object property.
                            SingletonData.user = user
                            SingletonData.usage_count = user.usage_count
                        }
                    } else {
                        Log.d(response.message,"请求错误1")
                    }
                } catch (e: Exception) {
                    Log.d(e.message.toString(),"请求错误2")
                }
            }
        }
    }

    /**
     * Sends the string userId, not user.id, so saveUserId or getCurrentUserId should run first;
     * otherwise an empty id is sent.
     */
    fun countUserUsage() {
        val jsonString = mapOf(
            "id" to userId
        ).toString()
        val requestBody = AuthUtils.encryptRSA(jsonString)
        val requestParams = mapOf(
            "encrypt_data" to requestBody,
            "access_token" to access_token
        )
        // 发送请求
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = RetrofitManager.apiService.countUserUsageById(requestParams)
                if (response.success) {
                    val data = response.data
                    if (data is Map<*, *>) {
                        val encryptData = data["return_data"].toString()
                        println("解密数据前")

                        // The decrypted result is only printed; no state is updated.
                        val decryptedData = AuthUtils.decryptRSA(encryptData)

                        println("解密数据:${decryptedData}")
                        println(response)

                    }
                } else {
                    Log.d(response.message,"请求错误1")
                }
            } catch (e: Exception) {
                Log.d(e.message.toString(),"请求错误2")
            }
        }
    }

     fun getCurrentUserId() {
         // Falls back to an empty string when nothing is stored.
         userId = mmkv.decodeString("localUserIdKey")?:""
    }

    fun clearUserToken() {
        // Only the stored id is removed; the in-memory userId and access_token stay as they are.
        mmkv.removeValueForKey("localUserIdKey")
    }

    fun saveUserId(userid:String) {
        userId = userid
        mmkv.encode("localUserIdKey", userid)
    }

    private const val localRoleListKey = "local_role_list_key"

    var roleList = mutableListOf<RoleItem>()

    /**
     * A stored sex of "女" gives "local_role_list_key_女"; a null or empty value uses "男".
     */
    val localSaveKey:String
        get() {
            val sex = MMKV.defaultMMKV().decodeString("local_user_sex_key")
            return if (sex != null && sex.isNotEmpty()) {
                localRoleListKey + "_" + sex
            } else {
                localRoleListKey + "_" + "男"
            }
        }

    val curSex : String
        get() {
            // An empty stored string is returned as is, whereas localSaveKey treats it as "男".
            return MMKV.defaultMMKV().decodeString("local_user_sex_key")?:"男"
        }

    val agree : Boolean
        get() {
            val kv = MMKV.defaultMMKV()
            return kv.getBoolean("app_user_agree",false)
        }
    fun saveAgree() {
        val kv = MMKV.defaultMMKV()
        kv.putBoolean("app_user_agree",true)
    }

    private fun getKeyboardItems():List<RoleItem> {
        // A missing key returns an empty list, and malformed JSON is caught and also gives an
        // empty list.
        val json = MMKV.defaultMMKV().decodeString(localSaveKey)?:return emptyList()
        return try {
            val gson = Gson()
            val listType = object : TypeToken<List<RoleItem>>() {}.type
            val items = gson.fromJson<List<RoleItem>>(json, listType)
            // Gson can return null, for example for blank input, so this maps that to an empty
            // list.
            items ?: emptyList()
        } catch (e: Exception) {
            // 捕获异常并返回一个空列表或处理异常情况
            e.printStackTrace()
            emptyList()
        }
    }

    fun addRoleToLocal(item: RoleItem) {
        // No duplicate check here; callers can use checkHaveRoles first.
        roleList.add(item)
        saveLocalRoles()
    }

    fun removeRoleFromLocal(item: RoleItem) {
        // Removes every entry sharing the id, not just the first.
        roleList.removeAll { it.id == item.id }
        saveLocalRoles()
    }

    fun checkHaveRoles(item: RoleItem): Boolean {
        if(roleList.isEmpty()) {
            return false
        }
        roleList.forEach {
            if (it.id == item.id) {
                return true
            }
        }
        return false
    }

    fun refreshLocalCurRoles() {
        val roles = getKeyboardItems()
        // Clearing and refilling keeps the same list instance, so any code holding roleList sees
        // the new contents.
        roleList.clear()
        roleList.addAll(roles)
    }

    fun saveLocalRoles() {
        val gson = Gson()
        // The event is posted after the write, so listeners that reload from MMKV read the updated
        // list.
        MMKV.defaultMMKV().encode(localSaveKey,gson.toJson(roleList))
        EventBus.getDefault().post(RefreshEvent("HomePage","refreshLocal"))
    }

}
