/*
 * Keeps one floating ball across activities. get stores the caller as the current activity on a
 * shared instance, showFloat inflates the ball and shows it through EasyFloat, and a tap runs
 * onBallClick. The tap goes ahead only when the app is foreground or may start screens from the
 * background. It then either opens the system input method picker, if the app's process is
 * foreground, or launches KeyboardTransparentActivity in a new task. get must run before
 * showFloat, since showFloat and the tap path do nothing without a stored activity.
 */
package com.torlabex.keyboard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.torlabex.keyboard.databinding.FloatingBallBinding

/**
 * 悬浮球状态管理类。在各个类之间切换时保持单例
 */
class FloatingBallManager {

    /**
     * Replaced on every get call, so the ball always acts on the most recently registered
     * activity.
     */
    private var mActivity: Activity? = null

    var view: View? = null

    var windowManager: WindowManager? = null


    private lateinit var  mBinding: FloatingBallBinding


    companion object {
        private var instance: FloatingBallManager? = null

        private fun getInstance(): FloatingBallManager {
           // Created lazily on first use and never cleared, so the same manager lives for the
           // whole process.
           instance = instance?: FloatingBallManager()

            return instance!!
        }

        /** TaggedClickListener's entry point (kind 0): the ball's tap. */
        @JvmStatic
        fun onFloatBallClick(manager: FloatingBallManager?, activity: Activity?, imageView: ImageView?, view: View) {
            // Each argument is asserted non-null, so a null manager, activity or image view throws
            // instead of being ignored.
            manager!!.onBallClick(activity!!, imageView!!, view)
        }

        @Synchronized
        fun get(activity: Activity): FloatingBallManager {
           // Synchronized on the companion, so concurrent callers get the one instance, and the
           // activity each passes overwrites any earlier one.
           return getInstance().also{
               it.mActivity = activity
           }
        }
    }



    fun showFloat() {
        mActivity?.let { activity ->

            // 使用 ViewBinding 加载视图
            mBinding = FloatingBallBinding.inflate(LayoutInflater.from(activity))
            val floatingBall = mBinding.root

            // Shown at all times and draggable, snapping to a side when released, starting at the
            // right edge and vertically centred; the layout declares no edit text.
            EasyFloat.with(activity)
                .setLayout(floatingBall) { floatView ->
                    val ballView = floatView.findViewById<ImageView>(R.id.floatingBall)!!

                    // The ball image is looked up inside the float's own view and given the tap
                    // handler.
                    setupFloatBall(activity, ballView)

                }
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setHasEditText(false)
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
                .setLayoutChangedGravity(Gravity.END)
                .setAnimator(
                    DefaultAnimator(

                    )
                )
                .show()
        }
    }

    private fun setupFloatBall(context: Context, imageView: ImageView) {
        imageView.setOnClickListener(TaggedClickListener(this, context, imageView, 0))
    }

    private fun onBallClick(context: Context, imageView: ImageView, view: View) {
        run {


            // Either check passing is enough, so on devices where isBackgroundStartAllowedTwo
            // returns true outright, the tap proceeds even from the background; otherwise only a
            // log line is printed.
            if (isRunForeground(context) || isBackgroundStartAllowedTwo(context)) {
                imageView.setImageResource(R.mipmap.ic_float_button)
                switchKeybordChange()
                // After 5000 ms the icon is set again through the view's message queue, so this
                // still runs on the UI thread.
                view.postDelayed({ resetFloatBallIcon(imageView) }, 5000)
            } else{
                println("未获得Activity弹框权限 。。。 ")
            }

        }
    }

    private fun resetFloatBallIcon(imageView: ImageView) {
        imageView.setImageResource(R.mipmap.ic_float_button)
    }

    /**
     * 点击弹出键盘
     */
    private fun switchKeybordChange() {

        val activity = mActivity ?: return

        // When the app's process is foreground the picker is shown directly; otherwise
        // KeyboardTransparentActivity is launched in a new task instead.
        if (isOnForground(activity)) {
            showKeyBoard(activity)
            println("哈哈哈哈哈哈哈哈哈哈哈哈啊哈哈")
          return
        }

        val intent = Intent(activity, KeyboardTransparentActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }


    fun showKeyBoard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // Opens the system picker for choosing an input method rather than raising a keyboard
        // directly.
        imm.showInputMethodPicker()
    }

