/*
 * Receives WeChat login and share callbacks: onCreate passes its Intent to WeChatHelper.api with
 * this activity as handler, and onResp routes each response through WeChatHelper.handleResponse,
 * then finishes.
 */
package com.torlabex.keyboard.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信登录/分享回调 Activity
 *
 * 此 Activity 负责接收微信授权结果和分享结果的回调。
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 将 Intent 数据传递给微信 SDK 处理
        WeChatHelper.api.handleIntent(intent, this)
    }

    /**
     * 微信请求回调（无需处理）
     */
    override fun onReq(req: BaseReq) {
    }

    /**
     * 微信响应回调
     *
     * 所有微信回调（登录授权与分享）都在此被处理，并分发到 WeChatHelper。
     */
    override fun onResp(resp: BaseResp) {
        // The activity finishes on both branches, so the returned boolean does not change what the
        // user sees here.
        val isHandled = WeChatHelper.handleResponse(resp)
        if (isHandled) {
            // 回调已成功处理，关闭登录 Activity
            finish()
        } else {
            finish()
        }
    }
}
