/*
 * Fetches VIP price lists and starts Alipay or WeChat contract payments, then publishes the
 * results through LiveData. Each call builds a parameter map, encrypts its text form with
 * AuthUtils, pairs it with SingletonData.access_token and sends the request from viewModelScope.
 * When a successful response carries a Map, its return_data is decrypted and parsed as JSON, and
 * one field replaces response.data before the response is posted. Price lists go to eventResult
 * and payments go to payResult; failures and exceptions are only logged, so observers receive no
 * new value.
 */
package com.torlabex.keyboard.netApiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class PayViewModel : ViewModel() {
  /**
   * Holds the price-list response and stays null until getPriceList succeeds.
   */
  private val _eventResult = MutableLiveData<ApiResponse?>() // 用于存储事件结果
  val eventResult: LiveData<ApiResponse?> get() = _eventResult

  /**
   * Both aliPay and wxPay write here, so an observer has to track which call it started to know
   * where the latest value came from.
   */
  private val _payResult = MutableLiveData<ApiResponse?>() // 用于存储支付结果
  val payResult: LiveData<ApiResponse?> get() = _payResult

  // 清空支付结果
  fun clearPayResult(){
    // Observers get null after this call, so they must handle null as well as real responses.
    _payResult.value = null
  }


  fun getPriceList() {
    val parameter = mapOf(
      "sys" to 2,
    )
    // Kotlin's Map.toString gives text such as {sys=2}, not JSON, and that text is what gets
    // encrypted.
    val encryptData = AuthUtils.encryptRSA(parameter.toString())
    val requestData = mapOf(
      "encrypt_data" to encryptData,
      "access_token" to SingletonData.access_token
    )
    // viewModelScope runs on the main thread, which is why LiveData.value can be set directly; the
    // job is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
      try {
        val response = RetrofitManager.apiService.vipPrice(requestData)
        try{
          if (response.success) {
            val data = response.data
            // If data is not a Map, the response is posted unchanged.
            if (data is Map<*, *>) {
              val returnData = data["return_data"].toString()
              println("解密数据前")
              val decryptedData = AuthUtils.decryptRSA(returnData)
              println("解密数据:$decryptedData")
              // Json转Map
              val mapType = object : TypeToken<Map<String, Any>>() {}.type
              val mapValue: Map<String, Any> = Gson().fromJson(decryptedData, mapType)
              val svipValue = mapValue["svip"]
              // If svip is missing or is not a list, response.data keeps the original Map that
              // holds return_data.
              if (svipValue is java.util.ArrayList<*>) {
                // 用解密后的数据替换响应数据
                response.data = svipValue
              }
              println(response)
            }
            _eventResult.value = response
          } else {
            // When success is false, nothing is posted; the server message is used as the log tag.
            Log.d(response.message,"请求错误1")
            return@launch
          }

        }catch (e: Exception){
          // This inner catch covers decryption and JSON parsing failures, while the outer catch
          // covers the network call; both only log the error.
          Log.e("请求错误2","请求错误2",e)
        }
      } catch (e: Exception) {
        Log.e("请求错误2","请求错误2",e)
      }
    }
  }
  fun aliPay(price_id: String, user_id: String) {
    val parameter = mapOf(
      "price_id" to price_id,
      "sys" to 2,
      "channel" to 6,
      "user_id" to user_id,
    )
    val encryptData = AuthUtils.encryptRSA(parameter.toString())
    val requestData = mapOf(
      "encrypt_data" to encryptData,
      "access_token" to SingletonData.access_token
    )
    viewModelScope.launch {
      try {
        val response = RetrofitManager.apiService.aliPay(requestData)
        try{
          if (response.success) {
            val data = response.data
            if (data is Map<*, *>) {
              val returnData = data["return_data"].toString()
              println("解密数据前")
              val decryptedData = AuthUtils.decryptRSA(returnData)
              println("解密数据:$decryptedData")
              // Json转Map
              val mapType = object : TypeToken<Map<String, Any>>() {}.type
              val mapValue: Map<String, Any> = Gson().fromJson(decryptedData, mapType)
              val aliPay = mapValue["alipay"]
              // The alipay value is used only when it is a String, as a payment order string would
              // be.
              if (aliPay is String) {
                // 用解密后的数据替换响应数据
                response.data = aliPay
              }
              println(response)
            }
            _payResult.value = response
          } else {
            Log.d(response.message,"请求错误1")
            return@launch
          }

        }catch (e: Exception){
          Log.e("请求错误2","请求错误2",e)
        }
      } catch (e: Exception) {
        Log.e("请求错误2","请求错误2",e)
      }
    }
  }
  fun wxPay(price_id: String, user_id:String) {
    val parameter = mapOf(
      "price_id" to price_id,
      "sys" to 2,
      "channel" to 6,
      "user_id" to user_id,
      "is_contract" to "1",
    )
    val encryptData = AuthUtils.encryptRSA(parameter.toString())
    val requestData = mapOf(
      "encrypt_data" to encryptData,
      "access_token" to SingletonData.access_token
    )
    // The old result is cleared before the request, so an observer never acts on a previous
    // payment while this one is pending; aliPay has no such step.
    _payResult.value = null // 清除之前的返回值
    viewModelScope.launch {
      try {
        val response = RetrofitManager.apiService.wechatContractPay(requestData)
        try{
          if (response.success) {
            val data = response.data
            if (data is Map<*, *>) {
              val returnData = data["return_data"].toString()
              println("解密数据前")
              val decryptedData = AuthUtils.decryptRSA(returnData)
              println("解密数据:$decryptedData")
              // Json转Map
              val mapType = object : TypeToken<Map<String, Any>>() {}.type
              val mapValue: Map<String, Any> = Gson().fromJson(decryptedData, mapType)
              val dataValue = mapValue["wechatpay"]
              // Gson parses nested JSON objects into Maps, so wechatpay replaces the data only
              // when it arrived as an object.
              if (dataValue is Map<*, *>) {
                // 用解密后的数据替换响应数据
                response.data = dataValue
              }
              println(response)
            }
            _payResult.value = response
          } else {
            Log.d(response.message,"请求错误1")
            return@launch
          }

        }catch (e: Exception){
          Log.e("请求错误2","请求错误2",e)
        }
      } catch (e: Exception) {
        Log.e("请求错误2","请求错误2",e)
      }
    }
  }
}
