/*
 * Shows the signed-in user's nickname, ID and avatar from SingletonData, and offers back, copy-ID,
 * sign-out and account-deletion actions. Sign-out and deletion each ask for confirmation in a
 * dialog first. Sign-out clears the cached user, ID and token on the device and closes the screen.
 * Deletion calls the view model's logout and closes only once an eventResult update finds
 * SingletonData.user null. The companion's static functions repeat these actions for listeners
 * that hold the activity and forward clicks to it.
 */
package com.torlabex.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityUserBinding
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.SingletonData
import util.ToastUtil

class UserActivity : AppCompatActivity() {
    private val viewModel: LoginViewModel by viewModels()

    private lateinit var binding: ActivityUserBinding

    fun deleteUser() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否注销当前账号")
            .setPositiveButton("确定") { dialog, which ->
                deleteUserNet()
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    fun deleteUserNet() {
        // The observer is registered before logout() is called so that its result is delivered
        // here. The emitted value is ignored, and success is judged only by SingletonData.user
        // having become null. A result that leaves the user set keeps the screen open with no
        // message.
        viewModel.eventResult.observe(this, Observer {
            if(SingletonData.user == null) {
                ToastUtil.showMessage("注销成功")
                finish()
            }
        })

        viewModel.logout()
    }

    fun logoutUser() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否退出当前登录账号")
            .setPositiveButton("确定") { dialog, which ->
                removeCacheUser()
                finish()
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tints the status bar with the page background colour and uses dark icons.
        // fitsSystemWindows pads the content so it sits below the bar.
        val ib = ImmersionBar.with(this)
        ib.statusBarColor(R.color.color_normal_background)
        ib.fitsSystemWindows(true)
        ib.statusBarDarkFont(true)
        ib.autoDarkModeEnable(true)
        ib.init()

        binding.btnBack.setOnClickListener { v ->
            finish()
        }

        binding.logoutButton.setOnClickListener { v ->
            logoutUser()
        }


        binding.deleteAccount.setOnClickListener {
            deleteUser()
        }

        // Both labels receive null when no user is cached.
        binding.nickName.text = SingletonData.user?.nickname
        binding.userId.text = SingletonData.user?.show_id

        binding.userId.setOnClickListener {
            didCopyUserid()
        }

        // The avatar is loaded only when a user is cached; otherwise the view keeps its layout
        // image. Glide shows the default avatar while loading, when loading fails, and when the
        // avatar value is null.
        val user = SingletonData.user
        if(user != null) {
            Glide.with(this)
                .load(user.avatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .fallback(R.mipmap.ic_default_avatar)
                .into(binding.userAvatar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Signs out on the device only: the user is set to null, the ID to empty and the token is
     * cleared. No network request is made here.
     */
    fun removeCacheUser() {
        SingletonData.user = null
        SingletonData.userId = ""
        SingletonData.clearUserToken()
    }

    /**
     * Does nothing when no user is cached. Otherwise it copies show_id to the clipboard as plain
     * text and confirms with a toast.
     */
    private fun didCopyUserid() {
        val user = SingletonData.user
        if(user == null) {
            return
        }

        val myClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val myClip = ClipData.newPlainText("text", user.show_id)
        myClipboard.setPrimaryClip(myClip)
        ToastUtil.showMessage("已复制到剪贴板")
    }

    /** The entry points that UserClickListener and the dialog click listeners call. */
    companion object {
        @JvmStatic fun onBackClick(activity: UserActivity, v: View?) = activity.finish()
        @JvmStatic fun onLogoutClick(activity: UserActivity, v: View?) = activity.logoutUser()
        @JvmStatic fun onDeleteAccountClick(activity: UserActivity, v: View?) = activity.deleteUser()
        @JvmStatic fun onCopyUserIdClick(activity: UserActivity, v: View?) = activity.didCopyUserid()
        /**
         * Both dialog handlers only dismiss the dialog, like the Cancel buttons of the two
         * confirmation dialogs.
         */
        @JvmStatic fun onFirstDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
        @JvmStatic fun onSecondDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
        @JvmStatic fun onDeleteAccountConfirm(activity: UserActivity, dialog: DialogInterface?, which: Int) = activity.deleteUserNet()
        /**
         * Same order as the sign-out confirm button: the session is cleared before the activity
         * finishes.
         */
        @JvmStatic fun onLogoutConfirm(activity: UserActivity, dialog: DialogInterface?, which: Int) {
            activity.removeCacheUser()
            activity.finish()
        }
    }
}
