/*
 * HomeActivity hosts three tab fragments in one container and moves between them by hiding the
 * current one and showing or adding the target, found by a tag equal to its tab index. It
 * registers with EventBus in onCreate and unregisters in onDestroy, so onRefreshEvent gets
 * RefreshEvent posts only while the activity exists; those posts can switch tabs or open
 * VipBuyActivity. The MMKV flag "isNeedShowVipFromKeyboard" is read in onResume and in the event
 * handler, and is reset before VipBuyActivity opens. onCreate also starts one-key login
 * registration, fetches user info when a user id is stored, and checks or starts a video download.
 */
package com.torlabex.keyboard

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.torlabex.keyboard.databinding.ActivityHomeBinding
import com.torlabex.keyboard.entity.RefreshEvent
import com.torlabex.keyboard.login.LoginTool
import com.torlabex.keyboard.netApiService.LoginViewModel
import com.torlabex.keyboard.netApiService.SingletonData

class HomeActivity:AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding

    /**
     * These stay null until onCreate creates them, and getCurFragment reads them only after that.
     */
    private var kbIndexOneFragment: IndexOneFragment? = null

    private var kbIndexTwoFragment: IndexTwoFragment? = null

    private var kbIndexThreeFragment: IndexThreeFragment? = null

    /**
     * -1 means no tab is selected yet; it never equals a real index, so the first switchFragment
     * call always goes ahead.
     */
    private var currentTabIndex = -1

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Index 0 maps to the first fragment, 1 to the second and 2 to the third; any other value also
     * falls back to the first, so getCurFragment(5) returns kbIndexOneFragment.
     */
    private fun getCurFragment(i: Int): Fragment? = if (i != 0) {
        if (i != 1) {
            if (i != 2) {
                kbIndexOneFragment
            } else {
                kbIndexThreeFragment
            }
        } else {
            kbIndexTwoFragment
        }
    } else {
        kbIndexOneFragment
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // EventBus needs at least one @Subscribe method on a registered object, which
        // onRefreshEvent provides.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        // isHideStatus returns false, so this always picks FLAG_SHOW_BAR.
        val barHide = if (isHideStatus()) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR
        with(com.gyf.immersionbar.ImmersionBar.with(this)) {
            statusBarDarkFont(statusBarDark())
            statusBarView(getStatView())
            hideBar(barHide)
            // init applies the settings chained above, so it has to come last.
            init()
        }
        // updateTabState reads binding, so no switchFragment call may run before this assignment.
        this.binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These instances are created once per activity and added once; a switch hides the current
        // tab and shows the other, so each keeps its view models and its view.
        kbIndexOneFragment = IndexOneFragment()
        kbIndexTwoFragment = IndexTwoFragment()
        kbIndexThreeFragment = IndexThreeFragment()
        // 设置点击监听器
        binding.tabHomeView.setOnClickListener {
             // 切换到 IndexTwoFragment
            switchFragment(1)
        }
        binding.tabJueseView.setOnClickListener {
            // 切换到 IndexOneFragment
            switchFragment(0)
        }
        binding.tabMyView.setOnClickListener {
            // 切换到 IndexThreeFragment
            switchFragment(2)
        }
        // 默认显示第二个Fragment
        switchFragment(1)
        
        // User info is fetched only when a user id is stored; the observer is empty but ties the
        // result LiveData to this activity's lifecycle.
        if (SingletonData.userId.length > 0) {
            viewModel.eventResult.observe(this@HomeActivity) {
            }
            viewModel.getUserInfo()
        }



       LoginTool.onekeyLoginRegister()

        // ==================== 视频缓存测试 ====================
        // 初始化单例
        val downloadManager = VideoDownloadManager.getInstance(this)
        // A cached video only has its path printed; otherwise a download starts whose progress and
        // failure callbacks do nothing and whose success callback prints the file path.
        val videoUrl = VideoDownloadManager.tutorialUrl
        
        // 检查是否已缓存
        if (downloadManager.isVideoCached(videoUrl)) {
            // 使用缓存的文件
            val cachedPath = downloadManager.getCachedVideoPath(videoUrl)
            // 现在可以使用 cachedPath 打开文件

            //看一下本地存储地址
            cachedPath?.let { println(it) }
        } else {
            // 启动下载
            downloadManager.downloadVideo(
                videoUrl,
                { }, // 下载进度回调
                { filePath -> println(filePath) }, // 下载成功回调
                { } // 下载失败回调
            )
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    private fun didToVip() {
        val intent = Intent(this, VipBuyActivity::class.java)
        startActivity(intent)
    }

    /**
     * MAIN thread mode lets switchFragment and startActivity run on the UI thread whatever thread
     * posted the event.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRefreshEvent(refreshEvent: RefreshEvent) {
        println("有收到了吗")
        // "ChangePage" reacts only to data "0", which selects the first tab; other values are
        // ignored.
        if (refreshEvent.pageName == "ChangePage") {
            if (refreshEvent.data.toString() == "0") {
                this.switchFragment(0)
            }
        } else if (refreshEvent.pageName == "appForEnter" &&
            refreshEvent.data.toString() == "vip"
        ) {
            val defaultMMKV = com.tencent.mmkv.MMKV.defaultMMKV()
            val decodeString = defaultMMKV.decodeString("isNeedShowVipFromKeyboard")
            // The flag is set back to "0" before the delayed launch, so a later onResume or event
            // will not open VipBuyActivity again.
            if (decodeString != null && decodeString == "1") {
                defaultMMKV.encode("isNeedShowVipFromKeyboard", "0")
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    this.didToVip()
                }, 500)
            }
        }
    }

    /**
     * This repeats the flag check from onRefreshEvent, so the VIP screen can also open when the
     * activity comes back to the foreground.
     */
    public override fun onResume() {
        super.onResume()
        val defaultMMKV = com.tencent.mmkv.MMKV.defaultMMKV()
        val decodeString = defaultMMKV.decodeString("isNeedShowVipFromKeyboard")
        if (decodeString != null && decodeString == "1") {
            defaultMMKV.encode("isNeedShowVipFromKeyboard", "0")
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                this.didToVip()
            }, 500)
        }
    }

    fun isHideStatus(): Boolean {
        return false
    }
    fun statusBarDark(): Boolean {
        return true
    }

    fun getStatView(): android.view.View? {
        return null
    }

    /**
     * Fragments are tagged with their tab index as a string, and the tag lookups below depend on
     * that. The first call has currentTabIndex -1, so there is no tab to deselect and no "-1"
     * fragment to hide.
     */
    private fun switchFragment(index: Int) {
        // A repeat tap on the selected tab does nothing.
        if (index == currentTabIndex) return
        
        // 更新TabLayout选中状态
        updateTabState(currentTabIndex, false)  // 取消之前选中
        updateTabState(index, true)             // 选中当前Tab
        
        val transaction = supportFragmentManager.beginTransaction()

        // 隐藏当前Fragment（如果存在）
        val currentFragment = supportFragmentManager.findFragmentByTag(currentTabIndex.toString())
        // 查找目标Fragment（可能已存在）
        val targetFragment = supportFragmentManager.findFragmentByTag(index.toString())

        currentFragment?.let { transaction.hide(it) }
        // 如果目标Fragment未创建，则添加并显示
        targetFragment?.let {
            // Later switches reuse the fragment by tag: after tabs 1 then 0 have been added,
            // tapping tab 1 hides tag "0" and shows tag "1" without adding it again.
            if (it.isAdded) {
                transaction.show(it)
            }
        } ?: run {
            // When no fragment has this tag yet, the matching instance is added under the tag, so
            // the next visit takes the show branch above.
            val newFragment = getCurFragment(index)
            newFragment?.let {
                transaction.add(R.id.container_view, it, index.toString())
            }
        }
        transaction.commit()
        
        // This is updated only after the commit, so the next switch hides this tab's fragment.
        currentTabIndex = index
    }

    private fun updateTabState(index: Int, selected: Boolean) {
        // Indexes outside 0 to 2, such as the initial -1, match no branch and change no tab.
        when (index) {
            0 -> binding.tabJueseView.isSelected = selected
            1 -> binding.tabHomeView.isSelected = selected
            2 -> binding.tabMyView.isSelected = selected
        }
    }

}
