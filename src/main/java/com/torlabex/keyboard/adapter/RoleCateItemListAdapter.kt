package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlabex.keyboard.ResourceIds
import com.torlabex.keyboard.databinding.RoleCateListItemBinding
import com.torlabex.keyboard.TaggedClickListener
import com.torlabex.keyboard.entity.RoleItem
import com.torlabex.keyboard.netApiService.SingletonData
import kotlin.jvm.internal.Ref

/**
 * A category's (or a search's) roles (role_cate_list_item). The check icon shows whether the role
 * is one of the user's keyboard roles; a tap adds it or removes it (SingletonData saves the list).
 */
class RoleCateItemListAdapter(
    private val context: Context,
    private val items: ArrayList<RoleItem>
) : RecyclerView.Adapter<RoleCateItemListAdapter.ViewHolder>() {

    class ViewHolder(val binding: RoleCateListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RoleCateListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemTitle.text = item.tag_name
        holder.binding.itemContentText.text = item.tag_desc
        holder.binding.hotTitle.text = item.heat_value
        if (item.tag_icon.isNotEmpty()) Glide.with(context).load(item.tag_icon).into(holder.binding.itemIcon)
        val added = Ref.BooleanRef().apply { element = SingletonData.checkHaveRoles(item) }
        showCheck(holder, added.element)
        holder.binding.checkIcon.setOnClickListener(TaggedClickListener(added, item, holder, 1))
        holder.itemView.setOnClickListener(StaticViewClickListener(0))
    }

    companion object {
        private fun showCheck(holder: ViewHolder, added: Boolean) = holder.binding.checkIcon.setImageResource(
            if (added) ResourceIds.mipmap.ic_role_item_have else ResourceIds.mipmap.ic_role_item_add
        )

        /** Adds the role to, or removes it from, the keyboard roles and flips the icon. */
        @JvmStatic fun onCheckIconClick(added: Ref.BooleanRef?, item: RoleItem?, holder: ViewHolder?, view: View) {
            if (added == null || item == null || holder == null) return
            if (added.element) SingletonData.removeRoleFromLocal(item) else SingletonData.addRoleToLocal(item)
            added.element = !added.element
            showCheck(holder, added.element)
        }

        /** Entry point of StaticViewClickListener (variant 0): a tap on the cell itself does nothing. */
        @JvmStatic fun onEmptyClick(view: View) {}
    }
}
