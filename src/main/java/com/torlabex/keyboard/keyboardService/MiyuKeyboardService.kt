/*
 * Runs as an input method. onCreateInputView builds a KeyboardView and wires its callbacks to text
 * commits, toasts, the system input method picker and launches of the main app, and the service
 * keeps the view's InputConnection current. A launch first tries the package's launch intent and
 * then falls back to a deep link into the same package. The VIP path also hides the keyboard and
 * writes an MMKV flag before it launches. The service holds the view reference from
 * onCreateInputView until onDestroy.
 */
package com.torlabex.keyboard.keyboardService

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

class MiyuKeyboardService : InputMethodService() {
    private var customKeyboardView: KeyboardView? = null
    override fun onCreate() {
        super.onCreate()
    }

    /**
     * 当需要显示键盘界面时调用
     * 返回你的自定义键盘视图
     */
    override fun onCreateInputView(): View {
        customKeyboardView = KeyboardView(this)
        // The connection can be null here; onStartInputView sets it again each time an editor
        // starts input, so the view follows the current field.
        customKeyboardView?.setInputConnection(getCurrentInputConnection())

        customKeyboardView?.setOnTextOutClick {
            sendKeyToInput(it)
        }

        customKeyboardView?.setOnToastClick {
            toastShow(it)
        }
        customKeyboardView?.setOpenMainAppClick {
            //打开miyu主应用
            tryLaunchByPackage()
        }
        customKeyboardView?.setOpenMainAppVipClick {
            //打开miyu主应用
            requestHideSelf(0)
            // HomeActivity opens the VIP page on resume when it finds this flag.
            com.tencent.mmkv.MMKV.defaultMMKV().encode("isNeedShowVipFromKeyboard", "1")
            // Falls back to the vip=true deep link when the package has no launch intent or the
            // launch throws.
            tryLaunchByPackageVip()
        }
        customKeyboardView?.setOpenChangeKeyboardClick {
            //打开系统输入法选择
            didToSettingKeyboard()
        }
        // This cannot be null, because it was assigned earlier in this same call.
        return customKeyboardView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is cleared, the ?. calls in onStartInputView do nothing.
        customKeyboardView = null
    }



    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // 可以在这里重新初始化视图或更新状态 键盘显示
        customKeyboardView?.setInputConnection(getCurrentInputConnection())
    }

    private fun toastShow(toastText: String){
        util.ToastUtil.show(toastText)
    }

    private fun sendKeyToInput(text: String) {
        // getCurrentInputConnection returns null when no editor is bound, and the text is then
        // dropped. A newCursorPosition of 1 puts the cursor right after the committed text.
        val ic = getCurrentInputConnection()
        if (ic != null) {
            ic.commitText(text, 1)
        }
    }
    /**
     * 方案1：主要方案 - 使用包名直接启动
     */
    private fun tryLaunchByPackage() {
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage("com.torlabex.keyboard")
            if (launchIntent != null) {
                // NEW_TASK is required because startActivity is called from a Service context, not
                // from an Activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.putExtra("from_keyboard", true)
                startActivity(launchIntent)
            }else {
                 // With no launchable activity for the package, this falls back to the deep link,
                 // which then does not come back here.
                 openMainAppViaDeepLink(false)
            }
        } catch (e: Exception) {
            // 如果失败，尝试备用方案
            openMainAppViaDeepLink(false)
        }
    }
    private fun tryLaunchByPackageVip() {
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage("com.torlabex.keyboard")
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.putExtra("from_keyboard", true)
                launchIntent.putExtra("isShowVipToast", true)
                startActivity(launchIntent)
            }else {
                 openMainAppVipViaDeepLink()
            }
        } catch (e: Exception) {
            // 如果失败，尝试备用方案
            openMainAppVipViaDeepLink()
        }
    }

    /**
     * 方案2：备用方案 - 使用Deep Link
     */
    fun openMainAppViaDeepLink(fallBack: Boolean = true) {
        // fallBack prevents a loop: tryLaunchByPackage passes false, so a failed deep link after a
        // failed launch intent stops here. Only ActivityNotFoundException is caught, and any other
        // exception propagates to the caller.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("miyukeyboardapp://return_from_keyboard?source=keyboard")
            // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing instance of
            // the target activity instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            setPackage("com.torlabex.keyboard") // 指定包名
        }
        
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 最终降级方案
            Log.w("Keyboard", "Deep Link 失败，尝试备用方案")
            if (fallBack) tryLaunchByPackage()
        }
    }
    fun openMainAppVipViaDeepLink() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // Unlike the plain deep link, this sends vip=true in the query and adds isShowVipToast
            // as an extra.
            data = Uri.parse("miyukeyboardapp://return_from_keyboard?vip=true")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            setPackage("com.torlabex.keyboard") // 指定包名
            putExtra("isShowVipToast", true)
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 最终降级方案
            Log.w("Keyboard", "Deep Link 失败，尝试备用方案")
            // This fallback uses the plain launch, which does not carry isShowVipToast. If that
            // launch also fails, it ends at openMainAppViaDeepLink(false), so the chain always
            // stops.
            tryLaunchByPackage()
        }
    }
    private fun didToSettingKeyboard(){
        // Shows the system dialog for switching the active input method.
        val imManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.showInputMethodPicker()
    }
}