    /**
     * 检测用户是否开启使用自定义输入法
     */
    fun isCustomKeyboardEnabled(context: Context): Boolean {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val methodList = inputMethodManager.enabledInputMethodList

        // 自定义输入法的 id: 包名/服务类名 (InputMethodInfo.getId)
        val customKeyboardId = android.content.ComponentName(context, com.torlabex.keyboard.keyboardService.MiyuKeyboardService::class.java).flattenToShortString()
        for (inputMethod in methodList) {
            // 判断全类名是否相同
            if (TextUtils.equals(customKeyboardId, inputMethod.id)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断我的界面是否在前台
     */
    fun isOnForground(context: Context): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val appProcesses = activityManager.runningAppProcesses

        if (appProcesses == null) {
            return false
        }

        val packName = context.packageName

        // Matches on packageName, while isRunForeground matches on the application's process name;
        // the two agree only when the app runs under its default process name.
        for (appProcess in appProcesses) {
            // 寻找当前应用的前台进程
            if (appProcess.processName == packName &&
                appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }

        return false
    }


    private fun checkManufacturer(manufacturer: String): Boolean = manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * 是否有后台弹出界面的权限
     */
    fun isBackgroundStartAllowed(context: Context): Boolean {

        // True on any device whose manufacturer differs from the one checked, or on any SDK above
        // P (API 28). Only a matching device on API 28 or lower reaches the reflective check; a
        // matching device on API 29 returns true without reflection.
        return !checkManufacturer("Xiaomi") || Build.VERSION.SDK_INT > Build.VERSION_CODES.P || isXiaomiBgStartPermissionAllowed(context)
    }



    fun isBackgroundStartAllowedTwo(context: Context): Boolean {

        // Same rule as isBackgroundStartAllowed, but its reflective check handles failures
        // differently.
        return !checkManufacturer("Xiaomi") || Build.VERSION.SDK_INT > Build.VERSION_CODES.P || isXiaomiBgStartPermissionAllowedTwo(context)
    }

    @SuppressLint("PrivateApi")
    private fun isXiaomiBgStartPermissionAllowed(context: Context): Boolean {

        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow is looked up by reflection with the signature (int, int, String);
            // Int::class.javaPrimitiveType and Integer.TYPE both name the primitive int.
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Integer.TYPE,
                String::class.java
            )
            val result = method.invoke(
                ops,
                10021,
                Process.myUid(), context.packageName
            ) as Int
            // Only MODE_ALLOWED counts as permission; any other mode, or any exception during
            // lookup or invoke, gives false.
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            println("检查小米后台权限失败")
            false
        }

    }

    private fun isRunForeground(context: Context): Boolean {
        // 获取 ActivityManager 的引用
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // 获取正在运行的应用程序进程列表
        val processInfos = activityManager.runningAppProcesses

        // 遍历所有正在运行的进程
        processInfos?.let {
            for (processInfo in processInfos) {
                // 判断进程的重要性是否为前台进程
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName == context.applicationInfo.processName
                ) {
                    // 如果进程是当前应用的进程且为前台进程，则返回 true
                    return true
                }
            }
        }
        // 如果未找到当前应用的前台进程，则返回 false
        return false
    }


    private fun isXiaomiBgStartPermissionAllowedTwo(context: Context): Boolean {
        // Unlike the first reflective check, the service lookup sits outside the try, so a failure
        // there is not turned into false; failures inside the try print a stack trace.
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Integer.TYPE,
                String::class.java
            )
            val result = method.invoke(
                ops,
                10021,
                Process.myUid(), context.packageName
            ) as Int
            result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 关闭悬浮球
     */
    fun dismiss() {
        // mActivity is left untouched, so a later showFloat can show the ball again for the same
        // activity.
        EasyFloat.dismiss(null, force = false)
    }




    private fun dimissDialog() {
        if (windowManager != null && view != null) {
            windowManager!!.removeViewImmediate(view)
        }
    }
}
