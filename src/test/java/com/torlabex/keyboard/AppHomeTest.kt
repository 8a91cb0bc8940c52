/*
 * Robolectric tests that drive the real activities and fragments through taps. They check started
 * intents, visible views, toasts, stored MMKV values and SingletonData. Each test sets up the
 * backend first and then builds a page; home() settles HomeActivity and drains its start-up
 * launches. The role tests follow one flow across pages: the sex toggle or setting, the role
 * library and role editing each change the stored list for a sex, and the home grid must show that
 * list plus a trailing add cell.
 */
package com.torlabex.keyboard

import android.content.ClipboardManager
import android.provider.Settings
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.torlabex.keyboard.adapter.DragSortCallback
import com.torlabex.keyboard.adapter.RoleSortAdapter
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.netApiService.MiyuUser
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.netApiService.VipInfo
import com.torlabex.keyboard.wxapi.WeChatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.greenrobot.eventbus.EventBus

/** Issue 8: the start (TorlaBex, consent splash), home with its tabs and the my tab. */
@RunWith(RobolectricTestRunner::class)
class AppHomeTest {
    /**
     * Non-null lookups, so a missing view fails the test at once.
     */
    private fun android.app.Activity.v(id: Int): View = findViewById<View>(id)!!
    private fun android.app.Activity.t(id: Int) = v(id) as TextView
    /**
     * setup() runs the splash through create, start and resume.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test fun firstStartShowsConsentAndDisagreeCloses() {
        backend(token = false)
        val activity = splash()
        assertEquals(View.VISIBLE, activity.v(R.id.agree_view).visibility)
        // Disagreeing must finish the splash without storing consent.
        activity.v(R.id.btn_not).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(SingletonData.agree)
    }

    @Test fun consentLinksOpenUrlActivity() {
        backend(token = false)
        val activity = splash()
        val text = activity.t(R.id.tv_content).text as Spanned
        // Clicks each clickable span in order and collects the URL extra of the activity it
        // starts, so the list follows the span order in the text.
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(activity.v(R.id.tv_content))
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(UrlActivity::class.java.name, intent.component!!.className)
            intent.getStringExtra("Xie_yi_url")
        }
        // Exactly two spans: the agreement first, then the policy.
        assertEquals(listOf("https://keyboard.example/agreement.html", "https://keyboard.example/policy.html"), urls)
    }

    @Test fun agreeStoresConsentRunsSdkFetchesTokenAndOpensHome() {
        val server = backend(token = false)
        // Reset, so that only agreeing can turn the SDK setup on.
        sdkconfig.SdkConfig.initialized = false
        // Counts taken before the splash, so only requests caused by this start are compared.
        val (events, downloads) = server.events().size to server.downloads().size
        val activity = splash()
        activity.v(R.id.btn_agree).performClick()
        assertTrue(SingletonData.agree)
        assertTrue(sdkconfig.SdkConfig.initialized)
        // The home launch is asynchronous, so the looper is idled until it appears.
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(SingletonData.access_token.isNotEmpty())
        assertTrue(idleUntil { server.events().size > events && server.downloads().size > downloads })
        // At least one of the new events must have event_type 1.
        assertTrue(server.events().drop(events).any { it.get("event_type").asInt == 1 })
    }

    @Test fun laterStartSkipsConsentAndOpensHome() {
        backend(token = false)
        // With consent already stored, the splash keeps its consent view hidden.
        SingletonData.saveAgree()
        val activity = splash()
        assertEquals(View.GONE, activity.v(R.id.agree_view).visibility)
        // Runs three seconds of posted work, then waits for the home launch.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun myTabShowsUserAndEachRowOpensItsPage() {
        backend(token = false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = IndexThreeFragment()
        // without a user the user row goes to login first
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        host.v(R.id.mine_info).performClick()
        // Asserts only that the user page is not opened; the page that opens instead is not
        // checked.
        assertNotEquals(UserActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)

        // The fragment should then show nick 小米 and id 100007.
        SingletonData.user = MiyuUser(7, 0, 0, "100007", null, null, null, "小米", null, null, null, null,
            VipInfo(1, 1, 0, 1, 7, null, "2030-01-01"))
        // Drains the launch left over from the first click.
        shadowOf(host).nextStartedActivity
        // Detaching and attaching rebuild the fragment's view so that it reads the new user.
        host.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        host.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        assertEquals("小米", host.t(R.id.nick_name).text.toString())
        assertEquals("100007", host.t(R.id.user_id).text.toString())
        // Copy puts the id on the clipboard as the first clip item.
        host.v(R.id.user_id_copy).performClick()
        val clip = (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("100007", clip.getItemAt(0).text.toString())
        mapOf(R.id.mine_info to UserActivity::class, R.id.mine_vip to UserSubscribeActivity::class,
            R.id.open_vip to VipBuyActivity::class, R.id.mine_kb_one to RoleEditActivity::class,
            R.id.mine_kb_two to AddKeyboardActivity::class, R.id.keyboard_sex_set to SexSettingActivity::class,
            R.id.feed_back to FeedbackActivity::class, R.id.mine_about to AboutActivity::class).forEach { (id, page) ->
            host.v(id).performClick()
            // Each row click must start exactly its own page, checked in map order.
            assertEquals(page.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        }
        // Robolectric has no WeChat app installed, so share must show the install prompt as a
        // toast.
        WeChatHelper.init(host, "YOUR_WECHAT_APP_ID")
        host.v(R.id.to_share).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    /** Home after its start-up work (the delayed keyboard check opens the set-up guide): started pages cleared. */
    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Pops started intents until none remain, so each test sees only its own launches.
        while (shadowOf(home).nextStartedActivity != null) Unit
        return home
    }
    /**
     * Tabs are looked up by tag: "0" is IndexOneFragment, "1" IndexTwoFragment and "2"
     * IndexThreeFragment.
     */
    private fun HomeActivity.tab(tag: String) = supportFragmentManager.findFragmentByTag(tag)
    private fun HomeActivity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test fun homeShowsHomeTabTabsSwitchAndChangePageShowsRoles() {
        backend()
        val home = home()
        assertTrue(home.tab("1") is IndexTwoFragment)
        home.v(R.id.tab_my_view).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(home.tab("2") is IndexThreeFragment && home.tab("1")!!.isHidden)
        // A ChangePage event carrying "0" switches to tag 0 without any tap.
        EventBus.getDefault().post(RefreshEvent("ChangePage", "0"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(home.tab("0") is IndexOneFragment && home.tab("2")!!.isHidden)
    }

    /** The stored keyboard roles of [sex], "+" for an add entry. */
    private fun stored(sex: String) = Gson().fromJson(MMKV.defaultMMKV().decodeString("local_role_list_key_$sex") ?: "[]",
        Array<RoleItem>::class.java).map { if (it.isAdd == 1) "+" else it.tag_name }
    /** The home tab's role grid as shown, "+" for the add cell. */
    private fun HomeActivity.grid() = findViewById<RecyclerView>(R.id.rcy_role_view)!!.let { grid ->
        (0 until grid.adapter!!.itemCount).map { grid.holder(it).itemView }.map {
            // A cell counts as the add cell when its role_add view is visible; otherwise its
            // itemName text is read.
            if (it.findViewById<View>(R.id.role_add)!!.visibility == View.VISIBLE) "+" else (it.findViewById<TextView>(R.id.itemName)!!).text.toString()
        }
    }
    /**
     * Idles the main looper after each tap so posted work settles.
     */
    private fun HomeActivity.tap(id: Int) = v(id).performClick().also { shadowOf(android.os.Looper.getMainLooper()).idle() }
    /**
     * The expected stored order of the default male roles.
     */
    private val men = listOf("幽默风趣", "霸道总裁", "高情商", "职场得体", "文艺青年")

    @Test fun tabsWhoseViewsComeBackFromTheBackStackStillTakeTheirEvents() {
        backend()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = host.supportFragmentManager
        // Each tab is replaced by a blank fragment on the back stack, which destroys its view
        // while the fragment object lives on.
        for (tab in listOf(IndexOneFragment(), IndexTwoFragment())) {
            fragments.beginTransaction().replace(android.R.id.content, tab).commitNow()
            fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
            fragments.executePendingTransactions()
            // Posted while the tab has no view.
            EventBus.getDefault().post(RefreshEvent("HomePage", "refreshLocal"))
            // Popping brings the tab's view back, and the tab must still take later events.
            assertTrue(fragments.popBackStackImmediate())
        }
        // The sex is stored before the event is posted. The last tab restored, IndexTwoFragment,
        // holds the label that must follow it.
        MMKV.defaultMMKV().encode("local_user_sex_key", "女")
        EventBus.getDefault().post(RefreshEvent("HomePage", "女"))
        assertEquals("女生", host.findViewById<TextView>(R.id.home_sex_label)!!.text.toString())
    }

    @Test fun homeTabFollowsTheSexOfItsToggleAfterATabSwitchAndOfTheSexSetting() {
        backend()
        val home = home()
        // Waits until the default male list is stored before reading the grid.
        assertTrue(idleUntil { stored("男") == men })
        assertEquals(men + "+", home.grid())
        // Leaves home and comes back, so the toggle acts on a re-shown tab.
        home.tap(R.id.tab_juese_view)
        home.tap(R.id.tab_home_View)
        home.tap(R.id.sex_view)
        assertEquals("女生", home.t(R.id.home_sex_label).text.toString())
        val women = listOf("温柔体贴", "撒娇可爱", "高情商", "知心朋友", "职场得体", "文艺少女")
        // The grid updates asynchronously after the toggle.
        assertTrue(idleUntil { home.grid() == women + "+" })
        assertEquals(women, stored("女"))
        // SingletonData.roleList must follow the same list.
        assertEquals(women, SingletonData.roleList.map { it.tag_name })

        val setting = Robolectric.buildActivity(SexSettingActivity::class.java).setup().get()
        setting.v(R.id.sex_select).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the first choice and confirms it, which must switch to male.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("男生", home.t(R.id.home_sex_label).text.toString())
        // The home tab that is already showing follows the setting without a tab switch.
        assertEquals(men + "+", home.grid())
        assertEquals(men, SingletonData.roleList.map { it.tag_name })
    }

    @Test fun homeTabKeepsARoleAddedInTheLibraryAndTheOrderSavedInRoleEditing() {
        backend()
        val home = home()
        assertTrue(idleUntil { stored("男") == men })
        home.tap(R.id.tab_juese_view)
        val roles = home.findViewById<RecyclerView>(R.id.list_role_view)!!
        // Before any category tap, the library list holds a single row.
        assertTrue(idleUntil { roles.adapter?.itemCount == 1 })
        home.tap(R.id.tab_home_View)
        home.tap(R.id.tab_juese_view)
        // a category tap on the second visit, then 幽默风趣 taken off and added again: last now
        home.findViewById<RecyclerView>(R.id.cate_role_view)!!.holder(0).itemView.performClick()
        assertTrue(idleUntil { roles.texts() == listOf("幽默风趣", "霸道总裁") })
        val check = roles.holder(0).itemView.findViewById<View>(R.id.checkIcon)!!
        // Unchecking and then checking 幽默风趣 removes it and adds it again, which moves it to the
        // end of the stored list.
        check.performClick()
        check.performClick()
        val added = listOf("霸道总裁", "高情商", "职场得体", "文艺青年", "幽默风趣")
        home.tap(R.id.tab_home_View)
        assertEquals(added + "+", home.grid())
        assertEquals(added, stored("男"))

        val edit = Robolectric.buildActivity(RoleEditActivity::class.java).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.rcy_role_view)!!
        val drag = DragSortCallback(list.adapter as RoleSortAdapter)
        // Dragging row 4 (幽默风趣) to row 0 puts it first again; clearView ends the drag, and sure
        // saves the order.
        drag.onMove(list, list.holder(4), list.holder(0))
        drag.clearView(list, list.holder(0))
        edit.v(R.id.sureBtn).performClick()
        home.tap(R.id.tab_juese_view)
        home.tap(R.id.tab_home_View)
        // After a tab switch, the home tab shows the saved order.
        assertEquals(men + "+", home.grid())
        assertEquals(men, stored("男"))
    }

    @Test fun homeTabVipNeedsLoginKeyboardButtonFollowsKeyboardStateBallCloses() {
        backend()
        val home = home()
        // Without a user, the VIP button does not open the purchase page.
        home.v(R.id.to_vip_btn).performClick()
        assertNotEquals(VipBuyActivity::class.java.name, home.started())
        SingletonData.user = MiyuUser(7, 0, 0, "100007", null, null, null, "小米", null, null, null, null)
        // Once a user is set, the top-right button opens the purchase page.
        home.v(R.id.top_right_vip_btn).performClick()
        assertEquals(VipBuyActivity::class.java.name, home.started())
        home.v(R.id.actionButton).performClick()
        // With no input method enabled, the action button opens the set-up guide.
        assertEquals(AddKeyboardActivity::class.java.name, home.started())
        // enabled but not the default: still the set-up guide (no default input method set)
        val ime = "${home.packageName}/.keyboardService.MiyuKeyboardService"
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, ime)
        home.v(R.id.actionButton).performClick()
        assertEquals(AddKeyboardActivity::class.java.name, home.started())
        // Only when the keyboard is also the default does the button open the chat page.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        home.v(R.id.actionButton).performClick()
        assertEquals(ChatTempActivity::class.java.name, home.started())
        home.v(R.id.floatBall_close_btn).performClick()
        // Close hides the floating ball.
        assertEquals(View.GONE, home.v(R.id.float_ball_view).visibility)
    }
}
