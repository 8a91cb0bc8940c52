/*
 * Guides the user through switching on this app's keyboard and making it the default input method,
 * while a bundled tutorial video loops. Two buttons and a hint view swap highlight, pulse
 * animation and clickability by state. checkKeyboard reads the secure settings for enabled and
 * default input methods and moves from not enabled, to enabled (where it opens the input method
 * picker), to default (where it opens ChatTempActivity once and finishes). The check runs from the
 * InputMethodMonitor callback, which is started in onResume and stopped in onPause, so the state
 * only updates while the screen is in front. A separate path asks for overlay permission and shows
 * the floating ball once it is granted.
 */
package com.torlabex.keyboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityAddKeyboardBinding

import util.ToastUtil

class AddKeyboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddKeyboardBinding
    /**
     * Null until initPlayer builds it, and null again after onDestroy releases it; every use goes
     * through ?. so a failed build or a released player turns those calls into no-ops.
     */
    private var exoPlayer: ExoPlayer? = null
    private var videoUrl: String? = null
    private var videoUri: Uri? = null
    /**
     * Once true, checkKeyboard returns at once for the rest of this instance's life, since nothing
     * resets the flag.
     */
    private var isToChat = false  // 标记是否已跳转到聊天页，防止重复跳转
    
    // 悬浮窗权限请求码
    private val REQUEST_CODE_FLOATING = 1001

    companion object {
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_VIDEO_URI = "extra_video_uri"

        @JvmStatic fun onBackClicked(activity: AddKeyboardActivity, view: View) = activity.finish()

        @JvmStatic fun onInputSettingsClicked(activity: AddKeyboardActivity, view: View) {
            try {
                // Opens the system list of input methods where the keyboard can be switched on; if
                // no activity handles the action, the click is silently ignored.
                activity.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            } catch (_: ActivityNotFoundException) { }
        }

        @JvmStatic fun onSelectKeyboardClicked(activity: AddKeyboardActivity, view: View) {
            // 未设为默认时，点击显示输入法选择器
            if (!activity.isCustomKeyboardDefault(activity)) {
                activity.showInputMethod()
            }
        }

        // 请求悬浮窗权限并显示悬浮球
        @JvmStatic fun onFloatBallClicked(activity: AddKeyboardActivity, view: View) = activity.openFloatBall()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityAddKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These helpers return fixed values: dark font true, null view and FLAG_SHOW_BAR, since
        // isHideStatus always returns false.
        val isDarkFont = statusBarDark()
        val statusBarView = getStatView()
        val status = if (isHideStatus()) {
            BarHide.FLAG_HIDE_BAR
        } else {
            BarHide.FLAG_SHOW_BAR
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont)
            .statusBarView(statusBarView)
            .hideBar(status)
            .init()

        // 返回按钮点击事件
        binding.btnBack.setOnClickListener(AddKeyboardClickListener(this, 0))

        // The starting style matches the not-enabled branch of checkKeyboard (first button with
        // white text on bg_open_button_second and pulsing), so the screen is consistent before the
        // first monitor callback.
        val blackColor = ContextCompat.getColor(this, R.color.black)
        val whiteColor = ContextCompat.getColor(this, R.color.white)

        binding.buttonFirst.setTextColor(whiteColor)
        binding.buttonFirst.setBackgroundResource(R.drawable.bg_open_button_second)
        binding.buttonSecond.setTextColor(blackColor)
        binding.buttonSecond.setBackgroundResource(R.drawable.bg_open_button_first)

        binding.buttonFirst.startTranslateHeartbeat()

        //设置点击事件
            // 点击跳转系统输入法设置
            binding.buttonFirst.setOnClickListener(AddKeyboardClickListener(this, 1))

            binding.buttonSecond.setOnClickListener(AddKeyboardClickListener(this, 2))

            binding.howChange.setOnClickListener(AddKeyboardClickListener(this, 3))

        // 初始化播放器
        initPlayer()
        // 设置视频源并播放
        val isRaw = isRawResourceValid(this, R.raw.jiaocheng)
        println(isRaw)
        val uri = "android.resource://${packageName}/${R.raw.jiaocheng}".toUri()
        exoPlayer?.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer?.prepare()
        exoPlayer?.play()
        
        exoPlayer?.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's resources; nulling the field keeps any later ?. call from
        // touching a released player.
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Turning off playWhenReady keeps the position, and play() in onResume continues from it.
        // Stopping the monitor here means no keyboard check or navigation happens while the screen
        // is hidden.
        exoPlayer?.playWhenReady = false
        InputMethodMonitor.stopMonitoring(this)
    }
    
    override fun onResume() {
        super.onResume()
        exoPlayer?.play()
        
        // 开始监听输入法变化
        InputMethodMonitor.startMonitoring(this) { _ ->
            checkKeyboard()
        }
    }

    private fun initPlayer() {
        try {
            // Any exception while building is swallowed, leaving exoPlayer null, so the video area
            // stays empty and all later player calls are skipped.
            exoPlayer = ExoPlayer.Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(this))
                .build()
                .apply {
                    binding.playerView.player = this
                    // REPEAT_MODE_ONE loops the single tutorial item without end.
                    repeatMode = Player.REPEAT_MODE_ONE

                    val mediaItem = MediaItem.fromUri("android.resource://${packageName}/${R.raw.jiaocheng}".toUri())

                    // 设置播放器监听器
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            when (state) {
                                // Each time the player reaches READY while not playing, such as
                                // after buffering, it is started explicitly.
                                Player.STATE_READY -> {
                                    // 确保播放状态正确
                                    if (!this@apply.isPlaying) {
                                        this@apply.play()
                                    }
                                }
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            // On a playback error only the controller is hidden; the player is
                            // neither retried nor released here.
                            binding.playerView.hideController()
                        }
                    })
                    setMediaItem(mediaItem)
                    prepare()
                    playWhenReady = true
                }
        } catch (e: Exception) {
        }
    }

    /**
        * 检查自定义键盘是否启用
        * 只检查是否在已启用的输入法列表中
     */
    private fun isCustomKeyboardEnabled(context: Context): Boolean {
        return try {
            val pkgName = context.packageName
            val enabledIme = android.provider.Settings.Secure.getString(
                context.contentResolver,
                android.provider.Settings.Secure.ENABLED_INPUT_METHODS
            ) ?: ""
            // ENABLED_INPUT_METHODS is a colon-separated list of "package/service" ids, e.g.
            // "a.b/.X:com.torlabex.keyboard/.Y" matches through "com.torlabex.keyboard/". A missing
            // setting becomes "" and yields false.
            enabledIme.contains("$pkgName/")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查自定义键盘是否为默认输入法
     */
    fun isCustomKeyboardDefault(context: Context): Boolean {
        val pkgName = context.packageName
        
        val defaultIme = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        
        // DEFAULT_INPUT_METHOD holds a single "package/service" id, so a prefix match on the
        // package name decides. For example, "com.torlabex.keyboard/.Y" gives true, and a null
        // setting gives false through the == true comparison.
        return defaultIme?.startsWith(pkgName) == true
    }

    /**
     * 检查并请求显示在其它应用上层权限（悬浮窗权限）
     * 核心逻辑：检查权限 → 请求权限 → 已有权限时显示悬浮球
     * 
     * @param activity 当前Activity
     * @param requestCode 权限请求码
     */
    fun checkAndRequestFloatingPermission(activity: Activity, requestCode: Int) {
        // 检查是否有悬浮窗权限
        if (!Settings.canDrawOverlays(activity)) {
            // 没有权限，跳转到权限设置页面
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
            // The answer arrives in onActivityResult with this request code, and the floating ball
            // is shown there, not here.
            activity.startActivityForResult(intent, requestCode)
        } else {
            // 已经有权限，显示悬浮球
            startFloatingService(activity)
        }
    }
    
    /** 请求悬浮窗权限，已有权限时显示悬浮球 */
    private fun openFloatBall() {
        // 调用权限检查方法
        checkAndRequestFloatingPermission(this, REQUEST_CODE_FLOATING)
    }
    
    /** 显示输入法选择器底部弹窗 */
    @SuppressLint("ServiceCast")
    private fun showInputMethod() {
        try {
            // Any exception from the lookup or the picker is swallowed, so a failure simply shows
            // nothing.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showInputMethodPicker()
        } catch (e: Exception) {
        }
    }
    
    /**
     * 使用FloatingBallManager显示悬浮球
     */
    private fun startFloatingService(context: Context) {
        // 获取FloatingBallManager单例 → 显示悬浮球
        FloatingBallManager.get(this).showFloat()
    }

    /**
     * 检查输入法键盘状态并更新UI
     * 
     * 状态定义：
     * - 关闭状态：自定义输入法未启用
     * - 启用状态：已启用但未设为默认
     * - 默认状态：已设为默认输入法，跳转聊天页面
     */
    private fun checkKeyboard() {
        // 防重复跳转：如果已经跳转过，直接返回
        if (isToChat) return
        
        // Enabled is tested before default, so a default keyboard that is missing from the enabled
        // list still takes the not-enabled branch.
        if (isCustomKeyboardEnabled(this)) {
            // 检查是否使用自定义输入法，如果是就跳转聊天页面
            if (isCustomKeyboardDefault(this)) {
                // 设置标记，防止重复跳转
                isToChat = true
                
                // 隐藏howChange
                binding.howChange.visibility = View.GONE
                
                // 跳转到聊天页面
                val intent = Intent(this, ChatTempActivity::class.java)
                // finish removes this screen, so going back from the chat page does not return
                // here; the flag set above also blocks a second launch if a callback arrives
                // before finishing completes.
                startActivity(intent)
                finish()
                
                // 跳转后停止监听
                InputMethodMonitor.stopMonitoring(this)
                return
            }
            // 启用状态：已启用但未设为默认
            val blackColor = ContextCompat.getColor(this, R.color.black)
            val whiteColor = ContextCompat.getColor(this, R.color.white)
            
            binding.buttonSecond.setTextColor(whiteColor)
            binding.buttonSecond.setBackgroundResource(R.drawable.bg_open_button_second)
            binding.buttonFirst.setTextColor(blackColor)
            binding.buttonFirst.setBackgroundResource(R.drawable.bg_open_button_first)
            
            // 给第二个按钮添加心跳效果
            binding.buttonSecond.startTranslateHeartbeat()
            // Both pulses repeat forever, so the first button's animation must be cleared or both
            // buttons would pulse together.
            binding.buttonFirst.clearAnimation()
            
            // 显示howChange
            binding.howChange.visibility = View.VISIBLE
            
            // 设置按钮可点击状态
            binding.buttonFirst.isClickable = false
            // With clickability swapped, only the highlighted button responds, which steers the
            // user to the next step.
            binding.buttonSecond.isClickable = true

            // 延迟300毫秒显示输入法选择器
            Handler(Looper.getMainLooper()).postDelayed({
                showInputMethod()
            }, 300)
        } else {
            // 关闭状态：自定义输入法未启用
            binding.howChange.visibility = View.GONE
            
            // 设置按钮样式
            val blackColor = ContextCompat.getColor(this, R.color.black)
            val whiteColor = ContextCompat.getColor(this, R.color.white)
            
            // Mirror of the enabled branch: the first button regains highlight, pulse and clicks
            // while the second is reset.
            binding.buttonFirst.setTextColor(whiteColor)
            binding.buttonFirst.setBackgroundResource(R.drawable.bg_open_button_second)
            binding.buttonSecond.setTextColor(blackColor)
            binding.buttonSecond.setBackgroundResource(R.drawable.bg_open_button_first)
            
            // 给第一个按钮添加心跳效果
            binding.buttonFirst.startTranslateHeartbeat()
            binding.buttonSecond.clearAnimation()
            
            // 设置按钮可点击状态
            binding.buttonFirst.isClickable = true
            binding.buttonSecond.isClickable = false
        }
    }

    fun View.clearAnimation() {
        // 清除动画
        clearAnimation()
    }

    /**
     * Applies an endless scale pulse around the view's centre; startAnimation replaces any
     * animation already running on the view.
     */
    fun View.startTranslateHeartbeat() {
        // 创建放大动画（心跳效果）
        val scaleAnim = ScaleAnimation(
            1.0f, 1.1f,  // X轴缩放：1.0 → 1.1 → 1.0
            1.0f, 1.1f,  // Y轴缩放：1.0 → 1.1 → 1.0
            Animation.RELATIVE_TO_SELF, 0.5f,  // X轴中心点：50%
            Animation.RELATIVE_TO_SELF, 0.5f   // Y轴中心点：50%
        ).apply {
            // Each leg lasts 1000 ms and REVERSE plays it back, so one grow-and-shrink from 1.0 to
            // 1.1 and back takes 2000 ms; with the pivot at 0.5 the view grows 5% toward each
            // side.
            duration = 1000  // 1秒一个跳动周期
            repeatCount = Animation.INFINITE  // 无限重复
            repeatMode = Animation.REVERSE    // 往返动画：放大 → 缩小 → 放大
            interpolator = AccelerateDecelerateInterpolator()  // 加速减速插值器
        }
        
        // 应用动画
        startAnimation(scaleAnim)
    }


    /**
     * 检查原始资源是否有效
     */
    fun isRawResourceValid(context: Context, @RawRes resourceId: Int): Boolean {
        return try {
            // Any exception from opening the resource as a descriptor yields false, and use closes
            // the descriptor on both paths.
            val afd = context.resources.openRawResourceFd(resourceId)
            afd.use {
                // A zero length counts as invalid, and so does UNKNOWN_LENGTH (-1).
                val length = it.declaredLength
                length > 0
            }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 处理悬浮窗权限请求结果
     * 
     * 核心逻辑：
     * - 检查是否是悬浮窗权限请求（通过requestCode判断）
     * - 验证权限是否已授予（通过Settings.canDrawOverlays()判断）
     * - 如果权限已授予，显示悬浮球
     * - 如果权限被拒绝，显示提示信息
     * 
     * @param requestCode 权限请求码，用于识别是哪个权限请求
     * @param resultCode 结果码，系统返回的结果状态
     * @param data 返回的Intent数据，包含结果信息
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // 检查是否是悬浮窗权限请求
        if (requestCode == REQUEST_CODE_FLOATING) {
            // 再次检查权限是否已授予
            if (Settings.canDrawOverlays(this)) {
                // 权限已授予，显示悬浮球
                startFloatingService(this)
            } else {
                // 权限被拒绝，显示提示信息
                ToastUtil.show("悬浮窗权限被拒绝")
            }
        }
    }

    fun isHideStatus(): Boolean {
        return false
    }

    fun statusBarDark(): Boolean {
        return true
    }

    fun getStatView(): View? {
        return null
    }

    /**
     * Multiplies by the screen density without rounding; for example, 16 dp at density 2.75 gives
     * 44.0 px.
     */
    fun dpToPx(dpValue: Int, context: Context): Float {
        return dpValue * context.resources.displayMetrics.density
    }

}
