/*
 * One adapter serves both lists, and isCate picks the item layout and which map key is shown.
 * Selection is held in selected. A tap attaches through AdapterItemClickListener with index 1 to
 * the companion's onItemClicked, which stores the item, rebinds every row so the old and new
 * choice both redraw, and then calls the stored listener.
 */
package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlabex.keyboard.databinding.KeyboardHiCateItemBinding
import com.torlabex.keyboard.databinding.KeyboardHiListItemBinding

/**
 * The keyboard's hi-list, as the server sends it ([{id,name,icon,items:[{id,name,content}]}],
 * parsed into maps): with isCate the categories (keyboard_hi_cate_item), otherwise one category's
 * quotations (keyboard_hi_list_item, showing the content). The chosen entry is shown selected.
 */
class KeyboardHiListAdapter(
    private val context: Context,
    private val items: List<Map<*, *>>,
    private val isCate: Boolean
) : RecyclerView.Adapter<KeyboardHiListAdapter.ViewHolder>() {

    /**
     * A category list starts with its first entry chosen, or with none if it is empty; a quotation
     * list starts with none.
     */
    var selected: Map<*, *>? = if (isCate) items.firstOrNull() else null
    /**
     * A no-op until setOnItemClick replaces it.
     */
    private var onItemClick: (Map<*, *>) -> Unit = {}

    fun setOnItemClick(listener: (Map<*, *>) -> Unit) {
        onItemClick = listener
    }

    companion object {
        /** AdapterItemClickListener's entry point (variant 1). */
        @JvmStatic
        fun onItemClicked(adapter: KeyboardHiListAdapter, item: Map<*, *>, view: View) {
            // The selection is updated before the listener runs, so the listener already sees the
            // new choice.
            adapter.selected = item
            adapter.notifyDataSetChanged()
            adapter.onItemClick(item)
        }
    }

    /**
     * The binding is typed Any because the holder carries one of two generated binding types.
     */
    class ViewHolder(val binding: Any, root: View) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (isCate) KeyboardHiCateItemBinding.inflate(inflater, parent, false).let { ViewHolder(it, it.root) }
        else KeyboardHiListItemBinding.inflate(inflater, parent, false).let { ViewHolder(it, it.root) }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The binding type decides the key: a category shows "name" and a quotation shows
        // "content"; a missing key gives null text.
        val name = when (val binding = holder.binding) {
            is KeyboardHiCateItemBinding -> binding.itemName.apply { text = item["name"]?.toString() }
            else -> (binding as KeyboardHiListItemBinding).itemName.apply { text = item["content"]?.toString() }
        }
        // Map equality compares contents, so two entries with identical maps would both show as
        // selected.
        holder.itemView.isSelected = item == selected
        // The chosen row gets a different text color from the others.
        name.setTextColor(if (item == selected) 0xFF6061FF.toInt() else 0xFF222222.toInt())
        holder.itemView.setOnClickListener(AdapterItemClickListener(this, item, 1))
    }
}
