/*
 * Reorders the role list while the user drags and reports the final order once the drag ends.
 */
package com.torlabex.keyboard.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** ItemTouchHelper callback of the role editor: long press drags an item in any direction, no swipe. */
class DragSortCallback(private val adapter: RoleSortAdapter) : ItemTouchHelper.Callback() {

    /**
     * Drag flags cover all four directions so grid cells can move sideways; swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = makeMovementFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    )

    /**
     * Each step moves the item in the adapter's list at once; returning true tells ItemTouchHelper
     * the move took place.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Left empty because the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * Runs after the drag ends, so the listener gets the order once per drag rather than once per
     * step.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.moveComplete()
    }
}
