/*
 * Tests login by SMS code, QQ, WeChat and one-key login, plus the user, feedback, about and
 * subscription pages, against the server that backend() returns. Each flow types into views and
 * clicks, then uses idleUntil to wait for the page to finish or the server to record something. It
 * then checks SingletonData and the server's stored users or feedback. Around the whole SMS login,
 * the test captures stdout and the root java.util.logging logger, so any phone number or token
 * that gets printed or logged is found.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torlabex.keyboard.login.LoginTool
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WXEntryActivity
import com.torlabex.keyboard.wxapi.WeChatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class LoginAndUserTest {
    /**
     * A getter, so each use returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Pops the next intent started through the application, and each call consumes one.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * The latest dialog is taken to be the confirmation just opened. Idling afterwards runs the
     * work its positive button posts.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun smsCodeThenSmsLoginLogsInAndLogsNeitherTheUserNorTheToken() {
        val server = backend()
        // What the app prints and what OkHttp logs, while the user logs in.
        val logs = ByteArrayOutputStream()
        // Writes each log record's message into the same buffer as stdout. Records reach it
        // because it is attached to the root logger.
        val okHttpLog = object : Handler() {
            override fun publish(record: LogRecord) = logs.write(record.message.toByteArray())
            override fun flush() {}
            override fun close() {}
        }
        val out = System.out
        Logger.getLogger("").addHandler(okHttpLog)
        // Autoflush means every println is in the buffer before the buffer is searched.
        System.setOut(PrintStream(logs, true))
        try {
            val login = open(LoginActivity::class.java)
            login.type(R.id.etPhone, "13800000001")
            login.click(R.id.btnGetCode)
            // The code is read back from the server once it has issued one for this number.
            assertTrue(idleUntil { server.smsCode("13800000001") != null })
            login.type(R.id.etCode, server.smsCode("13800000001"))
            // The agreement box must be checked before login, or login is refused with a toast, as
            // the next test shows.
            login.click(R.id.agree_check)
            login.click(R.id.loginButton)
            assertTrue(idleUntil { login.isFinishing })
        } finally {
            // Restored in finally so a failed login leaves neither stdout redirected nor the
            // handler attached for later tests.
            System.setOut(out)
            Logger.getLogger("").removeHandler(okHttpLog)
        }
        assertEquals("13800000001", SingletonData.user!!.username)
        // userId holds the string form of the user's numeric id.
        assertEquals(SingletonData.user!!.id.toString(), SingletonData.userId)
        assertFalse(logs.toString().contains("13800000001"))
        // The token is searched for only after login, so it is the token this login produced.
        assertFalse(logs.toString().contains(SingletonData.access_token))
    }

    @Test fun badPhoneBadCodeAndNoAgreementAreRefused() {
        backend()
        val login = open(LoginActivity::class.java)
        // A number starting with 2 fails the phone check first. The code check is reached only
        // once the number passes.
        login.type(R.id.etPhone, "23800000001")
        login.type(R.id.etCode, "1234")
        login.click(R.id.loginButton)
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        login.type(R.id.etPhone, "13800000002")
        // Five digits fail the code check. Four digits without agreement then reach the last
        // refusal.
        login.type(R.id.etCode, "12345")
        login.click(R.id.loginButton)
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast())
        login.type(R.id.etCode, "1234")
        login.click(R.id.loginButton)
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast())
        // QQ login without agreement also does nothing: after 300 ms no user is set and the page
        // stays open.
        login.click(R.id.qq_btn)
        idleUntil(300) { false }
        assertNull(SingletonData.user)
        assertTrue(!login.isFinishing)
    }

    @Test fun qqLoginThroughTheSdk() {
        val server = backend()
        val login = open(LoginActivity::class.java)
        login.click(R.id.agree_check)
        login.click(R.id.qq_btn)
        assertTrue(idleUntil { login.isFinishing })
        val user = server.user(SingletonData.user!!.id)
        // The server stores the QQ openid on the user with a qq_ prefix.
        assertTrue(user.get("qq_openid").asString.startsWith("qq_"))
    }

    @Test fun weChatLoginWithTheAppsResponse() {
        val server = backend()
        // Registers the app id that the response content below names.
        WeChatHelper.init(app, "wx_test_app")
        val login = open(LoginActivity::class.java)
        // WeChat's part: its SDK sends the SendAuth response to the app's WXEntryActivity.
        val bundle = Bundle().also { SendAuth.Resp().apply { code = "wx_code_1"; errCode = 0 }.toBundle(it) }
        // The bundle, token and target package together form the message the WeChat SDK delivers.
        // send turns it into an intent started through the application, which nextStarted reads
        // back.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=wx_test_app"
            this.bundle = bundle
        })
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted()).setup().get()
        // The entry activity finishes right after handing over the response, while login completes
        // asynchronously.
        assertTrue(entry.isFinishing)
        assertTrue(idleUntil { login.isFinishing })
        assertTrue(server.user(SingletonData.user!!.id).get("wechat_openid").asString.startsWith("wx_"))
    }

    @Test fun oneKeyLoginThroughLoginTool() {
        backend()
        // Register comes before show. Showing starts the auth page, whose intent is taken with
        // nextStarted.
        LoginTool.onekeyLoginRegister()
        LoginTool.didShowOnekeyLogin()
        val page = Robolectric.buildActivity(LoginAuthActivity::class.java, nextStarted()).setup().get()
        assertTrue(page.findViewById<View>(R.id.ibtn_back) != null && page.findViewById<View>(R.id.wx_login_btn) != null)
        // Depth-first search for the TextView whose text equals the button label, returning the
        // first match.
        fun find(v: View): View? = if (v is TextView && v.text == "本机号码一键登录") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(page.window.decorView)!!.performClick()
        assertTrue(idleUntil { page.isFinishing })
        // The number the server assigns for one-key login starts with 19.
        assertTrue(SingletonData.user!!.username!!.startsWith("19"))
    }

    @Test fun userPageShowsCopiesAndLogsOut() {
        backend()
        // loggedIn returns the user whose nickname and show_id the page must display.
        val user = loggedIn("13800000003")
        val page = open(UserActivity::class.java)
        assertEquals(user.nickname, page.text(R.id.nick_name))
        assertEquals(user.show_id, page.text(R.id.user_id))
        // Tapping the id copies show_id to the clipboard.
        page.click(R.id.user_id)
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(user.show_id, clip.getItemAt(0).text.toString())
        page.click(R.id.logoutButton)
        confirmDialog()
        assertNull(SingletonData.user)
        assertTrue(page.isFinishing)
    }

    @Test fun deleteAccountCallsTheServerAndCloses() {
        val server = backend()
        val user = loggedIn("13800000004")
        val page = open(UserActivity::class.java)
        page.click(R.id.delete_account)
        confirmDialog()
        assertTrue(idleUntil { page.isFinishing })
        assertNull(SingletonData.user)
        // The deleted user's id must no longer appear among the server's users.
        assertTrue(server.users().none { it.get("id").asInt == user.id })
    }

    @Test fun feedbackSendsContentAndContactAndRefusesEmptyContent() {
        val server = backend()
        loggedIn("13800000005")
        val page = open(FeedbackActivity::class.java)
        page.type(R.id.et_contact, "qq 12345")
        // A contact alone is not enough: empty content is refused with a toast.
        page.click(R.id.submitButton)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        page.type(R.id.multiLineEditText, "回复再快一点")
        page.click(R.id.submitButton)
        assertTrue(idleUntil { page.isFinishing })
        // last() picks the most recent feedback, which is the one just submitted.
        val sent = server.feedback().last()
        assertEquals("回复再快一点", sent.get("content").asString)
        assertEquals("qq 12345", sent.get("contact").asString)
    }

    @Test fun aboutRowsOpenTheirPages() {
        val page = open(AboutActivity::class.java)
        page.click(R.id.textView1)
        // The agreement row passes its URL under Xie_yi_url, the extra that UrlActivity loads.
        assertEquals("https://keyboard.example/agreement.html", nextStarted().getStringExtra("Xie_yi_url"))
        page.click(R.id.textView2)
        val policy = nextStarted()
        assertEquals(UrlActivity::class.java.name, policy.component!!.className)
        assertEquals("https://keyboard.example/policy.html", policy.getStringExtra("Xie_yi_url"))
        page.click(R.id.algorithm_formula)
        assertEquals(AlgorithmActivity::class.java.name, nextStarted().component!!.className)
        // Back finishes the page.
        page.click(R.id.btn_back)
        assertTrue(page.isFinishing)
    }

    @Test fun subscriptionPageShowsTheUser() {
        backend()
        val user = loggedIn("13800000006")
        val page = open(UserSubscribeActivity::class.java)
        assertEquals(user.nickname, page.text(R.id.nick_name))
        assertEquals(user.show_id, page.text(R.id.user_id))
        // On this page copying goes through the separate user_id_copy view.
        page.click(R.id.user_id_copy)
        assertEquals(user.show_id, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
