package com.torlabex.keyboard.login

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.torlabex.keyboard.LoginActivity
import com.torlabex.keyboard.R
import com.torlabex.keyboard.databinding.CustomAuthButtonsBinding
import com.torlabex.keyboard.databinding.CustomLoginNaviBinding
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.adapter.StaticViewClickListener
import com.torlabex.keyboard.wxapi.WeChatHelper
import util.ToastUtil

/**
 * One-key login over the carrier SDK: its auth page (with custom_login_navi and
 * custom_auth_buttons) hands a token to LoginViewModel.phoneLogin; its WeChat button starts
 * WeChat login; "other ways" opens LoginActivity.
 */
object LoginTool {
    private var authHelper: PhoneNumberAuthHelper? = null

    /** Closes the auth page once a login stored a user; a new user records a registration first. */
    private val viewModel by lazy {
        LoginViewModel().also { vm ->
            vm.eventResult.observeForever {
                if (SingletonData.user != null) {
                    if (SingletonData.user!!.is_new == 1) {
                        RecordEvent.eventAppRegister()
                    }
                    quitLoginPage()
                }
            }
        }
    }

    /** Registers the SDK and its result listener (at the home page's start). */
    fun onekeyLoginRegister() {
        authHelper = PhoneNumberAuthHelper.getInstance(ToastUtil.app, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val response = Gson().fromJson(ret, OneKeyResponse::class.java)
                if (response.code == "600000" && !response.token.isNullOrEmpty()) {
                    viewModel.phoneLogin(response.token)
                }
            }

            override fun onTokenFailed(ret: String) {
                val response = Gson().fromJson(ret, OneKeyResponse::class.java)
                quitLoginPage()
                // 700001: the user chose another way to log in.
                if (response.code == "700001") {
                    ToastUtil.app.startActivity(Intent(ToastUtil.app, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    ToastUtil.show(response.msg)
                }
            }
        })
        authHelper!!.setAuthSDKInfo("YOUR_ONEKEY_SECRET")
    }

    /** Shows the one-key auth page. */
    fun didShowOnekeyLogin() {
        if (authHelper == null) {
            onekeyLoginRegister()
        }
        val helper = authHelper!!
        helper.removeAuthRegisterXmlConfig()
        helper.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_login_navi, object : AbstractPnsViewDelegate() {
            override fun onViewCreated(view: View) {
                CustomLoginNaviBinding.bind(view).ibtnBack.setOnClickListener(StaticViewClickListener(2))
            }
        }).build())
        helper.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_auth_buttons, object : AbstractPnsViewDelegate() {
            override fun onViewCreated(view: View) {
                CustomAuthButtonsBinding.bind(view).wxLoginBtn.setOnClickListener(StaticViewClickListener(3))
            }
        }).build())
        helper.getLoginToken(ToastUtil.app, 5000)
    }

    fun quitLoginPage() {
        authHelper?.quitLoginPage()
    }

    /** WeChat login from the auth page: its code goes to wechatLogin. */
    fun wxLogin(view: View) {
        WeChatHelper.onLoginCode = { code -> viewModel.wechatLogin(code) }
        WeChatHelper.login(view.context)
    }
}

/** The auth page's back button, as adapter/StaticViewClickListener calls it. */
class OneKeyAuthBackClick {
    companion object {
        @JvmStatic fun quitLoginOnBack(v: View?) = LoginTool.quitLoginPage()
    }
}

/** The auth page's WeChat button, as adapter/StaticViewClickListener calls it. */
class OneKeyAuthWxLoginClick {
    companion object {
        @JvmStatic fun onWxLoginClick(v: View) = LoginTool.wxLogin(v)
    }
}
