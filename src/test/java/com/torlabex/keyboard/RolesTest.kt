/*
 * Tests the role library fragment, search, role editing, the sex setting and the chat try-out
 * page. setUp starts the backend, empties the shared role list and registers an EventBus
 * subscriber, which tearDown unregisters, so each test can assert exactly which RefreshEvents its
 * actions posted. Roles live in MMKV as a Gson JSON array of RoleItem under local_role_list_key_男.
 * storeRoles seeds that array with ids and tag names of the form r<id>, and storedIds reads the
 * ids back to compare with what the screens saved.
 */
package com.torlabex.keyboard

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.torlabex.keyboard.adapter.DragSortCallback
import com.torlabex.keyboard.adapter.RoleSortAdapter
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.SingletonData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RolesTest {
    class Events {
        /**
         * Events are kept in arrival order, and tests compare the whole list.
         */
        val got = mutableListOf<RefreshEvent>()
        // TorlaBex posts appForEnter whenever the app comes to the foreground
        @Subscribe fun on(event: RefreshEvent) { if (event.pageName != "appForEnter") got += event }
    }

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty got list.
     */
    private val events = Events()
    private val mmkv get() = MMKV.defaultMMKV()

    @Before fun setUp() {
        backend()
        // Clearing the shared singleton keeps roles from a previous test out.
        SingletonData.roleList.clear()
        EventBus.getDefault().register(events)
    }

    @After fun tearDown() = EventBus.getDefault().unregister(events)

    private fun storeRoles(vararg ids: Int) =
        mmkv.encode("local_role_list_key_男", Gson().toJson(ids.map { RoleItem(id = it, tag_name = "r$it") }))

    private fun storedIds() = Gson().fromJson(mmkv.decodeString("local_role_list_key_男"), Array<RoleItem>::class.java).map { it.id }

    @Test fun roleLibraryChoosesACategoryAndAddsAndRemovesARole() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, IndexOneFragment()).commitNow()
        val cates = activity.findViewById<RecyclerView>(ResourceIds.id.cate_role_view)!!
        val roles = activity.findViewById<RecyclerView>(ResourceIds.id.list_role_view)!!
        // The last category (4) is chosen by itself; then a tap chooses the first one.
        assertTrue(idleUntil { roles.adapter?.itemCount == 1 && roles.texts() == listOf("文艺青年") })
        assertEquals(4, cates.adapter!!.itemCount)
        // Tapping the first category reloads the list with its two roles.
        cates.holder(0).itemView.performClick()
        assertTrue(idleUntil { roles.texts() == listOf("幽默风趣", "霸道总裁") })

        // The second row's check toggles that role. The first tap stores id 3 and posts a HomePage
        // refresh, and the second tap removes it again, leaving an empty list.
        val check = roles.holder(1).itemView.findViewById<View>(ResourceIds.id.checkIcon)!!
        check.performClick()
        assertEquals(listOf(3), storedIds())
        assertTrue(events.got.contains(RefreshEvent("HomePage", "refreshLocal")))
        check.performClick()
        assertEquals(emptyList<Int>(), storedIds())
    }

    @Test fun searchShowsMatchesOrNoData() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(ResourceIds.id.rvSearchResults)!!
        val noData = activity.findViewById<View>(ResourceIds.id.noData)!!
        activity.findViewById<EditText>(ResourceIds.id.etSearch)!!.setText("高情商")
        activity.findViewById<View>(ResourceIds.id.search_btn)!!.performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        assertEquals(listOf("高情商", "高情商"), list.texts())
        assertEquals(View.GONE, noData.visibility)

        activity.findViewById<EditText>(ResourceIds.id.etSearch)!!.setText("没有这个")
        activity.findViewById<View>(ResourceIds.id.search_btn)!!.performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
        assertEquals(View.VISIBLE, noData.visibility)
    }

    @Test fun roleEditReordersAcrossARowRemovesAndSavesTheOrderShown() {
        storeRoles(1, 2, 3, 4, 5, 6)
        val activity = Robolectric.buildActivity(RoleEditActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(ResourceIds.id.rcy_role_view)!!
        // The drag callback is driven directly. onMove followed by clearView is the order a
        // finished drag goes through.
        val drag = DragSortCallback(list.adapter as RoleSortAdapter)
        // three a row: the second cell dragged onto the second row's second cell
        drag.onMove(list, list.holder(1), list.holder(4))
        // After the move the order is 1,3,4,5,2,6: r2 left position 1, and reinserting it at 4
        // shifts r3 to r5 up by one.
        drag.clearView(list, list.holder(4))
        // Deletes position 5, now r6, leaving the five roles asserted next.
        list.holder(5).itemView.findViewById<View>(ResourceIds.id.deleteIcon)!!.performClick()
        assertEquals(listOf("r1", "r3", "r4", "r5", "r2"), list.texts(ResourceIds.id.itemName))
        assertEquals(listOf(1, 2, 3, 4, 5, 6), storedIds()) // nothing saved before "sure"
        activity.findViewById<View>(ResourceIds.id.sureBtn)!!.performClick()
        // The sure button saves the shown order to MMKV and to the in-memory list, posts HomePage
        // then RolePage refreshes, and closes.
        assertEquals(listOf(1, 3, 4, 5, 2), storedIds())
        assertEquals(listOf(1, 3, 4, 5, 2), SingletonData.roleList.map { it.id })
        assertEquals(listOf(RefreshEvent("HomePage", "refreshLocal"), RefreshEvent("RolePage", "refreshLocal")), events.got)
        assertTrue(activity.isFinishing)
    }

    @Test fun roleEditKeepsTheLastRoleAndGoesToRoles() {
        storeRoles(1)
        val activity = Robolectric.buildActivity(RoleEditActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(ResourceIds.id.rcy_role_view)!!
        list.holder(0).itemView.findViewById<View>(ResourceIds.id.deleteIcon)!!.performClick()
        // With one role left, delete is refused: the item stays and a toast is shown.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("至少保留一个", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(ResourceIds.id.toRoleBtn)!!.performClick()
        assertTrue(activity.isFinishing)
        // Advancing 300 ms lets the ChangePage event with value 0 arrive before the event list is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(RefreshEvent("ChangePage", "0")), events.got)
    }

    @Test fun sexSettingSavesTheChoice() {
        val activity = Robolectric.buildActivity(SexSettingActivity::class.java).setup().get()
        activity.findViewById<View>(ResourceIds.id.sex_select)!!.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        // Picks list position 1 in the dialog and confirms. The choice shows in tv_sex, is saved
        // under local_user_sex_key and is posted to HomePage as the event value.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("女", activity.findViewById<TextView>(ResourceIds.id.tv_sex)!!.text.toString())
        assertEquals("女", mmkv.decodeString("local_user_sex_key"))
        assertEquals(listOf(RefreshEvent("HomePage", "女")), events.got)
    }

    @Test fun chatTryOutShowsBubblesAndCopiesLines() {
        val activity = Robolectric.buildActivity(ChatTempActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(ResourceIds.id.etSearch)!!
        input.setText("你好呀")
        // A single key-down Enter sends the typed text as one chat bubble.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        val chat = activity.findViewById<RecyclerView>(ResourceIds.id.rcy_chat_view)!!
        assertEquals(1, chat.adapter!!.itemCount)
        assertEquals("你好呀", chat.holder(0).itemView.findViewById<TextView>(ResourceIds.id.tv_content)!!.text.toString())

        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Each copy row puts its fixed line on the clipboard, and the clip is checked after every
        // click.
        mapOf(ResourceIds.id.copy_text_one to "在干嘛？", ResourceIds.id.copy_text_two to "我有点累了",
            ResourceIds.id.copy_text_three to "我去洗澡了").forEach { (id, line) ->
            activity.findViewById<View>(id)!!.performClick()
            assertEquals(line, clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }
}
