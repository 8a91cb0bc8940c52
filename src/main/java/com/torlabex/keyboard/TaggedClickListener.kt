/*
 * Sends each click on a view to one of two static handlers, chosen by the integer kind given at
 * construction. It passes along the three untyped values it was built with, cast to the types that
 * handler expects.
 */
package com.torlabex.keyboard

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.torlabex.keyboard.adapter.RoleCateItemListAdapter
import com.torlabex.keyboard.entity.RoleItem

class TaggedClickListener(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 goes to the floating-ball handler. Any other value, not only 1, goes to the
        // role-item check-icon handler.
        when (kind) {
            0 -> FloatingBallManager.onFloatBallClick(
                target as FloatingBallManager?,
                first as Activity?,
                second as ImageView?,
                view
            )
            else -> RoleCateItemListAdapter.onCheckIconClick(
                target as kotlin.jvm.internal.Ref.BooleanRef?,
                first as RoleItem?,
                second as RoleCateItemListAdapter.ViewHolder?,
                view
            )
        }
    }
}
