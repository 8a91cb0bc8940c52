/*
 * Runs a VIP purchase screen. It loads price plans through PayViewModel and lists only the plans
 * whose location is 2, shows a fixed row of member comments, and lets the user pick WeChat or
 * Alipay. The pay button picks the route from whichever pay-way view is selected, and reads the
 * chosen plan by the price adapter's selectedIndex from priceList, which refreshPriceUI sets
 * together with that adapter. The order comes back through viewModel.payResult: a field map is
 * handed to WeChatHelper, or an order string is run through the Alipay PayTask. A successful
 * payment then asks LoginViewModel for fresh user info.
 */
package com.torlabex.keyboard

import util.ToastUtil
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
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.adapter.VipCommentListAdapter
import com.torlabex.keyboard.adapter.VipPriceListTwoAdapter
import com.torlabex.keyboard.databinding.ActivityStartVipBuyBinding
import com.torlabex.keyboard.entity.PriceItem
import com.torlabex.keyboard.entity.VipComment
import com.torlabex.keyboard.netApiService.ApiResponse
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.PayViewModel
import com.torlabex.keyboard.netApiService.RecordEvent
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WeChatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartVipBuyActivity: AppCompatActivity() {
    /**
     * Assigned in onCreate, so anything that reads it earlier, including the companion entry
     * points, would throw.
     */
    private lateinit var binding: ActivityStartVipBuyBinding
    private val viewModel: PayViewModel by viewModels()

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Its adapter, once refreshPriceUI sets one, is where both pay routes read the selected plan
     * index.
     */
    var priceListRecyclerView : RecyclerView? = null
    /**
     * Does nothing when SingletonData.userId is empty; otherwise registers an observer on
     * eventResult and then requests the user info.
     */
    private fun refreshUserInfo() {
        val userId = SingletonData.userId
        if (userId.isNotEmpty()) {
                loginViewModel.eventResult.observe(this) { data ->

                }
                loginViewModel.getUserInfo()
        }
    }
    /**
     * Empty until prices load. Its positions match the adapter built from the same list in
     * refreshPriceUI.
     */
    var priceList : List<PriceItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configure the immersive status bar
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(this.statusBarDark())
        immersionBar.statusBarView(this.getStatView())
        immersionBar.hideBar(if (this.isHideStatus()) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
        // init applies the font, status view and hide settings chosen just above.
        immersionBar.init()
        binding = ActivityStartVipBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            didToBack()
        }
        binding.payButton.setOnClickListener {
            didPay()
        }
        // Keeps exactly one pay way visible and selected. The renewal agreement views show only
        // with WeChat. For example, with WeChat selected a tap makes Alipay visible and selected
        // and hides both agreement views, and the next tap restores WeChat.
        binding.payWayChange.setOnClickListener {
            if(binding.payWayWx.isSelected){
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
        // WeChat is the default route, matching the agreement views made visible below.
        binding.payWayWx.isSelected = true

        binding.userXuFeiXieYi.visibility = View.VISIBLE
        binding.userXieYiAnd.visibility = View.VISIBLE

        priceListRecyclerView = binding.vipPriceView
        priceListRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        var commentListRecyclerView = binding.vipCommentView
        commentListRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Fixed comment data built here, not fetched.
        val commentList = listOf(VipComment(1, "晴天鱼儿", "这个聊天话术键盘简直是社交救星！每次遇到不知道怎么回复的消息，打开它就能找到合适的话术，帮我轻松化解尴尬，真的太实用", "http://media.example/upload/uploadfile/20250512/780459207869620224.jpg"),
            VipComment(2, "清风明月", "不得不夸夸这个聊天话术键盘，分类超级详细，无论是职场交流、朋友闲聊还是恋爱沟通，都能找到对应的话术，让我的聊天变得更加顺畅，爱了爱了！", "http://media.example/upload/uploadfile/20250512/780459251754622976.jpg"),
            VipComment(3, "晚风漫步", "强烈推荐这个聊天话术键盘！对于我这种不太擅长表达的人来说，它就像一个贴心的小助手，随时随地提供各种聊天思路，让我在社交场合更加自信", "http://media.example/upload/uploadfile/20250512/780459372517023744.jpg"),
            VipComment(4, "橘子汽水", "用了聊天话术键盘之后，我发现聊天变得轻松又愉快。它不仅能提供即时的回复建议，还能帮助我学习不同的沟通技巧，真的是一款宝藏应用！", "http://media.example/upload/uploadfile/20250512/780459574875414528.jpg")
        )
        var commentListAdapter = VipCommentListAdapter(this, commentList)
        commentListRecyclerView.adapter = commentListAdapter
        binding.userAgreement.setOnClickListener {
            didXieyi("https://docs.example/tos.html")
        }
        binding.userXuFeiXieYi.setOnClickListener {
            didXieyi("https://docs.example/subscription/index.html")
        }

        // Unlike payWayChange, these two listeners change only the selection, not visibility.
        binding.payWayZfb.setOnClickListener {
            binding.payWayZfb.isSelected = true
            binding.payWayWx.isSelected = false
        }
        binding.payWayWx.setOnClickListener {
            binding.payWayZfb.isSelected = false
            binding.payWayWx.isSelected = true
        }

        // Each price response is passed to refreshPriceUI. The observer is registered before
        // getPriceList is called.
        viewModel.eventResult.observe(this) { result ->
            refreshPriceUI(result?.data)
        }

        viewModel.getPriceList()
        refreshUserInfo()
    }
    /**
     * The next three hooks feed the ImmersionBar setup: no separate status view, dark status font
     * and a shown bar.
     */
    fun getStatView(): View?  {
        return null
    }
    fun statusBarDark(): Boolean {
        return true
    }
    fun isHideStatus(): Boolean {
        return false
    }

    /**
     * Alipay is used only when its view is selected; any other state, including the initial one,
     * goes to WeChat.
     */
    private fun didPay(){
        if(binding.payWayZfb.isSelected){
            aliWayPay()
        }else{
            wxWayPay()
        }
    }
    /**
     * The dialog's views are looked up after showDialog. Tapping the image dismisses the dialog
     * and pays with the current selection; tapping the message closes this screen.
     */
    private fun didToBack(){
         val backDialog = VipBuyBackDialog(this)
        backDialog.showDialog()
        val ivDialogImage = backDialog.findViewById<ImageView>(R.id.ivDialogImage)
        val tvLoadingMessage = backDialog.findViewById<TextView>(R.id.tv_loading_message)
        ivDialogImage.setOnClickListener {
            backDialog.dismiss()
            didPay()
        }
        tvLoadingMessage.setOnClickListener {
            finish()
            backDialog.dismiss()
        }
    }
    /**
     * UrlActivity receives the address under the "Xie_yi_url" extra.
     */
    private fun didXieyi(url: String){
        val intent = Intent(this, UrlActivity::class.java).apply {
            putExtra("Xie_yi_url", url) // 传递 URL
        }
        startActivity(intent)
    }
    /**
     * The colour span covers the bracketed agreement title. That title, brackets included, is 10
     * characters, hence start + 10. Both buttons only dismiss the dialog.
     */
    private fun xuFeiAlert() {
        val message = "我已阅读《自动续费服务协议》，知晓和同意会员到期后将48元/月自动续费"
        val builder = SpannableStringBuilder(message)
        val color = Color.parseColor("#6061FF")
        val start = message.indexOf("《自动续费服务协议》")
        builder.setSpan(ForegroundColorSpan(color), start, start + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        AlertDialog.Builder(this).setTitle("提示").setMessage(builder)
            .setPositiveButton("继续购买") { dialog, _ -> dialog.dismiss() }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .show()
    }
    private fun wxWayPay() {
        // The price adapter is set only in refreshPriceUI, so a tap before the prices have loaded
        // does nothing.
        val selectedPosition = (priceListRecyclerView?.adapter as? VipPriceListTwoAdapter ?: return).selectedIndex
        // Valid because priceList and the adapter come from the same list.
        val info = priceList[selectedPosition]

        viewModel.payResult.observe(this) { result -> launchWxpay(result) }

        // No request is sent when SingletonData.user is null. The plan id and the user id are sent
        // as strings.
        SingletonData.user?.let { viewModel.wxPay(info.id.toString(), it.id.toString()) }
    }
    /**
     * Clears the pay result once a map arrives. Payment starts only if all six fields are Strings;
     * a missing field, or one parsed as a number, makes it return without paying.
     */
    private fun launchWxpay(result: ApiResponse?) {
            @Suppress("UNCHECKED_CAST")
            val data_map = result?.data as? Map<String, Any?>
            if (data_map != null) {
                viewModel.clearPayResult()
                val appId = data_map["appid"] as? String
                val partnerId = data_map["partnerid"] as? String
                val prepayId = data_map["prepayid"] as? String
                val nonceStr = data_map["noncestr"] as? String
                val timestamp = data_map["timestamp"] as? String
                val sign = data_map["sign"] as? String
                if (appId != null && partnerId != null && prepayId != null && nonceStr != null && timestamp != null && sign != null) {
                    // Set before payWithWeChat so that the helper's callback refreshes user info.
                    WeChatHelper.onPayBlock = {
                        refreshUserInfo()
                    }
                    WeChatHelper.payWithWeChat(appId, partnerId, prepayId, nonceStr, timestamp, sign)
                }
            }
    }
    private fun aliWayPay() {
        val selectedPosition = (priceListRecyclerView?.adapter as? VipPriceListTwoAdapter ?: return).selectedIndex
        val info = priceList[selectedPosition]

        // Only String data is treated as an Alipay order; anything else is ignored.
        viewModel.payResult.observe(this) { result ->
            val data = result?.data as? String
            if (data != null) {
                launchAlipay(data)
            }
        }

        SingletonData.user?.let { viewModel.aliPay(info.id.toString(), it.id.toString()) }

    }
    /**
     * A null param does nothing. Any other value is converted to a list of maps, and each map is
     * turned back into JSON and parsed as a PriceItem. If the conversion returns null, the adapter
     * and priceList are replaced with an empty list. For example, items with locations 1, 2 and 2
     * give two rows.
     */
    private fun refreshPriceUI(param: Any?) {
        param?.let { data ->
            var dataList = convertToArrayListOfMaps(data)
            var resultList = arrayListOf<PriceItem>()
            dataList?.forEach { mapData ->
                val jsonElement: String = Gson().toJson(mapData)
                val itemPriceInfoModel = Gson().fromJson(jsonElement, PriceItem::class.java)
                if (itemPriceInfoModel.location == 2){
                    resultList.add(itemPriceInfoModel)
                }
            }

            // Setting a new adapter resets the selection to whatever VipPriceListTwoAdapter starts
            // with.
            priceListRecyclerView?.adapter = VipPriceListTwoAdapter(resultList)
            priceList = resultList
        }
    }
    private fun launchAlipay(orderInfo: String) {
        viewModel.clearPayResult()
        // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher; toasts and the
        // refresh switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val payTask = PayTask(this@StartVipBuyActivity)
            val result = payTask.payV2(orderInfo, true)
            withContext(Dispatchers.Main) {
                // A missing resultStatus becomes "" and falls through to the failure toast.
                val resultStatus = result["resultStatus"] ?: ""
                // Only "9000" records the pay event and refreshes user info; "6001" gets its own
                // toast, and every other code shows the failure toast.
                if (resultStatus == "9000") {
                    ToastUtil.show("支付成功")
                    RecordEvent.eventAppPay()
                    refreshUserInfo()

                } else if (resultStatus == "6001") {
                    ToastUtil.show("用户取消支付")

                } else {
                    ToastUtil.show("支付失败")
                }
            }
        }
    }
    /**
     * Gson yields ArrayList of LinkedTreeMap for a JSON array of objects read into Any. An empty
     * list passes the check and comes back empty; any other type, or one element that is not a
     * map, gives null.
     */
    fun convertToArrayListOfMaps(data: Any): ArrayList<LinkedTreeMap<String, Any>>? {
        return if (data is ArrayList<*>) {
            val isTypeCorrect = data.all { it is LinkedTreeMap<*, *> }
            if (isTypeCorrect) {
                @Suppress("UNCHECKED_CAST")
                data as ArrayList<LinkedTreeMap<String, Any>>
            } else {
                null
            }
        } else {
            null
        }
    }

    companion object {
        // Entry points of the Java helpers (StartVipBuyClickListener, StartVipBuyBackDialogClickListener,
        // StartVipBuyResponseHandler, MultiActivityDialogClickListener): each hands on to what this
        // screen already does, the clicks to the listeners that onCreate and didToBack set.
        @JvmStatic fun onBackClick(activity: StartVipBuyActivity, view: View) { activity.binding.btnBack.callOnClick() }
        @JvmStatic fun onPayClick(activity: StartVipBuyActivity, view: View) { activity.binding.payButton.callOnClick() }
        @JvmStatic fun onPayWayChangeClick(activity: StartVipBuyActivity, view: View) { activity.binding.payWayChange.callOnClick() }
        @JvmStatic fun onUserAgreementClick(activity: StartVipBuyActivity, view: View) { activity.binding.userAgreement.callOnClick() }
        @JvmStatic fun onRenewalAgreementClick(activity: StartVipBuyActivity, view: View) { activity.binding.userXuFeiXieYi.callOnClick() }
        @JvmStatic fun onAlipayClick(activity: StartVipBuyActivity, view: View) { activity.binding.payWayZfb.callOnClick() }
        @JvmStatic fun onWxPayClick(activity: StartVipBuyActivity, view: View) { activity.binding.payWayWx.callOnClick() }
        @JvmStatic fun onFirstBackDialogClick(activity: StartVipBuyActivity, dialog: VipBuyBackDialog, view: View) { dialog.findViewById<View>(R.id.ivDialogImage).callOnClick() }
        @JvmStatic fun onSecondBackDialogClick(activity: StartVipBuyActivity, dialog: VipBuyBackDialog, view: View) { dialog.findViewById<View>(R.id.tv_loading_message).callOnClick() }
        /**
         * refreshPriceUI returns Unit, so the Any result is always Unit.
         */
        @JvmStatic fun onPriceResponse(activity: StartVipBuyActivity, response: ApiResponse?): Any = activity.refreshPriceUI(response?.data)
        @JvmStatic fun onWxPayResponse(activity: StartVipBuyActivity, response: ApiResponse?): Any = activity.launchWxpay(response)
        /**
         * Non-String data returns Unit without starting a payment.
         */
        @JvmStatic fun onAlipayResponse(activity: StartVipBuyActivity, response: ApiResponse?): Any = (response?.data as? String)?.let { activity.launchAlipay(it) } ?: Unit
        /**
         * Both dialog handlers only dismiss, the same as the buttons in xuFeiAlert.
         */
        @JvmStatic fun onFirstDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
        @JvmStatic fun onSecondDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
