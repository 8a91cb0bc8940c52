/*
 * Sends authentication, account and analytics requests and publishes their results to the UI
 * through one LiveData. Every method builds a small map, turns it into JSON, passes it through
 * AuthUtils.encryptRSA and wraps the result with the shared access token before calling
 * RetrofitManager.apiService inside viewModelScope. The login and user-info calls read return_data
 * from the response, run it through AuthUtils.decryptRSA, parse it with Gson into a MiyuUser and
 * store it in SingletonData before setting eventResult. SingletonData is the state shared with the
 * rest of the app: logins write the user and id, logout clears them, and feedback and recordEvent
 * read them.
 */
package com.torlabex.keyboard.netApiService

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.torlabex.keyboard.BuildConfig
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ErrorLogger
import util.ToastUtil

class LoginViewModel : ViewModel() {
    /**
     * All requests except recordEvent write to this one holder, so an observer tells them apart
     * only by the ApiResponse it receives. Because LiveData keeps the last value, an observer that
     * subscribes later is given the most recent response at once.
     */
    private val _eventResult = MutableLiveData<ApiResponse>()
    val eventResult: LiveData<ApiResponse> = _eventResult
    // 发送短信验证码

    @RequiresApi(Build.VERSION_CODES.O)
    fun getPhoneCode(phone:String){
        // For a phone of "123" this map becomes the JSON text {"phone":"123"}, and that text is
        // what gets encrypted.
        val requestData = mapOf("phone" to phone)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        // Each request in this class sends the same two-field body: the encrypted JSON under
        // encrypt_data and the shared token in plain form under access_token.
        val requestBody = mapOf("encrypt_data" to encryptedPassword,
            "access_token" to SingletonData.access_token)

        println("请求数据：" + encryptedPassword)
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so the assignments to _eventResult.value below run on the main thread, as
        // setValue requires.
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.sendSmsCode(requestBody)
                if (response.success) {
                    // There are two levels of outcome: success false shows the server message and
                    // posts nothing, while success true with a code other than 200 shows the
                    // message but still posts the response below.
                    if(response.code == 200){
                        ToastUtil.show("发送成功")
                    }else{
                        ToastUtil.show(response.message)
                    }

                    _eventResult.value = response
                } else {
                    ToastUtil.show(response.message)
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                // A network, parsing or other exception lands here, and no event is posted, so
                // observers get no signal that this request ended.
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }

    // 通过短信登录
    @RequiresApi(Build.VERSION_CODES.O)
    fun smsLogin(phone:String,code:String){
        val requestData = mapOf("phone" to phone, "code" to code)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        // The payload holds both the phone and the code, so the server sees them together only
        // after decrypting encrypt_data.
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        // The token goes into the query of the path given to the API method and is also sent in
        // the body. With a token of "abc" the path is "smsLogin?access_token=abc".
        val api = "smsLogin?access_token=" + SingletonData.access_token
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.smsLogin(api,requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    // The safe cast gives null when data is not a map. In that case the user is
                    // not updated, yet the response is still posted below as a success.
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                          val return_data = response_data.get("return_data")
                          // If return_data is missing, toString() gives the text "null", and that
                          // text is what decryptRSA receives.
                          val encrypt_data = return_data.toString()
                          println("解密数据前")
                          val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                          if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                          // An exception from decryption or from Gson goes to the catch below, so
                          // neither SingletonData.user nor eventResult changes.
                          val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                          // The user is stored before eventResult is set, so an observer that
                          // reads SingletonData.user when the event arrives sees the new
                          // user.
                          SingletonData.user = data
                          // The id is stored as text, so a numeric id of 42 is saved as "42", the
                          // same form that logout and getUserInfo later send as
                          // SingletonData.userId.
                          SingletonData.saveUserId(data.id.toString())
                      }
                    // This runs on every success, including when data could not be read as a map.
                    _eventResult.value = response
                } else {
                    ToastUtil.show(response.message)
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }
    // 通过手机号登录
    @RequiresApi(Build.VERSION_CODES.O)
    fun phoneLogin(token:String){
        // The token given by the caller travels inside the encrypted payload. It is kept apart
        // from SingletonData.access_token, which goes in the envelope and the path.
        val requestData = mapOf("access_token" to token)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        val api = "phoneLogin?access_token=" + SingletonData.access_token
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.phoneLogin(api,requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    // The decrypt, parse and store steps match smsLogin, so a change to how users
                    // are stored has to be made in each login method.
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                        val return_data = response_data.get("return_data")
                        val encrypt_data = return_data.toString()
                        println("解密数据前")
                        val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                        if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                        val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                        SingletonData.user = data
                        SingletonData.saveUserId(data.id.toString())
                    }
                    _eventResult.value = response
                } else {
                    // Unlike smsLogin, a failed response here is only logged, with the server
                    // message as the log tag, and no toast is shown.
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }
    // 反馈
    @RequiresApi(Build.VERSION_CODES.O)
    fun feedback(content:String,contact:String){
        // A user must already be stored by one of the login methods, because with a null user the
        // !! throws here, before the coroutine is launched, so the catch below does not cover it.
        val requestData = mapOf("user_id" to SingletonData.user!!.id, "content" to content, "contact" to contact)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)

        println("请求数据：" + encryptedPassword)
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.feedback(requestBody)
                if (response.success) {
                    // As in getPhoneCode, a code other than 200 still counts as success, so the
                    // response is posted after the message is shown.
                    if(response.code == 200){
                      ToastUtil.show("反馈成功")
                    }else{
                        ToastUtil.show(response.message)
                    }

                    _eventResult.value = response
                } else {
                    ToastUtil.show(response.message)
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }

    // 微信登录
    @RequiresApi(Build.VERSION_CODES.O)
    fun wechatLogin(code:String){
        // The code from the caller and the fixed sys value are the only fields. The flow after the
        // response is the same as in the other login methods.
        val requestData = mapOf("code" to code,"sys" to 2)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        val api = "wechatLogin?access_token=" + SingletonData.access_token
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.wechatLogin(api,requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                        val return_data = response_data.get("return_data")
                        val encrypt_data = return_data.toString()
                        println("解密数据前")
                        val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                        if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                        val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                        SingletonData.user = data
                        SingletonData.saveUserId(data.id.toString())
                    }
                    _eventResult.value = response
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }


    // QQ登录
    @RequiresApi(Build.VERSION_CODES.O)
    fun qqLogin(token:String){
        // This payload combines the caller's token with the same sys value that wechatLogin sends.
        val requestData = mapOf("access_token" to token,"sys" to 2)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        val api = "qqLogin?access_token=" + SingletonData.access_token
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.qqLogin(api,requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                        val return_data = response_data.get("return_data")
                        val encrypt_data = return_data.toString()
                        println("解密数据前")
                        val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                        if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                        val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                        SingletonData.user = data
                        SingletonData.saveUserId(data.id.toString())
                    }
                    _eventResult.value = response
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }

    // 登出
    @RequiresApi(Build.VERSION_CODES.O)
    fun logout(){
        // The id comes from SingletonData.userId, which the login methods set through saveUserId,
        // not from the user object.
        val requestData = mapOf("id" to SingletonData.userId)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)

        println("请求数据：" + encryptedPassword)
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.logout(requestBody)
                if (response.success) {
                    // The user, id and token are cleared before the event is posted, so an
                    // observer reacting to logout already sees the signed-out state. On failure
                    // nothing is cleared.
                    SingletonData.user = null
                    SingletonData.userId = ""
                    SingletonData.clearUserToken()
                    _eventResult.value = response
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }
    // 获取用户信息
    @RequiresApi(Build.VERSION_CODES.O)
    fun getUserInfo(){
        // The request relies on the userId stored by an earlier login. With the empty value that
        // logout leaves, the server gets that empty id.
        val requestData = mapOf("id" to SingletonData.userId)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)

        println("请求数据：" + encryptedPassword)
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.getUserInfoById(requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                        val return_data = response_data.get("return_data")
                        val encrypt_data = return_data.toString()
                        println("解密数据前")
                        val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                        if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                        val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                        // Only the user object is refreshed here. The saved id is not rewritten,
                        // since the request was made with it.
                        SingletonData.user = data
                    }
                    _eventResult.value = response
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }


