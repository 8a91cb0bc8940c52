/*
 * Inflates the subscription layout, styles the status bar and gives three views a
 * UserSubscribeClickListener, each with its own index from 0 to 2. It then fills the user fields
 * once from SingletonData.user. Because the fields are filled only in onCreate, a login or
 * purchase made elsewhere shows up only when the page is created again. The companion's static
 * handlers finish the page, copy the id or open a dialog whose two buttons both just dismiss it.
 */
package com.torlabex.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityUserSubscribeBinding
import com.torlabex.keyboard.netApiService.SingletonData
import util.ToastUtil

/** Subscription page: the logged-in user (avatar, nickname, id with copy) and the subscription row. */
class UserSubscribeActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the listeners that use it are attached.
     */
    private lateinit var binding: ActivityUserSubscribeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_normal_background)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
        // The listeners are attached before the null-user return, so back, copy and subscribe
        // still respond when nobody is logged in.
        binding.btnBack.setOnClickListener(UserSubscribeClickListener(this, 0))
        binding.userIdCopy.setOnClickListener(UserSubscribeClickListener(this, 1))
        binding.mineDingYueTwo.setOnClickListener(UserSubscribeClickListener(this, 2))

        // With no user the fields keep their layout defaults and the avatar is never loaded.
        val user = SingletonData.user ?: return
        binding.nickName.text = user.nickname
        binding.userId.text = user.show_id
        val vip = user.vip_info
        // With no expire_time the text ends after the prefix and a space; without vip_info the
        // "not subscribed" text is shown.
        binding.userDesc.text = if (vip != null) "会员有效期至 ${vip.expire_time ?: ""}" else "暂未开通会员"
        // The default avatar is shown while the image loads and again if loading fails.
        Glide.with(this)
            .load(user.avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.mineAvatar)
    }

    /**
     * Does nothing without a user; otherwise it puts show_id on the clipboard as plain text
     * labelled "text" and confirms with a toast.
     */
    private fun didCopyUserid() {
        val user = SingletonData.user ?: return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", user.show_id))
        ToastUtil.showMessage("已复制到剪贴板")
    }

    /**
     * Only explains how to turn off auto-renewal; neither button does anything beyond closing the
     * dialog.
     */
    private fun didShowSubscribe() {
        AlertDialog.Builder(this)
            .setTitle("订阅管理")
            .setMessage("自动续费可在微信或支付宝的自动扣费设置中随时关闭")
            .setPositiveButton("确定") { dialog, which -> onFirstDialogClick(dialog, which) }
            .setNegativeButton("取消") { dialog, which -> onSecondDialogClick(dialog, which) }
            .show()
    }

    /** The handlers that UserSubscribeClickListener and MultiActivityDialogClickListener call. */
    companion object {
        @JvmStatic fun onBackClick(activity: UserSubscribeActivity, v: View?) = activity.finish()
        @JvmStatic fun onCopyUserIdClick(activity: UserSubscribeActivity, v: View?) = activity.didCopyUserid()
        @JvmStatic fun onSubscribeClick(activity: UserSubscribeActivity, v: View?) = activity.didShowSubscribe()
        /**
         * The which argument is ignored; both buttons behave the same.
         */
        @JvmStatic fun onFirstDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
        @JvmStatic fun onSecondDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
