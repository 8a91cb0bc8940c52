/*
 * Watches the activity's content view on each global layout and treats a large gap below the
 * visible window frame as an open soft keyboard. It then re-anchors the scroll view's bottom
 * constraint. setupKeyboardListener records the original constraint, which restoreLayout later
 * puts back. The ConstraintLayout params must be in place before it is called.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 键盘高度控制助手
 * 负责检测键盘状态并调整布局
 */
class KeyboardHeightHelper(
    private val activity: Activity,
    private val nestedScrollView: androidx.core.widget.NestedScrollView,
    private val inputContainer: View
) {

    // 键盘可见性状态
    var isKeyboardVisible = false
        /**
         * Only the layout listener changes this. It is true while the computed keypad height is
         * above 15% of the root height.
         */
        private set

    // 原始布局约束值
    private var originalNestedScrollViewBottomConstraint = 0

    /**
     * 设置键盘监听器
     */
    fun setupKeyboardListener() {
        val rootView = activity.findViewById<View>(android.R.id.content)!!
        
        // 保存原始约束值
        originalNestedScrollViewBottomConstraint = (nestedScrollView.layoutParams as ConstraintLayout.LayoutParams).bottomToTop

        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val windowVisibleDisplayFrame = Rect()
            // Tracking the last height means a keyboard that resizes while staying open still
            // triggers a re-layout.
            private var lastKeyboardHeight = 0
            
            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                val screenHeight = rootView.height
                // Example: a root height of 2000 and a visible frame bottom of 1200 give 800,
                // which is above the 300 threshold, so the keyboard counts as shown.
                val keypadHeight = screenHeight - windowVisibleDisplayFrame.bottom
                
                // 检测键盘是否显示（屏幕高度的 15% 作为阈值）
                val newKeyboardState = keypadHeight > screenHeight * 0.15
                
                // 如果键盘状态或高度发生变化
                if (newKeyboardState != isKeyboardVisible || keypadHeight != lastKeyboardHeight) {
                    isKeyboardVisible = newKeyboardState
                    lastKeyboardHeight = keypadHeight
                    
                    if (isKeyboardVisible) {
                        // 键盘显示，调整布局
                        adjustLayoutForKeyboard(keypadHeight)
                    } else {
                        // 键盘隐藏，恢复布局
                        restoreLayout()
                    }
                }
            }
        })
    }

    /**
     * 调整布局以适应键盘
     * @param keyboardHeight 键盘高度
     */
    private fun adjustLayoutForKeyboard(keyboardHeight: Int) {
        val layoutParams = nestedScrollView.layoutParams as ConstraintLayout.LayoutParams
        // Pins the scroll view's bottom to the top of inputContainer by id, so that view needs to
        // sit in the same ConstraintLayout.
        layoutParams.bottomToTop = inputContainer.id
        layoutParams.bottomMargin = 0
        // Reassigning the params makes the view request a new layout.
        nestedScrollView.layoutParams = layoutParams
        
        // 自动滚动到底部
        nestedScrollView.postDelayed({
            val contentView = nestedScrollView.getChildAt(0)
            // The target is the child's full height, which is its end; with no child, the target
            // is 0.
            val targetY = contentView?.height ?: 0
            nestedScrollView.smoothScrollTo(0, targetY)
        }, 100)
    }

    /**
     * 恢复布局到原始状态
     */
    private fun restoreLayout() {
        val layoutParams = nestedScrollView.layoutParams as ConstraintLayout.LayoutParams
        // Puts back the value captured in setupKeyboardListener.
        layoutParams.bottomToTop = originalNestedScrollViewBottomConstraint
        layoutParams.bottomMargin = 0
        nestedScrollView.layoutParams = layoutParams
    }
}
