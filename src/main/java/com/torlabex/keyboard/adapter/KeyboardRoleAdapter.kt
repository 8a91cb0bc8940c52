/*
 * Shows the keyboard's roles as cells, with selection held as an id in selectedId. Each bind
 * attaches an AdapterItemClickListener with index 2 to the companion's onItemClicked. For a normal
 * role that handler records the id and rebinds every cell; for the add cell it leaves the
 * selection alone. In both cases it then calls the listener from setOnItemClick.
 */
package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlabex.keyboard.R
import com.torlabex.keyboard.databinding.KeyboardViewItemBinding
import com.torlabex.keyboard.entity.RoleItem

/**
 * The keyboard's role cells (keyboard_view_item): icon and name; the chosen role is shown
 * selected. A cell with isAdd == 1 shows the add icon instead (it opens the app to add roles).
 */
class KeyboardRoleAdapter(private val context: Context, private val items: List<RoleItem>) :
    RecyclerView.Adapter<KeyboardRoleAdapter.ViewHolder>() {

    /**
     * -1 stands for no selection, so no cell looks selected until a role with another id is
     * tapped.
     */
    var selectedId = -1
    /**
     * A no-op until setOnItemClick replaces it.
     */
    private var onItemClick: (RoleItem) -> Unit = {}

    fun setOnItemClick(listener: (RoleItem) -> Unit) {
        onItemClick = listener
    }

    companion object {
        /** AdapterItemClickListener's entry point (variant 2). */
        @JvmStatic
        fun onItemClicked(adapter: KeyboardRoleAdapter, item: RoleItem, view: View) {
            // Tapping the add cell never moves the selection, but the caller still hears of the
            // tap.
            if (item.isAdd != 1) {
                adapter.selectedId = item.id
                adapter.notifyDataSetChanged()
            }
            // Runs after the rebind is requested, so the listener sees the updated selectedId.
            adapter.onItemClick(item)
        }
    }

    class ViewHolder(val binding: KeyboardViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(KeyboardViewItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isAdd = item.isAdd == 1
        // The add cell shows a fixed label instead of its tag_name.
        holder.binding.itemName.text = if (isAdd) "添加角色" else item.tag_name
        holder.binding.roleAdd.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.binding.itemIcon.visibility = if (isAdd) View.GONE else View.VISIBLE
        // The role placeholder shows until tag_icon loads.
        if (!isAdd) Glide.with(context).load(item.tag_icon).placeholder(R.mipmap.ic_role_avatar).into(holder.binding.itemIcon)
        // Example: with selectedId 5, the role with id 5 is selected, but an add cell whose id is
        // also 5 stays unselected.
        holder.binding.roleContent.isSelected = item.id == selectedId && !isAdd
        // The text color follows the isSelected value set on the line above.
        holder.binding.itemName.setTextColor(if (holder.binding.roleContent.isSelected) 0xFF6061FF.toInt() else 0xFF222222.toInt())
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, item, 2))
    }
}
