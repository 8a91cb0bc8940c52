/*
 * Builds a scale-up pulse for a view and runs it once or endlessly, remembering the running
 * animation so stopHeartbeat can cancel it. startHeartbeat always stops the previous pulse first,
 * so at most one animation tracked by this instance runs at a time.
 */
package com.torlabex.keyboard

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/**
 * 心跳动画工具类
 * 提供各种心跳效果的动画创建和管理
 */
class HeartbeatAnimator {
    
    private var currentAnimation: Animation? = null
    
    /**
     * 创建标准的心跳动画
     * @return 心跳动画对象
     */
    fun createHeartbeatAnimation(): Animation {
        return createHeartbeatAnimation(
            fromScale = 1.0f,
            toScale = 1.2f,
            duration = 300L
        )
    }
    

    /**
     * Scales both axes from fromScale to toScale around the view's centre (pivot 0.5 of its own
     * size), and the set shares its accelerate-decelerate interpolator with the child. With the
     * defaults, a 100-pixel view grows to 120 pixels over 300 ms.
     */
    fun createHeartbeatAnimation(fromScale: Float, toScale: Float, duration: Long): Animation {
        val animationSet = AnimationSet(true).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
        
        // 缩放动画 - 创建心跳效果
        val scaleAnimation = ScaleAnimation(
            fromScale, toScale, fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            this.duration = duration
        }
        
        animationSet.addAnimation(scaleAnimation)
        return animationSet
    }
    
    /**
     * 启动心跳动画
     * @param view 目标视图
     * @param repeat 是否无限重复
     */
    fun startHeartbeat(view: View, repeat: Boolean = true) {
        stopHeartbeat(view)
        
        val animation = createHeartbeatAnimation()
        // Without repeat, the set plays one 300 ms grow and then the listener clears it, so the
        // view returns to its normal size.
        if (repeat) {
            // With INFINITE repeats onAnimationEnd fires only when the animation is cancelled. An
            // AnimationSet ignores its own repeat count, so the repeats go on its children.
            (animation as AnimationSet).animations.forEach {
                it.repeatCount = Animation.INFINITE
                it.repeatMode = Animation.REVERSE
            }
        }
        
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.clearAnimation()
            }
        })
        
        currentAnimation = animation
        view.startAnimation(animation)
    }
    
    /**
     * 停止心跳动画
     * @param view 目标视图
     */
    fun stopHeartbeat(view: View) {
        // Clearing the view as well also stops any animation it carries that this instance did not
        // start.
        currentAnimation?.cancel()
        view.clearAnimation()
        currentAnimation = null
    }
}
