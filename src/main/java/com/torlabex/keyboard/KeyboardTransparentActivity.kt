/*
 * Short-lived activity that opens the system input method picker 300 ms after creation and closes
 * itself once the picker is gone. Focus changes drive this: the first loss of focus marks the
 * activity as no longer fresh, and the next regain of focus finishes it.
 */
package com.torlabex.keyboard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

class KeyboardTransparentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduleKeyboardShow()
    }

    private var isFirstCreate = true

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Passing null drops every pending callback, including the delayed picker request.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("KeyboardActivity", "onWindowFocusChanged: $hasFocus")
        handleFocusChange(hasFocus)
    }

    private fun handleFocusChange(hasFocus: Boolean) {
        // 如果不是首次创建且获得焦点，关闭页面
        if (!isFirstCreate && hasFocus) {
            finish()
        }

        // 失去焦点后不再视为首次创建
        if (!hasFocus) {
            isFirstCreate = false
        }
    }

    private fun registerEventBus() {
        EventBus.getDefault().run {
            // Registers only when not yet registered, so repeated calls do not register twice.
            if (!isRegistered(this@KeyboardTransparentActivity)) {
                EventBus.getDefault().register(this@KeyboardTransparentActivity)
            }
        }
    }

    private fun scheduleKeyboardShow() {
        // The 300 ms delay lets the window come up before the picker is requested; onDestroy
        // removes it.
        handler.postDelayed({
            showKeyBoard(this)
        }, 300)
    }

    fun showKeyBoard(context: Context) {
        // Despite the name, this only opens the input method picker.
        val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // 显示输入法选择器
        inputMethodManager.showInputMethodPicker()
    }
}
