/*
 * Runs the VIP purchase screen: it loads price plans through PayViewModel, lists those whose
 * location is 1 in a horizontal RecyclerView, and pays for the chosen plan with WeChat or Alipay.
 * onCreate wires every click and the price observer, then asks for prices and user info.
 * refreshPriceUI fills the adapter and priceList from one filtered list, and the pay methods index
 * priceList with the adapter's selectedIndex. The chosen payment way is held only in the
 * isSelected state of payWayWx and payWayZfb, which didPay reads. A pay reply arrives through
 * payResult and goes to the Alipay SDK on an IO coroutine or to WeChatHelper.
 */
package com.torlabex.keyboard

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.torlabex.keyboard.adapter.VipPriceListAdapter
import com.torlabex.keyboard.databinding.ActivityVipBuyBinding
import com.torlabex.keyboard.entity.PriceItem
import com.torlabex.keyboard.netApiService.ApiResponse
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.PayViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WeChatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ToastUtil

class VipBuyActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so the companion entry points that read it work only after onCreate
     * has run.
     */
    private lateinit var binding: ActivityVipBuyBinding
    // 价格列表
    var priceListRecyclerView: RecyclerView? = null
    /**
     * Starts empty and is replaced only by refreshPriceUI, which keeps it the same list, in the
     * same order, that the adapter shows.
     */
    var priceList: List<PriceItem> = listOf()
    private val payViewModel: PayViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statView, isHideStatus and statusBarDark fix the bar setup here: dark status-bar text,
        // the bar shown, and no status-bar view passed.
        var barInit = ImmersionBar.with(this)
        barInit.statusBarDarkFont(statusBarDark())
        barInit.statusBarView(statView)
        barInit.hideBar(if (isHideStatus) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
        barInit.init()
        binding = ActivityVipBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            didToBack()
        }

        binding.payButton.setOnClickListener {
            didPay()
        }

        // Shows only the selected way. The renewal-agreement text and its joining text stay
        // visible only while WeChat is chosen. For example, with WeChat selected, a tap selects
        // and shows Alipay and hides WeChat and both texts.
        binding.payWayChange.setOnClickListener {
            if (binding.payWayWx.isSelected){
                binding.payWayWx.isSelected = false
                binding.payWayWx.visibility = View.GONE
                binding.payWayZfb.isSelected = true
                binding.payWayZfb.visibility = View.VISIBLE
                binding.userXuFeiXieYi.visibility = View.GONE
                binding.userXieYiAnd.visibility = View.GONE
            }else{
                binding.payWayWx.isSelected = true
                binding.payWayWx.visibility = View.VISIBLE
                binding.payWayZfb.isSelected = false
                binding.payWayZfb.visibility = View.GONE
                binding.userXuFeiXieYi.visibility = View.VISIBLE
                binding.userXieYiAnd.visibility = View.VISIBLE
            }
        }
        // WeChat starts selected, with the renewal texts shown. Alipay's visibility stays whatever
        // the layout gives it.
        binding.payWayWx.isSelected = true
        binding.userXuFeiXieYi.visibility = View.VISIBLE
        binding.userXieYiAnd.visibility = View.VISIBLE
        priceListRecyclerView = binding.vipPriceView
        priceListRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        //点击会员协议
        binding.userAgreement.setOnClickListener {
           didXieyi("https://keyboard-app.example/tos.html")
        }
        //点击续费协议
        binding.userXuFeiXieYi.setOnClickListener {
           didXieyi("https://keyboard-app.example/subscription/index.html")
        }
        //点击切换支付选项
        binding.payWayZfb.setOnClickListener {
            binding.payWayZfb.isSelected = true
            binding.payWayWx.isSelected = false
        }
        binding.payWayWx.setOnClickListener {
            binding.payWayZfb.isSelected = false
            binding.payWayWx.isSelected = true
        }

        //监听价格列表返回
        payViewModel.eventResult.observe(this) { response ->
            refreshPriceUI(response?.data)
        }
        // Requested after the observer above is attached, so the reply reaches refreshPriceUI.
        payViewModel.getPriceList()
        refreshUserInfo()
    }

    val statView: View?
        get() = null

    val isHideStatus: Boolean
        get() = false

    fun statusBarDark() :Boolean {
        return true
    }


    /**
     * With an empty userId nothing is observed or fetched. The observer takes the result but does
     * nothing with it.
     */
    private fun refreshUserInfo() {
        val userId = SingletonData.userId
        // 判断用户Id不为空
        if (userId.isEmpty()) {
            return
        }
        loginViewModel.eventResult.observe(this) { _ ->
        }
        loginViewModel.getUserInfo()
    }

    /**
     * A tap on the dialog image dismisses it and pays with the current way. A tap on the message
     * text finishes the activity and then dismisses the dialog.
     */
    private fun didToBack() {
        var dialog = VipBuyBackDialog(this)
        dialog.showDialog()
        val dialogImage = dialog.findViewById<ImageView>(R.id.ivDialogImage)
        val loadingMessage = dialog.findViewById<TextView>(R.id.tv_loading_message)

        dialogImage.setOnClickListener {
            dialog.dismiss()
            didPay()
        }
        loadingMessage.setOnClickListener {
            this.finish()
            dialog.dismiss()
        }
    }

    /**
     * Null data leaves the current list and adapter untouched. Otherwise each map is written back
     * to JSON and read as a PriceItem, and only location 1 is kept. For example, items with
     * locations 1, 2 and 1 give two cards and a priceList of size 2. Data that is not a list of
     * maps installs an empty adapter.
     */
    private fun refreshPriceUI(data: Any?) {
        if (null != data) {
            val dataArray = convertToArrayListOfMaps(data)
            val filteredList = mutableListOf<PriceItem>()
            if (dataArray != null) {
                for (item in dataArray) {
                    val jsonString = Gson().toJson(item)
                    val priceItem = Gson().fromJson(jsonString, PriceItem::class.java)
                    if (priceItem.location == 1) {
                        filteredList.add(priceItem)
                    }
                }
            }
            priceListRecyclerView?.adapter = VipPriceListAdapter(filteredList)
            priceList = filteredList
        }
    }

    /**
     * Gives the list back only when it is an ArrayList whose every element is a LinkedTreeMap,
     * which is how Gson holds untyped JSON objects. An empty ArrayList passes, because all is true
     * on no elements. The key and value types are cast without a check.
     */
    fun convertToArrayListOfMaps(data: Any): ArrayList<LinkedTreeMap<String, Any>>? {
        if (data is ArrayList<*> && data.all { it is LinkedTreeMap<*, *> }) {
            return data as ArrayList<LinkedTreeMap<String, Any>>
        }
        return null
    }

    /**
     * UrlActivity receives the page under the extra key "Xie_yi_url".
     */
    private fun didXieyi(html: String){
        val intent = Intent(this, UrlActivity::class.java)
        intent.putExtra("Xie_yi_url", html)
        startActivity(intent)
    }

    /**
     * Alipay runs only when payWayZfb is selected. Any other state, including neither view
     * selected, goes to WeChat.
     */
    private fun didPay() {
        if (binding.payWayZfb.isSelected) {
            aliWayPay()
        } else {
            wxWayPay()
        }
    }

    /**
     * Colours the bracketed agreement title by finding its start in an identical copy of the
     * message text. The span then runs for the title's length. Both buttons only dismiss the
     * dialog.
     */
    private fun xuFeiAlert() {
        val spannable = SpannableStringBuilder("我已阅读《自动续费服务协议》，知晓和同意会员到期后将48元/月自动续费")
        val color = Color.parseColor("#6061FF")
        var name = "我已阅读《自动续费服务协议》，知晓和同意会员到期后将48元/月自动续费"
        var startIndex = name.indexOf("《自动续费服务协议》")
        val span1 = ForegroundColorSpan(color)
        spannable.setSpan(span1, startIndex, startIndex + "《自动续费服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(spannable)
        builder.setPositiveButton("继续购买") { dialog, _ ->
            dialog.dismiss()
        }
        builder.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun wxWayPay() {
        // The selected index is read against priceList, which refreshPriceUI fills from the same
        // filtered list it hands to the adapter, so the two stay aligned. Before the prices have
        // loaded there is no adapter and a tap does nothing.
        val priceListAdapter = priceListRecyclerView?.adapter as? VipPriceListAdapter ?: return
        val priceIndex = priceListAdapter.selectedIndex
        val price = priceList[priceIndex]
        // A reply is handed on only when its data is a Map, and a null or differently shaped reply
        // is ignored.
        payViewModel.payResult.observe(this) { response ->
            val data =  response?.data as? Map<String, Any>
            if (data != null) {
                launchWxpay(data)
            }
        }
        // The order request is sent only when SingletonData.user is set. Otherwise the tap sends
        // nothing and shows nothing.
        SingletonData.user?.let { user ->
            payViewModel.wxPay(price.id.toString(), user.id.toString())
        }

    }

    /**
     * Follows the same steps as wxWayPay, except the reply's data must be a String of order info
     * for launchAlipay.
     */
    private fun aliWayPay(){
        val priceListAdapter = priceListRecyclerView?.adapter as? VipPriceListAdapter ?: return
        val priceIndex = priceListAdapter.selectedIndex
        val price = priceList[priceIndex]
        payViewModel.payResult.observe(this) { response ->
            val data =  response?.data as? String
            if (data != null) {
                launchAlipay(data)
            }
        }
        SingletonData.user?.let { user ->
            payViewModel.aliPay(price.id.toString(), user.id.toString())
        }
    }

    // 支付宝拉起支付
    private fun launchAlipay(orderInfo: String) {
        payViewModel.clearPayResult()
        // payV2 runs on the IO dispatcher and blocks until the SDK returns. Its result map is then
        // read on Main, where toasts and the user-info refresh are allowed.
        lifecycleScope.launch(Dispatchers.IO) {
            val alipay = PayTask(this@VipBuyActivity)
            val result = alipay.payV2(orderInfo, true)
            withContext(Dispatchers.Main) {
                // A missing resultStatus becomes "" and falls to the failure toast. Only "9000"
                // records the pay event and reloads user info.
                when (result["resultStatus"] ?: "") {
                    "9000" -> {
                        ToastUtil.showToast("支付成功")
                        RecordEvent.eventAppPay()
                        refreshUserInfo()
                    }
                    "6001" -> {
                        ToastUtil.showToast("用户取消支付")
                    }
                    else -> {
                        ToastUtil.showToast("支付失败")
                    }
                }
            }

        }
    }

    /**
     * Payment starts only when all six fields are present as Strings. If any is missing or of
     * another type, for example a numeric timestamp, nothing launches and no message appears.
     */
    private fun launchWxpay(it: Map<String, Any>) {
        payViewModel.clearPayResult()
        val appId = it["appid"] as? String
        val mchId = it["partnerid"] as? String
        val prepayId = it["prepayid"] as? String
        val nonceStr = it["noncestr"] as? String
        val timeStamp = it["timestamp"] as? String
        val sign = it["sign"] as? String
        if (appId != null && mchId != null && prepayId != null && nonceStr != null && timeStamp != null && sign != null) {
            // Set before payWithWeChat, so refreshUserInfo is already in place whenever
            // WeChatHelper calls onPayBlock.
            WeChatHelper.onPayBlock = this::refreshUserInfo
            WeChatHelper.payWithWeChat(appId, mchId, prepayId, nonceStr, timeStamp, sign)
        }
    }

    companion object {
        // Entry points of the Java helpers (VipBuyClickListener, VipBuyBackDialogClickListener,
        // VipBuyResponseHandler, MultiActivityDialogClickListener): each hands on to what this
        // screen already does, the clicks to the listeners that onCreate and didToBack set.
        @JvmStatic fun onBackClick(activity: VipBuyActivity, view: View) { activity.binding.btnBack.callOnClick() }
        @JvmStatic fun onPayClick(activity: VipBuyActivity, view: View) { activity.binding.payButton.callOnClick() }
        @JvmStatic fun onPayWayChangeClick(activity: VipBuyActivity, view: View) { activity.binding.payWayChange.callOnClick() }
        @JvmStatic fun onUserAgreementClick(activity: VipBuyActivity, view: View) { activity.binding.userAgreement.callOnClick() }
        @JvmStatic fun onRenewalAgreementClick(activity: VipBuyActivity, view: View) { activity.binding.userXuFeiXieYi.callOnClick() }
        @JvmStatic fun onAlipayClick(activity: VipBuyActivity, view: View) { activity.binding.payWayZfb.callOnClick() }
        @JvmStatic fun onWxPayClick(activity: VipBuyActivity, view: View) { activity.binding.payWayWx.callOnClick() }
        /**
         * These two look up the views on the dialog passed in and fire the listeners that
         * didToBack set on that same dialog.
         */
        @JvmStatic fun onFirstBackDialogClick(activity: VipBuyActivity, dialog: VipBuyBackDialog, view: View) { dialog.findViewById<View>(R.id.ivDialogImage).callOnClick() }
        @JvmStatic fun onSecondBackDialogClick(activity: VipBuyActivity, dialog: VipBuyBackDialog, view: View) { dialog.findViewById<View>(R.id.tv_loading_message).callOnClick() }
        /**
         * Each response hook returns Any. The pay hooks give Unit when the data is not the
         * expected Map or String, matching the observers in wxWayPay and aliWayPay.
         */
        @JvmStatic fun onPriceResponse(activity: VipBuyActivity, response: ApiResponse?): Any = activity.refreshPriceUI(response?.data)
        @JvmStatic fun onWxPayResponse(activity: VipBuyActivity, response: ApiResponse?): Any = (response?.data as? Map<String, Any>)?.let { activity.launchWxpay(it) } ?: Unit
        @JvmStatic fun onAlipayResponse(activity: VipBuyActivity, response: ApiResponse?): Any = (response?.data as? String)?.let { activity.launchAlipay(it) } ?: Unit
        /**
         * Both only dismiss the dialog, as the buttons in xuFeiAlert do.
         */
        @JvmStatic fun onFirstDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
        @JvmStatic fun onSecondDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
