/*
 * Runs a chat screen with a text field, a message list inside a scroll view and three buttons that
 * each copy a fixed phrase to the clipboard. Pressing Enter sends the trimmed text: it is appended
 * to contentList, passed to the list adapter, and the scroll view then moves to the bottom. A
 * global layout listener compares the visible window frame with the root height to tell whether
 * the soft keyboard is open, and lifts or lowers the input container. changeFrameType records
 * which state is applied. onCreate must set binding before any of this runs, and onResume reopens
 * the keyboard each time the screen returns.
 */
package com.torlabex.keyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.adapter.ChatTempListAdapter
import com.torlabex.keyboard.databinding.ActivityChatTempBinding
import util.ToastUtil

class ChatTempActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChatTempBinding
    private var keyboardHeightHelper: KeyboardHeightHelper? = null

    var contentList = mutableListOf<String>()
    /**
     * 0 means the input container has a zero bottom margin, and 1 means it is lifted by the keypad
     * height; layout changes happen only when this value flips.
     */
    var changeFrameType = 0

    /**
     * Posting defers the scroll until the layout queued by the margin reset has run.
     */
    private fun resetLayout() {
        binding.scrollView.post(Runnable {
            scrollToTopBody()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every later method reads binding, and a lateinit read before this assignment throws.
        binding = ActivityChatTempBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 沉浸式状态栏设置
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.color_normal_background)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarDarkFont(true)
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()

        binding.btnBack.setOnClickListener { closeActivity(it) }
        binding.copyTextOne.setOnClickListener { copyGreeting(it) }
        binding.copyTextTwo.setOnClickListener { copyTired(it) }
        binding.copyTextThree.setOnClickListener { copyWash(it) }

        // The adapter gets the screen width once, at creation; it is not updated later.
        binding.rcyChatView.adapter = ChatTempListAdapter(this, contentList).apply {
            setScreenWidth(getScreenWidth(this@ChatTempActivity))
        }

        // Only the key-down Enter event sends and is consumed, so one press sends once.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                println("000000000000000000000000000")
                handleSendMessage()
                true
            } else false
        }

        // This fires on every layout pass, including the ones applyKeyboardInset triggers itself;
        // the changeFrameType guard stops that from repeating work.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            applyKeyboardInset()
        }

        // The focus set here is what the delayed showSoftInput later targets.
        binding.etSearch.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        showKeyboardWithDelay()
    }

    /**
     * The keyboard is hidden from whichever view currently has focus before the activity finishes.
     */
    private fun closeActivity(view: View) {
        // 隐藏键盘
        currentFocus?.let { view ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        finish()
    }

    fun getScreenWidth(context: Context): Int {
        // On API 30 and above this is the current window's bounds width; on older versions it is
        // the system display width in pixels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = context
                .getSystemService(WindowManager::class.java)!!
                .currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            Resources.getSystem().displayMetrics.widthPixels
        }
    }

    private fun showKeyboardWithDelay() {
        // The keyboard request runs 100 ms after onResume instead of immediately.
        binding.etSearch.postDelayed({
            showSoftKeyboard()
        }, 100)
    }

    // 显示软键盘的方法
    private fun showSoftKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }



/**
 * Each copy method replaces the primary clip with a fixed plain-text clip labelled "text" and
 * shows the same toast.
 */
private fun copyGreeting(view: View) {
    val clipboard =
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", "在干嘛？")
    clipboard.setPrimaryClip(clip)
    ToastUtil.show("复制成功")
}

private fun copyTired(view: View) {
    val clipboard =
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", "我有点累了")
    clipboard.setPrimaryClip(clip)
    ToastUtil.show("复制成功")
}

private fun copyWash(view: View) {
    val clipboard =
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", "我去洗澡了")
    clipboard.setPrimaryClip(clip)
    ToastUtil.show("复制成功")
}

/**
 * Whitespace-only input trims to empty and is dropped.
 */
