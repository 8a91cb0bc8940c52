/*
 * Runs the sign-in screen, which offers phone number plus SMS code, QQ or WeChat login, gated by
 * an agreement flag the user toggles. onCreate binds the layout, wires every button and text
 * watcher, stores a device model value through the QQ SDK helpers, and builds the listener that QQ
 * results reach. QQ results come back through onActivityResult, which picks a listener and routes
 * the intent extras into its onComplete, onError or onCancel; onComplete pulls the access token
 * and starts didqqLogin. Each login path registers an observer on viewModel.eventResult before
 * starting its request, and onLoginResponse closes the page once SingletonData.user is set. The
 * companion object exposes static entry points that call the private methods or replay button
 * clicks.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityLoginBinding
import com.torlabex.keyboard.login.QQAuthHelper
import com.torlabex.keyboard.netApiService.ApiResponse
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WeChatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; the text watcher, every click handler and the companion entry points
     * read it, so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Kept so that resetCountDownButton and onDestroy can cancel the running countdown coroutine.
     */
    private var countDownJob: Job? = null

    /**
     * Counts down once per second while the countdown runs and goes back to 60 in
     * resetCountDownButton, so each new countdown starts full.
     */
    private var countDownTime = 60 // 60秒倒计时

    /**
     * Toggled only by didCheckAgree; the QQ and WeChat buttons, login and didqqLogin refuse to
     * continue while it is false.
     */
    private var isCheckAgree = false // 是否勾选协议

    private var qqHelper: QQAuthHelper? = null

    /**
     * Built in onCreate; both QQ buttons pass it with !!, and onActivityResult falls back to it
     * when no listener is registered for the request code.
     */
    private var listener: f5.c_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val immersionBar = ImmersionBar.with(this)

        immersionBar
            .statusBarColor(R.color.white)

        immersionBar.fitsSystemWindows(true)

        immersionBar.statusBarDarkFont(true)
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()

        // 初始化界面
        binding.btnBack.setOnClickListener { didToBack() }
        binding.loginButton.setOnClickListener { didOneKey() }
        // An invalid number only sets the error on etPhone through validatePhoneNumber; a valid
        // one requests a code and starts the 60 second countdown.
        binding.btnGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (validatePhoneNumber(phone)) {
                getVerificationCode(phone)
                startCountDown()
            }
        }
        binding.textView1.setOnClickListener { didXieyi("https://app.example/agreement.html") }
        binding.textView2.setOnClickListener { didXieyi("https://app.example/policy.html") }
        binding.agreeCheck.setOnClickListener { didCheckAgree() }

        // 添加登录按钮状态监听
        binding.etPhone.addTextChangedListener(loginButtonStateWatcher)
        binding.etCode.addTextChangedListener(loginButtonStateWatcher)

        // Both input layouts lose their box stroke and background, so only the text fields
        // themselves show.
        removeUnderlineCompletely(binding.epTextInput)
        removeUnderlineCompletely(binding.etTextInput)
        b5.a_2.y("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true")
        // The value held in deviceInfo.c is taken as the model; null or empty falls back to
        // Build.MODEL, and a blank result becomes "unknown".
        val deviceInfo = c5.e_2.a
        deviceInfo.w(c5.d_2.b)
        var model = deviceInfo.c as String?
        if (model == null || model.isEmpty()) {
            model = Build.MODEL
        }
        b5.a_2.y("openSDK_LOG.Tencent", "setIsPermissionGranted, isPermissionGranted: true, model = $model")
        if (model == null || model.trim { it <= ' ' }.isEmpty()) {
            b5.a_2.u("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [$model]")
            model = "unknown"
        }
        f5.d_2.c = true
        val sdkContext: Context? = c5.d_2.b
        b5.a_2.y("openSDK_LOG.DeviceInfoUtils", "setBuildModel, model = $model")
        if (model.trim { it <= ' ' }.isEmpty()) {
            deviceInfo.c = ""
            if (sdkContext != null) {
                sdkContext.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit().remove("build_model").commit()
            }
        } else {
            // Preferences are written only when the model differs from the value already held. For
            // example, with an empty deviceInfo.c and Build.MODEL "X1", "" differs from "X1", so
            // deviceInfo.c becomes "X1" and "build_model" is stored.
            val savedModel = deviceInfo.c as String?
            if (savedModel != null && savedModel == model) {
                b5.a_2.y("openSDK_LOG.DeviceInfoUtils", "setBuildModel, needn't update sp.")
            } else {
                deviceInfo.c = model
                if (sdkContext != null) {
                    // commit() writes synchronously before the next line runs.
                    sdkContext.getSharedPreferences("device_info_file", Context.MODE_MULTI_PROCESS).edit()
                        .putString("build_model", deviceInfo.c as String?).commit()
                    b5.a_2.y("openSDK_LOG.DeviceInfoUtils", "setBuildModel, update sp.")
                }
            }
        }
        qqHelper = QQAuthHelper(this)
        listener = object : f5.c_2 {
            // The response is cast to JSONObject, and getString throws JSONException when a key is
            // absent. A non-empty access_token is handed to didqqLogin on the UI thread.
            override fun onComplete(response: Any?) {
                (response as JSONObject).run {
                    getString("openid")
                    val token = getString("access_token")

                    runOnUiThread {
                        if (token.length > 0) {
                            didqqLogin(token)
                        }
                    }

                }
            }

            override fun onError(error: f5.e_2?) {
                println("qq登录错误了，，，，${error.toString()}")
            }

            override fun onCancel() {
                println("qq登录取消了，，，，")
            }

            override fun onWarning(warningCode: Int) {
                TODO("Not yet implemented")
            }
        }


        // Both QQ buttons act the same: an unchecked agreement shows a toast and stops, otherwise
        // qqHelper starts login with the shared listener.
        binding.qqBtn.setOnClickListener {
            if (!isCheckAgree) {
                util.ToastUtil.show("请阅读并同意用户协议")
                return@setOnClickListener
            }
            qqHelper?.login(this, listener!!)
        }
        binding.qqLoginBtn.setOnClickListener {
            if (!isCheckAgree) {
                util.ToastUtil.show("请阅读并同意用户协议")
                return@setOnClickListener
            }
            qqHelper?.login(this, listener!!)
        }
        // 注册微信登录回调
        WeChatHelper.onLoginCode = { code -> didwxLogin(code) }

        // Both WeChat buttons share one rule: without agreement a toast is shown, otherwise
        // WeChatHelper.login starts; the code that comes back reaches didwxLogin through
        // onLoginCode.
        binding.wxBtn.setOnClickListener {
            if (!isCheckAgree) {
                util.ToastUtil.show("请阅读并同意用户协议")
                return@setOnClickListener
            }
            WeChatHelper.login(this)
        }
        binding.wxLoginBtn.setOnClickListener {
            if (!isCheckAgree) {
                util.ToastUtil.show("请阅读并同意用户协议")
                return@setOnClickListener
            }
            WeChatHelper.login(this)
        }
    }

    /**
     * Zero stroke widths, no box background mode, a transparent box colour, a cleared tint and a
     * null EditText background together remove the line under the field.
     */
    fun removeUnderlineCompletely(textInputLayout: TextInputLayout) {
        textInputLayout.apply {
            boxStrokeWidth = 0
            boxStrokeWidthFocused = 0
            boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
            background = null
            setBoxBackgroundColorResource(android.R.color.transparent)
            ViewCompat.setBackgroundTintList(this, null)
            editText?.background = null
        }
    }

    // 登录按钮状态监听器
    private val loginButtonStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Reads both fields on every edit, so either field can toggle the button. The button is
        // enabled only for exactly 11 phone characters and exactly 4 code characters; 11 and 3
        // leaves it disabled.
        override fun afterTextChanged(s: Editable?) {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            binding.loginButton.isEnabled = phone.length == 11 && code.length == 4
        }
    }

    private fun didToBack() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // After the superclass call, the result is routed to one listener and then the extra keys
        // are logged.
        super.onActivityResult(requestCode, resultCode, data)

        b5.a_2.y(
            "openSDK_LOG.Tencent",
            "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) +
                    ", listener = null ? " + (listener == null)
        )
        f5.d_2.a(
            "onActivityResultData", "requestCode", requestCode,
            "resultCode", resultCode
        )
        val listenerManager = V4.g_2.a()
        b5.a_2.y(
            "openSDK_LOG.UIListenerManager",
            "onActivityResult req=" + requestCode + " res=" + resultCode
        )
        // 优先使用已登记的回调，没有时使用当前页面的回调
        var uiListener = listener
        val registeredListener = listenerManager.c(requestCode)
        if (registeredListener == null) {
            if (uiListener != null) {
                if (requestCode == 11101) {
                    b5.a_2.u(
                        "openSDK_LOG.UIListenerManager",
                        "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )
                } else if (requestCode == 11105) {
                    b5.a_2.u(
                        "openSDK_LOG.UIListenerManager",
                        "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )
                } else if (requestCode == 11106) {
                    b5.a_2.u(
                        "openSDK_LOG.UIListenerManager",
                        "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在"
                    )
                }
            }
        } else {
            uiListener = registeredListener
        }
        // With no listener nothing is delivered and only a log line is written; any result code
        // other than RESULT_OK ends in onCancel.
        if (uiListener == null) {
            b5.a_2.u(
                "openSDK_LOG.UIListenerManager",
                "onActivityResult can't find the listener"
            )
        } else if (resultCode == Activity.RESULT_OK) {
            // An OK result with no intent yields onError with code -6.
            if (data == null) {
                uiListener.onError(
                    f5.e_2(
                        -6, "onActivityResult intent data is null.",
                        "onActivityResult intent data is null."
                    )
                )
            } else {
                val actionName = data.getStringExtra("key_action")
                // For a login action, the ignore flag suppresses all callbacks. A non-zero
                // key_error_code goes to onError with the message and detail extras; a missing
                // key_response becomes onError -4; otherwise the parsed JSON goes to onComplete.
                if ("action_login" == actionName) {
                    if (data.getBooleanExtra("key_auth_ignore_on_activity_result", false)) {
                        b5.a_2.y(
                            "openSDK_LOG.UIListenerManager",
                            "OpenUi, onActivityResult, ignoreOnActivityResult"
                        )
                    } else {
                        val errorCode = data.getIntExtra("key_error_code", 0)
                        if (errorCode != 0) {
                            b5.a_2.u(
                                "openSDK_LOG.UIListenerManager",
                                "OpenUi, onActivityResult, onError = $errorCode"
                            )
                            val errorMsg = data.getStringExtra("key_error_msg")
                            val errorDetail = data.getStringExtra("key_error_detail")
                            uiListener.onError(f5.e_2(errorCode, errorMsg, errorDetail))
                        } else {
                            val jsonResponse = data.getStringExtra("key_response")
                            if (null == jsonResponse) {
                                b5.a_2.r("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete")
                                uiListener.onError(
                                    f5.e_2(
                                        -4,
                                        "服务器返回数据格式有误!", "response is null"
                                    )
                                )
                            } else {
                                try {
                                    val retJson = c5.d_2.q(jsonResponse)

                                    uiListener.onComplete(retJson)
                                } catch (e: JSONException) {
                                    uiListener.onError(
                                        f5.e_2(
                                            -4,
                                            "服务器返回数据格式有误!", jsonResponse
                                        )
                                    )
                                    b5.a_2.v(
                                        "openSDK_LOG.UIListenerManager",
                                        "OpenUi, onActivityResult, json error", e
                                    )
                                }
                            }
                        }
                    }
                } else if ("action_share" == actionName || "action_request_avatar" == actionName ||
                    "action_request_dynamic_avatar" == actionName || "action_request_set_emotion" == actionName ||
                    "guildOpen" == actionName
                ) {
                    // These actions report through the "result" extra: "cancel" calls onCancel,
                    // "error" calls onError -6, "complete" calls onComplete, and any other value
                    // delivers nothing.
                    val result = data.getStringExtra("result")
                    val response = data.getStringExtra("response")
                    if ("cancel" == result) {
                        uiListener.onCancel()
                    } else if ("error" == result
                    ) {
                        uiListener.onError(f5.e_2(-6, "unknown error", C0.a_2.l(response, "")))
                    } else if ("complete" == result) {
                        try {
                            // A complete result with no response text is reported as the object
                            // {"ret": 0}.
                            uiListener.onComplete(JSONObject(response ?: "{\"ret\": 0}"))
                        } catch (e: JSONException) {
                            b5.a_2.v(
                                "openSDK_LOG.UIListenerManager",
                                "JSONException",
                                e
                            )
                            uiListener.onError(
                                f5.e_2(
                                    -4,
                                    "json error", C0.a_2.l(response, "")
                                )
                            )
                        }
                    }
                } else if ("action_common_channel" == actionName) {
                    // A zero error code with a response parses it and adds the "message" extra to
                    // the object; a null response completes with an empty JSONObject.
                    val errorCode = data.getIntExtra("key_error_code", 0)
                    if (errorCode == 0) {
                        val response = data.getStringExtra("response")
                        if (response != null) {
                            try {
                                val message = data.getStringExtra("message")
                                val retJson = c5.d_2.q(response)
                                retJson.put("message", message)
                                uiListener.onComplete(retJson)
                            } catch (e: JSONException) {
                                uiListener.onError(
                                    f5.e_2(
                                        -4,
                                        "服务器返回数据格式有误!", response
                                    )
                                )
                            }
                        } else {
                            uiListener.onComplete(JSONObject())
                        }
                    } else {
                        val errorMsg = data.getStringExtra("key_error_msg")
                        val errorDetail = data.getStringExtra("key_error_detail")
                        uiListener.onError(f5.e_2(errorCode, errorMsg, errorDetail))
                    }
                } else {
                    // Remaining actions follow the login rules without the ignore flag, except
                    // that a missing key_response completes with an empty JSONObject instead of
                    // failing.
                    val errorCode = data.getIntExtra("key_error_code", 0)
                    if (errorCode == 0) {
                        val jsonResponse = data.getStringExtra("key_response")
                        if (null != jsonResponse) {
                            try {
                                val retJson = c5.d_2.q(jsonResponse)
                                uiListener.onComplete(retJson)
                            } catch (e: JSONException) {
                                uiListener.onError(
                                    f5.e_2(
                                        -4,
                                        "服务器返回数据格式有误!", jsonResponse
                                    )
                                )
                            }
                        } else {
                            uiListener.onComplete(JSONObject())
                        }
                    } else {
                        val errorMsg = data.getStringExtra("key_error_msg")
                        val errorDetail = data.getStringExtra("key_error_detail")
                        uiListener.onError(f5.e_2(errorCode, errorMsg, errorDetail))
                    }
                }
            }
        } else {
            uiListener.onCancel()
        }

        Log.d("QQLogin", "onActivityResult called: req=$requestCode")
        data?.extras?.let {
            // The loop logs only key names, never their values.
            for (key in it.keySet()) {
                // 只记录键名，避免把令牌等返回内容写入日志
                Log.d("QQLogin", "Extra $key")
            }
        }
    }

    /**
     * The phone check also sets the field error; a code of any length other than 4 shows a toast,
     * and login itself then checks the agreement flag.
     */
    private fun didOneKey() {
        val phone = binding.etPhone.text.toString()
        val code = binding.etCode.text.toString()

        if (!validatePhoneNumber(phone)) {
            util.ToastUtil.show("手机号格式不正确")
            return
        }

        if (code.length == 4) {
            login(phone, code)
        } else {
            util.ToastUtil.show("验证码格式不正确")
        }


    }

    private fun didqqLogin(authCode: String) {
        // The agreement flag is checked again here, as the QQ callback reaches this method
        // directly.
        if (!isCheckAgree) {
            util.ToastUtil.show("请阅读并同意用户协议")
            return
        }
        // The observer is tied to this activity's lifecycle and is registered before the request
        // starts, so the response reaches onQqLoginResponse.
        viewModel.eventResult.observe(this) { onQqLoginResponse(this, it) }
        viewModel.qqLogin(authCode)
    }

    /**
     * Called from the WeChat code callback; it does not check the agreement flag itself.
     */
    private fun didwxLogin(authCode: String) {
        viewModel.eventResult.observe(this) { onWxLoginResponse(this, it) }
        viewModel.wechatLogin(authCode)
    }

    private fun didCheckAgree() {
        // The flag and agreeBtn's selected state are flipped together so that the visible state
        // matches isCheckAgree.
        if (!isCheckAgree) {
            binding.agreeBtn.isSelected = true
            isCheckAgree = true
        } else {
            binding.agreeBtn.isSelected = false
            isCheckAgree = false
        }
    }


    /**
     * The button is disabled and greyed first so the code cannot be requested again during the
     * countdown.
     */
    private fun startCountDown() {
        binding.btnGetCode.isEnabled = false
        binding.btnGetCode.setTextColor(Color.parseColor("#999999")) // 置灰

        // Runs on the main dispatcher because it writes to the view. The text shows the value and
        // then decrements it: "60s", "59s" and so on down to "1s", then after about 60 seconds the
        // loop ends at 0 and the button is reset.
        countDownJob = CoroutineScope(Dispatchers.Main).launch {
            while (countDownTime > 0) {
                binding.btnGetCode.text = "${countDownTime--}s"
                delay(1000)
            }
            resetCountDownButton()
        }
    }

    /**
     * Cancels the job, puts the counter back to 60 and restores the label, the enabled state and
     * the normal colour.
     */
    private fun resetCountDownButton() {
        countDownJob?.cancel()
        countDownTime = 60
        binding.btnGetCode.text = "获取验证码"
        binding.btnGetCode.isEnabled = true
        binding.btnGetCode.setTextColor(Color.parseColor("#333333")) // 恢复正常颜色
    }

    /**
     * Sets or clears the error on the code field, and through validatePhoneNumber on the phone
     * field, then returns true only when both pass.
     */
    private fun validateInput(phone: String, code: String): Boolean {
        val isPhoneValid = validatePhoneNumber(phone)
        val isCodeValid = code.length == 4

        if (!isCodeValid) binding.etCode.error = "验证码为6位数字"
        else binding.etCode.error = null

        return isPhoneValid && isCodeValid
    }

    /**
     * Only length 11 and a leading "1" are checked, not that every character is a digit, so
     * "1234567890a" passes and "23456789012" fails. Sets or clears the etPhone error as a side
     * effect.
     */
    private fun validatePhoneNumber(phone: String): Boolean {
        return if (phone.length != 11 || !phone.startsWith("1")) {
            binding.etPhone.error = "请输入正确的手机号"
            false
        } else {
            binding.etPhone.error = null
            true
        }
    }

    private fun didXieyi(url: String) {
        // UrlActivity receives the page address under the "Xie_yi_url" extra.
        val intent = Intent(this, UrlActivity::class.java)
        intent.putExtra("Xie_yi_url", url)
        startActivity(intent)
    }

    private fun getVerificationCode(phone: String) {
        // The observer does nothing; the code request is started without handling its result here.
        viewModel.eventResult.observe(this) { }
        viewModel.getPhoneCode(phone)
    }

    private fun login(phone: String, code: String) {
        // Stops before any observer is added or request sent when the agreement is unchecked.
        if (!isCheckAgree) {
            util.ToastUtil.show("请阅读并同意用户协议")
            return
        }
        viewModel.eventResult.observe(this) { onLoginResponse(this, it) }
        viewModel.smsLogin(phone, code)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown loop from writing to the view of a destroyed
        // activity.
        countDownJob?.cancel()
    }

    /** The entry points that LoginClickListener and LoginResponseMapper call. */
    companion object {
        /**
         * The entry points that replay a click go through the same listeners set in onCreate, so
         * the agreement and phone checks still apply.
         */
        @JvmStatic fun onBackClick(activity: LoginActivity, v: View?) = activity.didToBack()
        @JvmStatic fun onWeChatLoginButtonClick(activity: LoginActivity, v: View?) = activity.binding.wxLoginBtn.performClick()
        @JvmStatic fun onWeChatLoginClick(activity: LoginActivity, v: View?) = activity.binding.wxBtn.performClick()
        @JvmStatic fun onOneKeyLoginClick(activity: LoginActivity, v: View?) = activity.didOneKey()
        @JvmStatic fun onSendCodeClick(activity: LoginActivity, v: View?) = activity.binding.btnGetCode.performClick()
        @JvmStatic fun openUserAgreement(activity: LoginActivity, v: View?) = activity.binding.textView1.performClick()
        @JvmStatic fun openPrivacyPolicy(activity: LoginActivity, v: View?) = activity.binding.textView2.performClick()
        @JvmStatic fun onAgreeCheckClick(activity: LoginActivity, v: View?) = activity.didCheckAgree()
        @JvmStatic fun onQqLoginClick(activity: LoginActivity, v: View?) = activity.binding.qqBtn.performClick()
        @JvmStatic fun onQqLoginButtonClick(activity: LoginActivity, v: View?) = activity.binding.qqLoginBtn.performClick()

        /** Closes the page once a user is stored; a new user records a registration first. */
        @JvmStatic fun onLoginResponse(activity: LoginActivity, response: ApiResponse?): Any {
            // The response argument is not read; the outcome depends only on SingletonData.user. A
            // null user leaves the page open, and is_new == 1 records a registration event before
            // closing.
            if (SingletonData.user != null) {
                if (SingletonData.user!!.is_new == 1) {
                    RecordEvent.eventAppRegister()
                }
                activity.didToBack()
            }
            return Unit
        }
        /**
         * QQ and WeChat results share the SMS login handling.
         */
        @JvmStatic fun onQqLoginResponse(activity: LoginActivity, response: ApiResponse?): Any = onLoginResponse(activity, response)
        @JvmStatic fun onWxLoginResponse(activity: LoginActivity, response: ApiResponse?): Any = onLoginResponse(activity, response)
        /**
         * Passes the code straight to didwxLogin, the same path the WeChatHelper.onLoginCode
         * callback takes.
         */
        @JvmStatic fun onWeChatCodeReceived(activity: LoginActivity, code: String): Any = activity.didwxLogin(code)
    }
}
