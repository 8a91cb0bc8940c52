/*
 * Receives WeChat payment results by handing its Intent to WeChatHelper.api with this activity as
 * handler.
 */
package com.torlabex.keyboard.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WeChatHelper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // The returned boolean is not used, and the activity finishes for every outcome.
        WeChatHelper.handlePayResponse(resp)
        finish()
    }
}
