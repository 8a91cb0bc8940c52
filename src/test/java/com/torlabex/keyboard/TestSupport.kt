package com.torlabex.keyboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.torlabex.keyboard.netApiService.AuthUtils
import com.torlabex.keyboard.netApiService.HomeViewModel
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.MiyuUser
import com.torlabex.keyboard.netApiService.SingletonData
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The backend stand-in, one per Robolectric sandbox: RetrofitManager reads its URL once. */
object TestServer {
    val server: BackendServer by lazy { BackendServer.start().also { it.installSettings() } }
}

/** Runs the main looper until [done] holds (requests answer on other threads), at most [ms]. */
fun idleUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}

/** The view holder at [i], after a layout of the whole list. */
fun RecyclerView.holder(i: Int): RecyclerView.ViewHolder {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(i)!!
}

/** The text of view [id] in each cell of the list, as shown. */
fun RecyclerView.texts(id: Int = ResourceIds.id.itemTitle) = (0 until adapter!!.itemCount).map {
    holder(it).itemView.findViewById<TextView>(id)!!.text.toString()
}

/** The stand-in running, MMKV ready and, with [token], an access token fetched by the app's own call. */
fun backend(token: Boolean = true): BackendServer {
    val server = TestServer.server
    MMKV.initialize(RuntimeEnvironment.getApplication())
    SingletonData.user = null
    SingletonData.userId = ""
    SingletonData.access_token = ""
    if (token) {
        HomeViewModel().getAccessToken(AuthUtils.generateAccessTokenParams())
        assertTrue(idleUntil { SingletonData.access_token.isNotEmpty() })
    }
    return server
}

/** A user logged in through the app's own SMS calls, its id kept as the app's start does. */
fun loggedIn(phone: String): MiyuUser {
    val login = LoginViewModel()
    login.getPhoneCode(phone)
    assertTrue(idleUntil { TestServer.server.smsCode(phone) != null })
    login.smsLogin(phone, TestServer.server.smsCode(phone))
    assertTrue(idleUntil { SingletonData.user != null })
    SingletonData.getCurrentUserId()
    return SingletonData.user!!
}
