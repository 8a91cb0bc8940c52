/*
 * Binds each RoleItem to a cell and toggles between the add view and the role view by isAdd. Each
 * bind attaches an AdapterItemClickListener with index 0, which calls the companion's
 * onItemClicked; that handler passes the item to whatever listener setOnItemClick stored.
 */
package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlabex.keyboard.databinding.RoleListItemBinding
import com.torlabex.keyboard.entity.RoleItem

/**
 * The home tab's role grid (role_list_item). An item with isAdd == 1 is the "add" cell: it shows
 * role_add instead of the role. A tap hands the item to setOnItemClick's listener.
 */
class JueSeGroupAdapter(
    private val context: Context,
    private val items: ArrayList<RoleItem>
) : RecyclerView.Adapter<JueSeGroupAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClick is called; taps made before then are ignored.
     */
    private var onItemClick: ((RoleItem) -> Unit)? = null

    class ViewHolder(val binding: RoleListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClick(listener: (RoleItem) -> Unit) { onItemClick = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RoleListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Only the exact value 1 marks the add cell; 0 or any other value shows a role.
        val isAdd = item.isAdd == 1
        holder.binding.roleAdd.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.binding.roleContent.visibility = if (isAdd) View.GONE else View.VISIBLE
        holder.binding.itemName.text = item.tag_name
        // Uses tag_avatar, or tag_icon when tag_avatar is empty.
        val icon = item.tag_avatar.ifEmpty { item.tag_icon }
        // No image is loaded for the add cell or when both icon fields are empty.
        if (!isAdd && icon.isNotEmpty()) Glide.with(context).load(icon).into(holder.binding.itemIcon)
        // The listener captures the item bound at this moment; a rebind replaces it with the new
        // item.
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, item, 0))
    }

    companion object {
        /**
         * Forwards every tap, the add cell's included, so the caller tells them apart by isAdd.
         */
        @JvmStatic fun onItemClicked(adapter: JueSeGroupAdapter, item: RoleItem, view: View) {
            adapter.onItemClick?.invoke(item)
        }
    }
}