private fun handleSendMessage() {
    val input = binding.etSearch.text?.toString()?.trim() ?: ""
    if (input.isEmpty()) return

    // 添加到消息列表（需处理滚动）
    contentList.add(input)
    (binding.rcyChatView.adapter as ChatTempListAdapter).addMessage(input)

    // The scroll is posted so that it measures after the new row has been laid out.
    scrollToBottom()
}

private fun scrollToTopBody() {
    binding.scrollView.smoothScrollTo(0, 0)
}

private fun scrollToBottom() {
    binding.scrollView.post(Runnable {
        scrollToBottomBody()
    })
}

/**
 * Example: last child bottom 3000 plus padding 20 gives 3020; with scrollY 1000 and height 1500
 * the distance is 520. A shorter content gives a negative distance, which scrolls up.
 */
private fun scrollToBottomBody() {
    // 获取内容高度（最后一个子View的底部加上内边距）
    val contentHeight = binding.scrollView.getChildAt(
        binding.scrollView.childCount - 1
    ).bottom + binding.scrollView.paddingBottom

    // 计算需要滚动的距离（当前位置到内容底部的差值）
    val scrollDistance =
        contentHeight - binding.scrollView.scrollY - binding.scrollView.height

    // 平滑滚动
    binding.scrollView.smoothScrollBy(0, scrollDistance)

}

private fun scrollToInputView() {
    binding.scrollView.post(Runnable {
        scrollToInputViewBody()
    })
}

/**
 * This scrolls to the container's top, measured in its parent's coordinates.
 */
private fun scrollToInputViewBody() {
    binding.scrollView.smoothScrollTo(
        0,
        binding.inputContainer.top
    )
}

private fun setupKeyboardHelper() {
}

private fun applyKeyboardInset() {
    val r = Rect()
    binding.root.getWindowVisibleDisplayFrame(r)
    val screenHeight = binding.root.height
    // Example: root height 2000 and visible bottom 1200 give 2000 - 1200 + 90 = 890.
    val keypadHeight = screenHeight - r.bottom + 90

    // With a height of 2000 the threshold is 300, so 890 counts as open, while a closed keyboard
    // (bottom 2000) gives 90.
    if (keypadHeight > screenHeight * 0.15) { // 键盘高度超过屏幕15%视为展开
        if (changeFrameType != 1) {
            scrollToInputView()
            (binding.inputContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = keypadHeight
                // Reassigning layoutParams applies the new margin and triggers another layout
                // pass.
                binding.inputContainer.layoutParams = this
            }
            changeFrameType = 1
        }
    } else if (changeFrameType != 0) {
        resetLayout()
        (binding.inputContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = 0
            binding.inputContainer.layoutParams = this
        }
        changeFrameType = 0
    }
}


/**
 * These are static wrappers that take the activity instance, so callers outside the class can
 * reach its private handlers.
 */
companion object {
    @JvmStatic fun onBackClick(activity: ChatTempActivity, view: View) = activity.closeActivity(view)
    @JvmStatic fun onCopyGreetingClick(activity: ChatTempActivity, view: View) = activity.copyGreeting(view)
    @JvmStatic fun onCopyTiredClick(activity: ChatTempActivity, view: View) = activity.copyTired(view)
    @JvmStatic fun onCopyWashClick(activity: ChatTempActivity, view: View) = activity.copyWash(view)
    @JvmStatic fun scrollToBottomNow(activity: ChatTempActivity) = activity.scrollToBottomBody()
    @JvmStatic fun showKeyboard(activity: ChatTempActivity) = activity.showSoftKeyboard()
    @JvmStatic fun scrollToInputViewNow(activity: ChatTempActivity) = activity.scrollToInputViewBody()
    @JvmStatic fun smoothScrollToTop(activity: ChatTempActivity) = activity.scrollToTopBody()
    @JvmStatic fun onLayoutChanged(activity: ChatTempActivity) = activity.applyKeyboardInset()
}

}
