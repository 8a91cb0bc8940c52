package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlabex.keyboard.databinding.RoleSortItemBinding
import com.torlabex.keyboard.entity.RoleItem

/**
 * The keyboard roles being edited (role_sort_item), over the caller's own list: DragSortCallback
 * moves items, the delete icon asks the caller (setOnItemClick) to remove one.
 */
class RoleSortAdapter(
    private val context: Context,
    private val items: MutableList<RoleItem>
) : RecyclerView.Adapter<RoleSortAdapter.ViewHolder>() {

    private var onItemMoveComplete: ((MutableList<RoleItem>) -> Unit)? = null
    private var onItemClick: ((RoleItem) -> Unit)? = null

    class ViewHolder(val binding: RoleSortItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemMoveComplete(listener: (MutableList<RoleItem>) -> Unit) { onItemMoveComplete = listener }

    fun setOnItemClick(listener: (RoleItem) -> Unit) { onItemClick = listener }

    fun removeItem(index: Int) {
        if (index !in items.indices) return
        items.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, items.size - index)
    }

    /** Called by DragSortCallback while an item is dragged over another. */
    fun moveItem(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    /** Called by DragSortCallback when the drag ends. */
    fun moveComplete() = onItemMoveComplete?.invoke(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RoleSortItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemName.text = item.tag_name
        if (item.tag_icon.isNotEmpty()) Glide.with(context).load(item.tag_icon).into(holder.binding.itemIcon)
        holder.binding.deleteIcon.setOnClickListener(AdapterItemClickListener(this, item, 3))
        holder.itemView.setOnClickListener(StaticViewClickListener(1))
    }

    companion object {
        @JvmStatic fun onDeleteClick(adapter: RoleSortAdapter, item: RoleItem, view: View) {
            adapter.onItemClick?.invoke(item)
        }

        /** A tap on the cell itself does nothing; a long press starts the drag. */
        @JvmStatic fun onEmptyClick(view: View) {}
    }
}
