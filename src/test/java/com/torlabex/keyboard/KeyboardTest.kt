/*
 * Tests the keyboard input method service and its helper screens with two custom shadows. One
 * counts calls to the input-method picker, and the other hands the service an EditText's input
 * connection so committed text lands in field. Both keep their state in companion objects, so
 * setUp resets the count and makes a fresh field before every test. keyboard() first runs the
 * backend and the home activity until roles and the hi-list are stored, then creates the service
 * and its input view. openKeyboard skips that preparation. Views are laid out at 1080x900 before
 * each lookup so RecyclerView rows exist to click.
 */
package com.torlabex.keyboard

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.torlabex.keyboard.keyboardService.MiyuKeyboardService
import com.torlabex.keyboard.netApiService.SingletonData
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowService
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** Counts the system's input-method picker. */
@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    /**
     * The count is static, so the shadow instance Robolectric creates and the tests share one
     * number, reset in setUp.
     */
    companion object { var pickers = 0 }
    @Implementation fun showInputMethodPicker() { pickers++ }
}

/** The field that the keyboard types into (no system binds the IME here). */
@Implements(InputMethodService::class)
class FieldShadow : ShadowService() {
    companion object { var field: InputConnection? = null }
    /**
     * Returns whatever connection the test set, so commits made by the service go into the test's
     * EditText.
     */
    @Implementation fun getCurrentInputConnection() = field
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PickerShadow::class, FieldShadow::class])
class KeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the short flattened component form, the same form written into the enabled and
     * default input-method settings below.
     */
    private val imeId = ComponentName(app, MiyuKeyboardService::class.java).flattenToShortString()
    private lateinit var field: EditText

    @Before fun setUp() {
        PickerShadow.pickers = 0
        field = EditText(app)
        // A new EditText for every test keeps text committed by an earlier test out of later
        // assertions.
        FieldShadow.field = field.onCreateInputConnection(EditorInfo())
    }

    /**
     * Measures and lays out at exactly 1080x900. Without this the input view has no size and its
     * RecyclerViews create no rows.
     */
    private fun View.lay(): View = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 900)
    }
    /**
     * performClick returns false when the view has no click listener, so a tap on a dead control
     * fails the test.
     */
    private fun View.tap(id: Int) = assertTrue(lay().findViewById<View>(id)!!.performClick())
    /**
     * Index i counts laid-out child rows, not adapter positions.
     */
    private fun View.item(list: Int, i: Int) = lay().findViewById<RecyclerView>(list)!!.getChildAt(i).performClick()

    private fun openKeyboard(): Pair<MiyuKeyboardService, View> {
        val service = Robolectric.buildService(MiyuKeyboardService::class.java).create().get()
        return service to service.onCreateInputView()
    }

    /** The keyboard's view after the app's own start: Home loads the user's roles and the hi-list. */
    private fun keyboard(): Pair<MiyuKeyboardService, View> {
        backend()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Both must be present because the keyboard view reads the in-memory role list and the
        // stored hi-list when it is created.
        assertTrue(idleUntil { SingletonData.roleList.isNotEmpty() && MMKV.defaultMMKV().decodeString("local_hi_data_key") != null })
        return openKeyboard()
    }

    private fun View.roles() = lay().findViewById<RecyclerView>(ResourceIds.id.keyboard_role_view)!!.texts(ResourceIds.id.itemName)

    @Test fun eachRoleStreamsItsOwnReplyToThePastedMessageAndSendCommitsIt() {
        val (_, view) = keyboard()
        // Five role names come first, then a fixed last entry that is still shown when the role
        // list is empty, as the next test proves.
        assertEquals(listOf("幽默风趣", "霸道总裁", "高情商", "职场得体", "文艺青年", "添加角色"), view.roles())
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("msg", "今晚一起吃饭吗"))
        val reply = view.findViewById<TextView>(ResourceIds.id.ai_msg)!!
        view.item(ResourceIds.id.keyboard_role_view, 0)
        // This tap pastes the clipboard text set above as the incoming message, and the role
        // chosen just before decides the reply.
        view.tap(ResourceIds.id.tv_ta_past)
        // The stand-in speaks as the role's prompt says and quotes the message.
        assertTrue(idleUntil { reply.text.toString() == "我是一个幽默风趣的男生，收到你说的「今晚一起吃饭吗」，我懂你的意思，我们慢慢聊。" })
        val first = reply.text.toString()
        // Clearing first makes the second role's reply replace the shown text rather than extend
        // it.
        view.tap(ResourceIds.id.tv_clear)
        view.item(ResourceIds.id.keyboard_role_view, 1)
        // ... and keeps to the role's limit (40 characters for this one).
        assertTrue(idleUntil { reply.text.toString() == "我是一个自信果断的霸道总裁，收到你说的「今晚一起吃饭吗」，我懂你的意思，我们慢慢" })
        assertNotEquals(first, reply.text.toString())
        view.tap(ResourceIds.id.tv_send)
        // Send commits exactly the shown reply to the bound connection, so the field then equals
        // it.
        assertEquals(reply.text.toString(), field.text.toString())
    }

    @Test fun aRoleAddedInTheLibraryShowsOnTheKeyboardNextTime() {
        backend()
        // With the shared role list emptied, a new keyboard view shows only its fixed last entry.
        SingletonData.roleList.clear()
        assertEquals(listOf("添加角色"), openKeyboard().second.roles())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its RecyclerView can be found at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, IndexOneFragment()).commitNow()
        val library = activity.findViewById<RecyclerView>(ResourceIds.id.list_role_view)!!
        assertTrue(idleUntil { library.adapter?.itemCount == 1 })
        // Checking a role in the library stores it. A freshly created keyboard view then reads it,
        // which is why openKeyboard is called again instead of reusing the first view.
        library.holder(0).itemView.findViewById<View>(ResourceIds.id.checkIcon)!!.performClick()
        assertEquals(listOf("文艺青年", "添加角色"), openKeyboard().second.roles())
    }

    @Test fun aFailedReplyIsReportedAndNothingIsSent() {
        val (_, view) = keyboard()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("msg", "在吗"))
        val url = System.getProperty("torlabex.ai_url")
        // Binds an ephemeral loopback port and closes it at once, leaving an address where nothing
        // listens.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // Points the torlabex.ai_url property at that dead port so the reply request fails. The
        // finally block puts the old value back.
        System.setProperty("torlabex.ai_url", "http://127.0.0.1:$port/")
        try {
            view.item(ResourceIds.id.keyboard_role_view, 0)
            view.tap(ResourceIds.id.tv_ta_past)
            // The failure is reported as a toast, and the wait ends when that text appears.
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "回复生成失败，请检查网络后重试" })
        } finally {
            System.setProperty("torlabex.ai_url", url)
        }
        view.tap(ResourceIds.id.tv_send)
        // After a failed reply Send commits nothing, so the field stays empty.
        assertEquals("", field.text.toString())
    }

    @Test fun aChosenQuotationIsCommitted() {
        val (_, view) = keyboard()
        view.tap(ResourceIds.id.hi_icon)
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.id.hi_view)!!.visibility)
        // Chooses the second category row, then the first quotation in it, and the send button
        // commits that quotation.
        view.item(ResourceIds.id.hi_cate_view, 1)
        view.item(ResourceIds.id.keyboard_hi_view, 0)
        view.tap(ResourceIds.id.tv_send_hi)
        assertEquals("你的品味真好，我很喜欢。", field.text.toString())
    }

    @Test fun openAppVipAndSwitchButtons() {
        val (service, view) = keyboard()
        view.tap(ResourceIds.id.iv_icon)
        // Each tap starts an activity from the service. nextStartedActivity pops them in order, so
        // the two asserts see the app-open intent first and the VIP intent second.
        assertTrue(shadowOf(service).nextStartedActivity.getBooleanExtra("from_keyboard", false))
        view.tap(ResourceIds.id.title_yu)
        assertTrue(shadowOf(service).nextStartedActivity.getBooleanExtra("isShowVipToast", false))
        // The VIP tap also stores the string flag 1 in MMKV.
        assertEquals("1", MMKV.defaultMMKV().decodeString("isNeedShowVipFromKeyboard"))
        view.tap(ResourceIds.id.change_icon)
        // The switch button calls the system picker directly, which PickerShadow counts once.
        assertEquals(1, PickerShadow.pickers)
    }

    @Test fun openAppWithNeitherALauncherNorTheDeepLinkStartsNothing() {
        val (service, view) = openKeyboard()
        // With the splash and home activities unregistered and activity checking on, the open-app
        // tap must start nothing, and no exception may escape the tap.
        shadowOf(app.packageManager).removeActivity(ComponentName(app, SplashActivity::class.java))
        shadowOf(app.packageManager).removeActivity(ComponentName(app, HomeActivity::class.java))
        shadowOf(app).checkActivities(true)
        view.tap(ResourceIds.id.iv_icon)
        assertNull(shadowOf(service).nextStartedActivity)
    }

    @Test fun setUpGuideOpensSettingsAndPickerThenChat() {
        val activity = Robolectric.buildActivity(AddKeyboardActivity::class.java).setup().get()
        activity.findViewById<View>(ResourceIds.id.buttonFirst)!!.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Writes both secure settings, broadcasts the change, and advances the clock 400 ms so a
        // delayed reaction can run.
        fun imeChanged(enabled: String, default: String) {
            Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, enabled)
            Settings.Secure.putString(activity.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, default)
            activity.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        // Here the keyboard is enabled but another input method is the default. The guide then
        // shows the how-to-switch view and has already opened the picker at least once.
        imeChanged("com.other/.Ime:$imeId", "com.other/.Ime")
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.id.howChange)!!.visibility)
        assertTrue(PickerShadow.pickers > 0)
        val before = PickerShadow.pickers
        // The second button opens the picker exactly once more.
        activity.findViewById<View>(ResourceIds.id.buttonSecond)!!.performClick()
        assertEquals(before + 1, PickerShadow.pickers)
        // Once this keyboard is the default, the guide starts ChatTempActivity and finishes.
        imeChanged("com.other/.Ime:$imeId", imeId)
        assertEquals(ChatTempActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test fun floatingBallShowsAndOpensThePicker() {
        // Overlay permission is granted first so the ball can be added as a window.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(AddKeyboardActivity::class.java).setup().get()
        activity.findViewById<View>(ResourceIds.id.howChange)!!.performClick()
        val windows = shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        // The ball is the last view added to the window manager, and its id confirms it.
        val ball = windows.views.last()
        assertEquals(ResourceIds.id.floatingBall, ball.id)
        // In the foreground the ball opens the picker itself.
        ball.performClick()
        assertEquals(1, PickerShadow.pickers)
        // In the background it goes through the transparent activity, which opens the picker.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        ball.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(KeyboardTransparentActivity::class.java.name, started.component!!.className)
        // The transparent activity must be created and the clock advanced before its picker call
        // brings the count to 2.
        Robolectric.buildActivity(KeyboardTransparentActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(2, PickerShadow.pickers)
        FloatingBallManager.get(activity).dismiss()
        // dismiss removes the ball's view from the window manager.
        assertTrue(ball !in windows.views)
    }

    @Test fun floatingBallManagerSeesTheEnabledKeyboard() {
        val activity = Robolectric.buildActivity(AddKeyboardActivity::class.java).setup().get()
        val imm = shadowOf(app.getSystemService(InputMethodManager::class.java))
        // With this package's service listed as enabled, isCustomKeyboardEnabled must return true.
        imm.setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, MiyuKeyboardService::class.java.name, "Miyu", null)))
        assertTrue(FloatingBallManager.get(activity).isCustomKeyboardEnabled(activity))
    }

    @Test fun playerDownloadsTheTutorialFromTheSettingThenPlaysTheCachedCopy() {
        backend()
        val manager = VideoDownloadManager.getInstance(app)
        val url = System.getProperty("torlabex.video_url")
        // Deletes any cached copy first, so the first PlayerActivity has to download the tutorial.
        manager.getCachedVideoPath(url)?.let { File(it).delete() }
        fun player(activity: PlayerActivity) = activity.findViewById<PlayerView>(ResourceIds.id.player_view)!!.player
        val first = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        assertTrue(idleUntil { player(first) != null })
        val cached = manager.getCachedVideoPath(url)!!
        // The cached file's bytes must equal the bundled raw tutorial.
        assertTrue(File(cached).readBytes().contentEquals(app.resources.openRawResource(R.raw.jiaocheng).readBytes()))
        // The player is given the cached file path, not the URL.
        assertEquals(cached, player(first)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Started again, it plays the cached copy at once.
        val again = player(Robolectric.buildActivity(PlayerActivity::class.java).setup().get())!!
        assertEquals(cached, again.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(again.playWhenReady)
        // Left before its download ends (the video answers only then), the page builds no player.
        val slow = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        System.setProperty("torlabex.video_url", "http://127.0.0.1:${slow.localPort}/jiaocheng.mp4")
        try {
            val left = Robolectric.buildActivity(PlayerActivity::class.java).setup()
            left.pause().stop().destroy()
            slow.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                // Reads request header lines up to the blank line that ends them.
                while (request.readLine().isNotEmpty()) Unit
                // A minimal HTTP/1.0 reply with a 4-byte body completes the download.
                socket.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 4\r\n\r\nmp4!".toByteArray())
            }
            // The download still completes and caches. The extra 300 ms lets a late callback run
            // before checking that the destroyed page built no player.
            assertTrue(idleUntil { manager.isVideoCached(VideoDownloadManager.tutorialUrl) })
            idleUntil(300) { false }
            assertNull(player(left.get()))
        } finally {
            // Restores the property and closes the listener even when an assertion fails.
            System.setProperty("torlabex.video_url", url)
            slow.close()
        }
    }
}
