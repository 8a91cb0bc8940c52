package com.torlabex.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.torlabex.keyboard.databinding.FragmentIndexThreeBinding
import com.torlabex.keyboard.login.LoginTool
import com.torlabex.keyboard.netApiService.SingletonData
import com.torlabex.keyboard.wxapi.WeChatHelper
import util.ToastUtil

/**
 * The "my" tab: the user (avatar, nickname, id with copy), the VIP state and the open-VIP row, the
 * keyboard rows, sex setting, feedback, about and share. Rows that need a user go to login first,
 * as IndexTwoFragment does.
 */
class IndexThreeFragment : Fragment() {
    private lateinit var binding: FragmentIndexThreeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIndexThreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mineInfo.setOnClickListener { withUser { open(UserActivity::class.java) } }
        binding.userIdCopy.setOnClickListener { copyUserId() }
        // A VIP user's card opens the subscription page; otherwise, like the open-VIP row, the VIP page.
        binding.mineVip.setOnClickListener {
            withUser { open(if (it.vip_info != null) UserSubscribeActivity::class.java else VipBuyActivity::class.java) }
        }
        binding.openVip.setOnClickListener { withUser { open(VipBuyActivity::class.java) } }
        binding.mineKbOne.setOnClickListener { open(RoleEditActivity::class.java) }
        binding.mineKbTwo.setOnClickListener { open(AddKeyboardActivity::class.java) }
        binding.keyboardSexSet.setOnClickListener { open(SexSettingActivity::class.java) }
        binding.feedBack.setOnClickListener { withUser { open(FeedbackActivity::class.java) } }
        binding.mineAbout.setOnClickListener { open(AboutActivity::class.java) }
        binding.toShare.setOnClickListener { share() }
    }

    /** The user may have logged in, out or bought VIP on another page: shown again on each resume. */
    override fun onResume() {
        super.onResume()
        val user = SingletonData.user
        binding.nickName.text = user?.nickname ?: "点击登录"
        binding.userId.text = user?.show_id ?: ""
        binding.userIdContent.visibility = if (user == null) View.GONE else View.VISIBLE
        val vip = user?.vip_info
        binding.userDesc.text = if (vip == null) "未开通会员" else "会员到期：${vip.expire_time ?: ""}"
        binding.openVipTitle.text = if (vip == null) "开通会员" else "续费会员"
        Glide.with(this).load(user?.avatar).placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar).into(binding.mineAvatar)
    }

    private fun withUser(action: (com.torlabex.keyboard.netApiService.MiyuUser) -> Unit) {
        val user = SingletonData.user
        if (user == null) LoginTool.didShowOnekeyLogin() else action(user)
    }

    private fun open(page: Class<*>) = startActivity(Intent(requireActivity(), page))

    private fun copyUserId() {
        val user = SingletonData.user ?: return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", user.show_id))
        ToastUtil.showMessage("已复制到剪贴板")
    }

    private fun share() {
        if (!WeChatHelper.api.isWXAppInstalled) {
            ToastUtil.showMessage("请先安装微信")
            return
        }
        WeChatHelper.shareText(getString(R.string.app_name) + "：AI帮你回复聊天 https://keyboard.example/")
    }
}