    // 通过设备ID获取用户信息
    @RequiresApi(Build.VERSION_CODES.O)
    fun guestLogin(){
        println("androidid-" + AuthUtils.device_id)
        // The device id from AuthUtils is the only identifying field, so no phone number, code or
        // third-party token is needed for this login.
        val requestData = mapOf("device_id" to AuthUtils.device_id)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        
        println("请求数据：" + encryptedPassword)
        // As in the other login methods, the path carries the shared token, and on success the
        // returned user and its id are stored.
        val api = "guestLogin?access_token=" + SingletonData.access_token
        viewModelScope.launch {
            try {
                val response = RetrofitManager.apiService.guestLogin(api,requestBody)
                if (response.success) {
                    println("-----------------------")
                    println(response)
                    val response_data = (response.data as? Map<String, Any?>)
                    if (response_data != null) {
                        val return_data = response_data.get("return_data")
                        val encrypt_data = return_data.toString()
                        println("解密数据前")
                        val decrypt_data = AuthUtils.decryptRSA(encrypt_data)
                        if (BuildConfig.DEBUG) println("解密数据：" + decrypt_data)
                        val data = Gson().fromJson(decrypt_data, MiyuUser::class.java)
                        SingletonData.user = data
                        SingletonData.saveUserId(data.id.toString())
                    }
                    _eventResult.value = response
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }
    // 记录事件
    @RequiresApi(Build.VERSION_CODES.O)
    fun recordEvent(eventType:String){
        // 创建私有变量用户id 赋值为 SingletonData 单例里的 user的id
        var userId = if (SingletonData.user != null) SingletonData.user!!.id else 0
        // The user id falls back to 0 when no one is logged in, so events can be recorded before a
        // login. version_code is a fixed string, and os_version is the platform API level, for
        // example 33 on Android 13.
        val requestData = mapOf("user_id" to userId, "event_type" to eventType, "sys" to "Android",
            "version_code" to "1.0.5",
            "android_id" to AuthUtils.device_id,
            "uuid" to AuthUtils.uuid,
            "os_version" to Build.VERSION.SDK_INT,)
        val jsonString = JSONObject(requestData).toString()
        val encryptedPassword = AuthUtils.encryptRSA(jsonString)
        val requestBody = mapOf("encrypt_data" to encryptedPassword, "access_token" to SingletonData.access_token)
        println("请求数据：" + encryptedPassword)
        viewModelScope.launch {
            try {
                // Nothing is posted to eventResult, whatever the outcome, so callers get no result
                // and a failure is only logged.
                val response = RetrofitManager.apiService.recordEvent(requestBody)
                if (response.success) {
                    println("记录成功")
                } else {
                    Log.d(response.message, "请求错误1")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "请求错误2")
            }
        }
    }

}
