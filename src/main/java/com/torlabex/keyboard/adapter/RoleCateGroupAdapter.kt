/*
 * Binds categories to cells and shows the background on those whose isSelected is true. A tap
 * attaches through PositionClickListener with index 0 to the companion's onItemClick. That handler
 * hands the item at the tapped position to the view model and then rebinds every cell. The adapter
 * never sets isSelected itself, so which backgrounds show depends on what the view model's
 * selection leaves in the items.
 */
package com.torlabex.keyboard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlabex.keyboard.databinding.RoleCateItemBinding
import com.torlabex.keyboard.entity.RoleCateItem
import com.torlabex.keyboard.netApiService.RoleViewModel

/**
 * The role library's category grid (role_cate_item): the selected category shows its background;
 * a tap selects the category through the view model, whose eventCate then fetches its roles.
 */
class RoleCateGroupAdapter(
    private val viewModel: RoleViewModel,
    private val context: Context,
    private val items: ArrayList<RoleCateItem>
) : RecyclerView.Adapter<RoleCateGroupAdapter.ViewHolder>() {

    /**
     * Holds only the generated binding; all state comes from the item at bind time.
     */
    class ViewHolder(val binding: RoleCateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RoleCateItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    /**
     * Cells are rebound together after every tap, so each one reflects the current flags.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // INVISIBLE rather than GONE keeps the background's space, so cells keep their size when
        // selection changes.
        holder.binding.itemBgIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // An empty icon field skips loading.
        if (item.category_icon.isNotEmpty()) Glide.with(context).load(item.category_icon).into(holder.binding.itemIcon)
        // The captured position is refreshed by the full rebind that follows each tap.
        holder.itemView.setOnClickListener(PositionClickListener(this, position, 0))
    }

    companion object {
        /** Entry point of PositionClickListener (variant 0). */
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic fun onItemClick(adapter: RoleCateGroupAdapter, position: Int, view: View) {
            // The item is looked up by the position captured at the last bind.
            adapter.viewModel.didSelectCateItem(adapter.items[position])
            // Rebinding every cell redraws both the previous and the new selection.
            adapter.notifyDataSetChanged()
        }
    }
}
