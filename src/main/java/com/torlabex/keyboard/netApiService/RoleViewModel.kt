/*
 * Loads role categories, role lists and the hiList data from the remote API and exposes each
 * result through LiveData. Each request method builds a parameter map, encrypts its string form
 * and sends it with the shared access token inside viewModelScope. When a reply succeeds, the
 * method decrypts its return_data field, swaps the parsed JSON into response.data and posts the
 * whole response. Failures and exceptions are only logged, so observers receive nothing for them.
 * Category selection is tracked separately: the chosen item is flagged and published so the UI can
 * highlight it.
 */
package com.torlabex.keyboard.netApiService

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlabex.keyboard.entity.RoleCateItem
import kotlinx.coroutines.launch

class RoleViewModel : ViewModel() {


    /**
     * Receives only the category response from getRoleCates.
     */
    private val _eventResult = MutableLiveData<ApiResponse>()
    val eventResult: LiveData<ApiResponse> = _eventResult

    /**
     * Shared by getRoleList and getTagByTagName, so observers hold whichever of their replies
     * arrived last.
     */
    private val _eventList = MutableLiveData<ApiResponse>()
    val eventList: LiveData<ApiResponse> = _eventList

    private val _hiList= MutableLiveData<ApiResponse>()
    val hiList: LiveData<ApiResponse> = _hiList

    /**
     * Holds the currently selected category; didSelectCateItem unflags its previous value before
     * replacing it.
     */
    private val _eventCate = MutableLiveData<RoleCateItem>()
    val eventCate: LiveData<RoleCateItem> = _eventCate

    /**
     * Choosing the item that is already selected does nothing. Otherwise the previously published
     * item is set to unselected before the new one is flagged and posted, so among items passed
     * here at most one has isSelected set to true.
     */
    fun didSelectCateItem(cateItem: RoleCateItem){
        if(!cateItem.isSelected){
            _eventCate.value?.isSelected=false
            cateItem.isSelected=true
            _eventCate.value=cateItem
        }
    }


