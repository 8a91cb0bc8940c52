/*
 * Wraps a login SDK in one helper. The constructor creates an instance from the application
 * context and keeps it in tencent, and login then branches on whether the stored session is valid.
 * With a valid session, login answers the callback at once with openid and access_token. Otherwise
 * it writes channel state into e_2 and passes the activity and callback to O on auth.b. login does
 * nothing when construction left tencent null.
 */
package com.torlabex.keyboard.login

import F4.n_2

import G1.e_2

import T4.g_2
import T4.i

import Y4.f_2

import Z4.b_2

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import b5.a_2

import c5.h_2

import f5.c_2
import f5.d_2

import java.io.File

import org.json.JSONObject

class QQAuthHelper(private val context: Context) {
    var tencent: d_2? = null
    var loginCallback: c_2? = null
    init {
        // 创建单例实例
        val applicationContext = context.applicationContext
        // Creation and its logging run under a lock on d_2's class, so concurrent constructions do
        // not interleave; the value of the block becomes the instance.
        val instance = synchronized(d_2::class.java) {
            val created = d_2.c(applicationContext)
            a_2.y(
                "openSDK_LOG.Tencent",
                "createInstance()  -- start, appId = YOUR_QQ_APP_ID, authorities=com.torlabex.keyboard.tencent.AUTH_QQ"
            )
            d_2.a(
                "createInstance_authority", "appid", "YOUR_QQ_APP_ID", "authorities",
                "com.torlabex.keyboard.tencent.AUTH_QQ"
            )
            // A null result is only logged; tencent then stays null, and login returns without
            // calling the callback.
            if (created == null) {
                a_2.y("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail")
            }
            created
        }
        // This is set to false after every construction, whether or not creation succeeded.
        n_2.e = false
        tencent = instance
    }

    fun login(activity: Activity, callback: c_2) {
        // The callback is stored before the null check on tencent, so it is kept even when login
        // does nothing.
        loginCallback = callback
        tencent?.let { qqToken ->
            val auth: f_2 = qqToken.a
            // c() on this cast decides the branch, and the valid branch reads b as the openid and
            // a as the access token.
            val token = auth.c as i
            a_2.y("openSDK_LOG.QQAuth", "isSessionValid(), result = " + (if (token.c()) "true" else "false"))
            val sessionValid = token.c()
            a_2.y("openSDK_LOG.Tencent", "isSessionValid() isvalid =$sessionValid")
            b_2.a().b("isSessionValid", "", sessionValid)
            // 检查是否已授权
            if (!sessionValid) {
                a_2.y("openSDK_LOG.Tencent", "login() with activity, scope is all")
                d_2.a("login_scope", "scope", "all")
                a_2.y("openSDK_LOG.QQAuth", "login()")
                a_2.y("openSDK_LOG.QQAuth", "-->login activity: $activity")
                try {
                    // 从安装包文件读取渠道号
                    val path = h_2.c(activity)
                    if (path != null) {
                        val channelId = c5.c_2.a(File(path))
                        // A null or empty value skips this branch, as does any Throwable thrown
                        // while reading, and control moves on to the no-channel path below.
                        if (!TextUtils.isEmpty(channelId)) {
                            a_2.D("openSDK_LOG.QQAuth", "-->login channelId: $channelId")
                            a_2.y("openSDK_LOG.QQAuth", "loginWithOEM")
                            e_2.e = true
                            val channelValue = if (channelId == "") "null" else channelId
                            e_2.c = if (channelId == "") "null" else channelId
                            e_2.b = channelValue
                            e_2.d = "null"
                            (auth.b as g_2).O(activity, callback)
                            // Returning here means O is called only once for each login.
                            return
                        }
                    }
                } catch (e: Throwable) {
                    a_2.v("openSDK_LOG.QQAuth", "-->login get channel id exception.", e)
                }
                a_2.r("openSDK_LOG.QQAuth", "-->login channelId is null ")
                // This is written on every no-channel call, so a true left by an earlier channel
                // login does not carry over.
                e_2.e = false
                (auth.b as g_2).O(activity, callback)
            } else {
                // 已授权，直接返回 openid 和 access_token
                val jsonData = JSONObject()
                val openId = (auth.c as i).b
                a_2.y("openSDK_LOG.Tencent", "getOpenId() openid= $openId")
                d_2.a("getOpenId")
                jsonData.put("openid", openId)
                val accessToken = (auth.c as i).a
                a_2.y("openSDK_LOG.Tencent", "getAccessToken()")
                d_2.a("getAccessToken")
                jsonData.put("access_token", accessToken)
                // The callback runs synchronously on the caller's thread with a JSON object such
                // as {"openid": ..., "access_token": ...}.
                callback.onComplete(jsonData)
            }
        }
    }
}
