// Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): a small working
// replacement with the builder members FloatingBallManager calls. show() adds the layout as an
// overlay window through WindowManager; dragging moves it, a tap reaches the layout's own click
// listeners, and on release a side pattern snaps it back to the gravity's edge.
package com.lzf.easyfloat

import android.content.Context
import android.graphics.PixelFormat
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import kotlin.math.abs

class EasyFloat {
    class Builder(private val context: Context) {
        private var layout: View? = null
        private var invokeView: ((View) -> Unit)? = null
        private var sidePattern = SidePattern.DEFAULT
        private var dragEnable = true
        private val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )

        fun setLayout(layout: View, invokeView: ((View) -> Unit)? = null) = apply { this.layout = layout; this.invokeView = invokeView }
        fun setShowPattern(showPattern: ShowPattern) = this
        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }
        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }
        fun setHasEditText(hasEditText: Boolean) = this
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply { params.gravity = gravity; params.x = offsetX; params.y = offsetY }
        fun setLayoutChangedGravity(gravity: Int) = this
        fun setAnimator(animator: DefaultAnimator?) = this

        /** Replaces a ball that is already showing (one float window, tag null). */
        fun show() {
            val view = layout ?: return
            dismiss()
            val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (dragEnable) view.setOnTouchListener(Dragger(windowManager, params, sidePattern != SidePattern.DEFAULT))
            windowManager.addView(view, params)
            shown = view to windowManager
            invokeView?.invoke(view)
        }
    }

    /** Moves the window with the finger; END gravity counts x from the right edge. */
    private class Dragger(val windowManager: WindowManager, val params: WindowManager.LayoutParams, val snap: Boolean) : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f
        private var moved = false

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { lastX = event.rawX; lastY = event.rawY; moved = false }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    if (moved || abs(dx) + abs(dy) > ViewConfiguration.get(view.context).scaledTouchSlop) {
                        moved = true
                        params.x += if (params.gravity and android.view.Gravity.END == android.view.Gravity.END) -dx.toInt() else dx.toInt()
                        params.y += dy.toInt()
                        lastX = event.rawX; lastY = event.rawY
                        windowManager.updateViewLayout(view, params)
                    }
                }
                MotionEvent.ACTION_UP -> if (moved && snap) { params.x = 0; windowManager.updateViewLayout(view, params) }
            }
            // A drag is kept from the view, so it does not count as a tap.
            return moved
        }
    }

    companion object {
        private var shown: Pair<View, WindowManager>? = null

        @JvmStatic
        fun with(context: Context) = Builder(context)

        @JvmStatic
        fun dismiss(tag: String? = null, force: Boolean = false) {
            shown?.let { (view, windowManager) -> runCatching { windowManager.removeView(view) } }
            shown = null
        }
    }
}
