/*
 * Tests the two VIP purchase pages, VipBuyActivity and StartVipBuyActivity, end to end against the
 * test backend, checking the price and review lists, pay-way choice, WeChat and Alipay outcomes,
 * the retention dialog and the agreement links. Each test starts from setUp, which calls backend()
 * to get an access token and resets the pay hooks, then opens a page through open(), which waits
 * until the prices arrive. Tests that pay call loggedIn first, with their own phone number, so
 * their orders can be picked out by user id. On the paid paths, markPaid must run before the pay
 * answer arrives, so that the user fetched afterwards already carries vip_info.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.torlabex.keyboard.adapter.VipPriceListAdapter
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.torlabex.keyboard.netApiService.MiyuUser
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WXPayEntryActivity
import com.torlabex.keyboard.wxapi.WeChatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * Set by backend(), which also clears SingletonData's user fields, so each test starts logged
     * out but holding a token.
     */
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        server = backend()
        WeChatHelper.init(app, "YOUR_WECHAT_APP_ID")
        // Cleared so tests can wait for it to become non-null, the sign that the app has sent its
        // WeChat pay request.
        WeChatHelper.onPayBlock = null
        // PayTask's status is a static field that outlives a test, so the 9000 set by the Alipay
        // success test must not leak into the next one.
        PayTask.setResultStatus("6001")
    }

    /** Opens a VIP page and waits for its price rows, laid out. */
    private fun <T : Activity> open(page: Class<T>): T {
        val activity = Robolectric.buildActivity(page).setup().get()
        // Prices arrive on another thread; a missing adapter counts as zero rows, so this waits
        // until the list is both attached and filled.
        assertTrue(idleUntil { (prices(activity).adapter?.itemCount ?: 0) > 0 })
        return activity
    }

    private fun prices(activity: Activity) = list(activity, R.id.vip_price_view)

    /**
     * Measures and lays the list out again on each call, so rows bound since the last pass exist
     * as children for getChildAt; the returned list is the same view.
     */
    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)!!.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 600)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /**
     * The server is shared by every test in the sandbox, so orders are told apart by user_id, and
     * each test logs in with a different phone number.
     */
    private fun orders(user: MiyuUser) = server.orders().filter { it["user_id"].asInt == user.id }

    /** Plays WeChat's part: its response to the pay request, sent to the app's WXPayEntryActivity. */
    private fun wechatAnswers(errCode: Int) {
        val bundle = Bundle()
        // toBundle writes errCode into the bundle that WXPayEntryActivity later reads back.
        PayResp().apply { this.errCode = errCode }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            token = "com.tencent.mm.openapi.token"
            this.bundle = bundle
        })
        // Under Robolectric, send only records the started intent; this takes it back and runs
        // WXPayEntryActivity with it.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Runs what the entry activity posted, so a toast can be asserted straight after this
        // call.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Only the difference before and after a payment is checked, so events left by earlier tests
     * do not matter.
     */
    private fun payEvents() = server.events().count { it["event_type"].asInt == 3 }

    @Test fun vipPageListsLocationOnePricesAndATapSelectsOne() {
        val list = prices(open(VipBuyActivity::class.java))
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("连续包月", "季度会员", "年度会员"), (0..2).map { text(list.getChildAt(it), R.id.price_title_tv) })
        // Row 0 is selected before any tap.
        assertTrue(list.getChildAt(0).isSelected)
        list.getChildAt(2).performClick()
        // Called only to lay the list out again, so the rows show the selection made by the click.
        prices(list.context as Activity)
        assertEquals(2, (list.adapter as VipPriceListAdapter).selectedIndex)
        assertTrue(list.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
    }

    @Test fun alipayAnswersUnpaidAndTheUserStaysWithoutVip() {
        val user = loggedIn("13800000001")
        val activity = open(VipBuyActivity::class.java)
        // Switches the pay way to Alipay; without this tap the order is made as "wechat", as the
        // WeChat tests show.
        activity.findViewById<View>(R.id.pay_way_change)!!.performClick()
        activity.findViewById<View>(R.id.payButton)!!.performClick()
        // PayTask answers 6001 from setUp, so the page reports a cancelled payment.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "用户取消支付" })
        assertEquals("alipay", orders(user).single()["pay_type"].asString)
        assertEquals("unpaid", orders(user).single()["status"].asString)
        assertNull(SingletonData.user!!.vip_info)
    }

    @Test fun wechatPayFailedLeavesNoVip() {
        val user = loggedIn("13800000002")
        val events = payEvents()
        open(VipBuyActivity::class.java).findViewById<View>(R.id.payButton)!!.performClick()
        // Waits until the app has registered its callback for WeChat's answer; answering earlier
        // would have no receiver.
        assertTrue(idleUntil { WeChatHelper.onPayBlock != null })
        wechatAnswers(BaseResp.ErrCode.ERR_COMM)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals("wechat", orders(user).single()["pay_type"].asString)
        assertTrue(server.user(user.id)["vip_info"].isJsonNull)
        // A failed payment adds no pay event.
        assertEquals(events, payEvents())
    }

    @Test fun paidOrderRecordsThePayEventAndRefetchesTheVipUser() {
        val user = loggedIn("13800000003")
        val events = payEvents()
        open(VipBuyActivity::class.java).findViewById<View>(R.id.payButton)!!.performClick()
        assertTrue(idleUntil { WeChatHelper.onPayBlock != null })
        // True only if the order was found; marking it paid before WeChat answers lets the user
        // fetch started by ERR_OK see the VIP.
        assertTrue(server.markPaid(orders(user).single()["order_id"].asString))
        wechatAnswers(BaseResp.ErrCode.ERR_OK)
        assertTrue(idleUntil { SingletonData.user?.vip_info != null })
        assertTrue(idleUntil { payEvents() == events + 1 })
    }

    @Test fun backShowsTheRetentionDialogWhoseImageStartsThePayment() {
        val user = loggedIn("13800000004")
        val activity = open(VipBuyActivity::class.java)
        // Back does not close the page; it shows a retention dialog first.
        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ivDialogImage)!!.performClick()
        assertFalse(dialog.isShowing)
        // Tapping the image closes the dialog and creates an order, while the page stays open.
        assertTrue(idleUntil { orders(user).size == 1 })
        assertFalse(activity.isFinishing)
    }

    @Test fun aPayTapWithoutLoadedPricesDoesNothing() {
        // A token the stand-in refuses: the prices never load.
        SingletonData.access_token = "refused"
        for (page in listOf(VipBuyActivity::class.java, StartVipBuyActivity::class.java)) {
            val activity = Robolectric.buildActivity(page).setup().get()
            activity.findViewById<View>(R.id.payButton)!!.performClick()
            activity.findViewById<View>(R.id.pay_way_change)!!.performClick()
            activity.findViewById<View>(R.id.payButton)!!.performClick()
            // Only runs the looper for about 300 ms, so that any late answer or click handler
            // would have a chance to act.
            idleUntil(300) { false }
            assertNull(prices(activity).adapter)
            assertFalse(activity.isFinishing)
        }
    }

    @Test fun startVipPageListsLocationTwoPricesAndFourReviews() {
        val activity = open(StartVipBuyActivity::class.java)
        val list = prices(activity)
        assertEquals(listOf("新人月卡", "新人年卡"), (0 until list.adapter!!.itemCount).map { text(list.getChildAt(it), R.id.price_title_tv) })
        // Second list on the start page, laid out in the same way as the prices.
        val reviews = list(activity, R.id.vip_comment_view)
        assertEquals(4, reviews.adapter!!.itemCount)
        assertEquals("晴天鱼儿", text(reviews.getChildAt(0), R.id.user_name))
    }

    @Test fun agreementLinksOpenUrlActivity() {
        val activity = open(VipBuyActivity::class.java)
        for ((link, url) in listOf(R.id.user_Agreement to "https://keyboard-app.example/tos.html",
                R.id.user_xuFei_xieYi to "https://keyboard-app.example/subscription/index.html")) {
            activity.findViewById<View>(link)!!.performClick()
            // nextStartedActivity consumes each intent, so every loop pass checks only its own
            // link.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(UrlActivity::class.java.name, next.component!!.className)
            assertEquals(url, next.getStringExtra("Xie_yi_url"))
        }
    }

    @Test fun startVipAlipaySuccessRecordsThePayEventAndRefetchesTheVipUser() {
        val user = loggedIn("13800000005")
        val events = payEvents()
        // Set before the page opens, so this payV2 call answers 9000.
        PayTask.setResultStatus("9000")
        val activity = open(StartVipBuyActivity::class.java)
        activity.findViewById<View>(R.id.pay_way_change)!!.performClick()
        activity.findViewById<View>(R.id.payButton)!!.performClick()
        // Waits (at most 10 s) without running the main looper: Alipay's answer and the user fetch
        // that it starts come only after the order is marked paid.
        val end = System.currentTimeMillis() + 10_000
        while (orders(user).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        // The order id becomes known only once the app's create-order request has reached the
        // server.
        assertTrue(server.markPaid(orders(user).single()["order_id"].asString))
        assertTrue(idleUntil { SingletonData.user?.vip_info != null })
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(idleUntil { payEvents() == events + 1 })
    }
}