    fun getRoleCates() {
        // A curSex equal to 男 gives 1; any other value, null included, gives 2.
        val sex=if("男"==SingletonData.curSex){
            1
        } else{
            2
        }
        val map = mapOf(
            "scenario" to "1",
            "pageSize" to "100",
            "page" to "1",
            "sex" to sex.toString(),
        )
        // Kotlin's Map.toString output is what gets encrypted, not JSON, so the plaintext looks
        // like {scenario=1, pageSize=100, page=1, sex=2}.
        val encryptData = AuthUtils.encryptRSA(map.toString())
        val params = mapOf(
            "encrypt_data" to encryptData,
            "access_token" to SingletonData.access_token
        )

        // viewModelScope runs on the main thread, which is why the LiveData below can be set
        // through .value instead of postValue.
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.getTagCategory(params)  // 手动传入 Token
                if (response.success) {

                    // If data is not a map, decryption is skipped and the response is posted
                    // unchanged.
                    val ret = response.data as? Map<*, *>
                    if (ret != null) {
                        // A missing return_data key becomes the string null, which is still passed
                        // to decryptRSA.
                        val encryptedData = ret["return_data"].toString()
                        println("解密数据前")
                        val json = AuthUtils.decryptRSA(encryptedData)
                        println("解密数据:$json")
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        val result_map = Gson().fromJson<Map<String, Any>>(json, type)
                        // For a map typed with Any values, Gson turns JSON arrays into ArrayList,
                        // so this cast succeeds when items is an array. Otherwise data keeps the
                        // encrypted wrapper map.
                        val items = result_map["items"] as? ArrayList<*>
                        if (items != null) {
                            response.data = items
                        }
                        println(response)
                    }
                    _eventResult.value = response
                }else{
                    // The server message is used as the log tag. Nothing is posted, so observers
                    // keep their previous value.
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                Log.d(e.message, "请求错误2")
            }
        }
    }

    fun getRoleList(categoryId: Int){
        val sex=if("男"==SingletonData.curSex){
            1
        } else{
            2
        }
        val map = mapOf(
            "category_id" to categoryId.toString(),
            "pageSize" to "100",
            "page" to "1",
            "sex" to sex.toString(),
            )
        val encryptData = AuthUtils.encryptRSA(map.toString())
        val params = mapOf(
            "encrypt_data" to encryptData,
            "access_token" to SingletonData.access_token
        )

        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.getTagByCategoryId(params)  // 手动传入 Token
                if (response.success) {
                    val ret = response.data as? Map<*, *>
                    if (ret != null) {
                        val encryptedData = ret["return_data"].toString()
                        println("解密数据前")
                        val json = AuthUtils.decryptRSA(encryptedData)
                        println("解密数据:$json")
                        val type = object : TypeToken<Any>() {}.type
                       // Unlike getRoleCates, the whole decrypted JSON replaces data, not just its
                       // items.
                       response.data = Gson().fromJson<Any>(json, type)
                        println(response)
                    }
                    _eventList.value = response
                }else{
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                Log.d(e.message, "请求错误2")
            }
        }
    }

    fun getTagByTagName(tag_name: String){
        val map = mapOf(
            "tag_name" to tag_name,
            "pageSize" to "100",
            "page" to "1")

        // No sex field is sent here, unlike the other two request builders.
        val encryptData = AuthUtils.encryptRSA(map.toString())
        val params = mapOf(
            "encrypt_data" to encryptData,
            "access_token" to SingletonData.access_token
        )

        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.getTagByTagName(params)  // 手动传入 Token
                if (response.success) {
                    val ret = response.data as? Map<*, *>
                    if (ret != null) {
                        val encryptedData = ret["return_data"].toString()
                        println("解密数据前")
                        val json = AuthUtils.decryptRSA(encryptedData)
                        println("解密数据:$json")
                        val type = object : TypeToken<Map<String, Any>>() {}.type
                        val result_map = Gson().fromJson<Map<String, Any>>(json, type)
                        val items = result_map["items"] as? ArrayList<*>
                        if (items != null) {
                            response.data = items
                        }
                        println(response)
                    }
                    // Posts to the same stream as getRoleList, so both searches share one observer
                    // path.
                    _eventList.value = response
                }else{
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                Log.d(e.message, "请求错误2")
            }
        }
    }

    fun getHiList(){
        // encrypt_data is a fixed value sent as it is, instead of an encrypted parameter map, so
        // only the access token can differ between calls.
        val params = mapOf(
            "encrypt_data" to "HrK/9cjTc4KvvdPKjYPPAgKUpJr3fAf7GMfG5qbAtgC9XOlG+Jtat4911HfLNC/V+7ouNTHoRvuFMviQQiz9SyFHE/fpqruvhYxCK4SGN2AGhs6xw5MHBO10P9y6hBsSjnT73iE+86334ml3mxdO6qI7JLTfBgZjy0g/vcho1LAdfDN1TWUMkN5nGNnN+son9GTYndSwXjfg2YYBeqogVo7fXnD4AN54KTDnxLTZLLTTJMvsEbldTbL/SoKJXD8bEivV9qKYhm4nhuvup4D7UjZpjQA9bKgsOFSqzKjZ2IPfHzprLZ7yZZ24a6cDtbt9CCU7aO1wKjtzLJ0lvMi9sQ==",
            "access_token" to SingletonData.access_token
        )
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.speechQuotation(params)  // 手动传入 Token
                if (response.success) {
                    val ret = response.data as? Map<*, *>
                    if (ret != null) {
                        val encryptedData = ret["return_data"].toString()
                        println("解密数据前")
                        val json = AuthUtils.decryptRSA(encryptedData)
                        println("解密数据:$json")
                        val type = object : TypeToken<Any>() {}.type
                        // The whole decrypted JSON becomes data, as in getRoleList.
                        response.data = Gson().fromJson<Any>(json, type)
                        println(response)
                    }
                    // Set only on success; the error branches below leave hiList untouched.
                    _hiList.value= response
                }else{
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                Log.d(e.message, "请求错误2")
            }
        }
    }



}
