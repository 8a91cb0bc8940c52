/*
 * Shows a list of `PriceItem` plans as rows and keeps exactly one row marked as selected.
 * `onCreateViewHolder` inflates `itemLayout`. `onBindViewHolder` then fills in the price, title
 * and description, shows the recommend icon only on the first row, and sets `isSelected` on the
 * row whose position equals `selectedIndex`. A tap on a row, or a call to `onItemClick`, runs
 * `toggleSelection`. That updates `selectedIndex` and rebinds the old and new rows, so the
 * highlight moves.
 */
package com.torlabex.keyboard.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torlabex.keyboard.ResourceIds
import com.torlabex.keyboard.entity.PriceItem

/**
 * VIP 价格选择RecyclerView适配器
 * 用于显示可选的VIP套餐列表
 */
open class VipPriceListTwoAdapter(private val items: List<PriceItem>, private val itemLayout: Int = ResourceIds.layout.vip_price_list_two_item) :
    RecyclerView.Adapter<VipPriceListTwoAdapter.ViewHolder>(
    )
{
    // 记录当前选中的是第几个条目，默认为 0
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(itemLayout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 只有第一个条目显示推荐图标
        if (position > 0) {
            holder.recommendIcon.visibility = View.GONE
        } else {
            holder.recommendIcon.visibility = View.VISIBLE
        }
        val item = items[position]
        // `show_price` must have at least one character, because the first span always covers
        // index 0 to 1. For a three-character price, index 0 is drawn at 13sp and indices 1–2 at
        // 25sp.
        val fullPriceText = item.show_price
        // 使用 SpannableString 拆分大小字号
        val spannableString = SpannableString(fullPriceText)
        // 第一个字符用小字体 13sp，后面的字符用大字体 25sp
        spannableString.setSpan(
            AbsoluteSizeSpan(spToPx(13)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(spToPx(25)),
            1,
            fullPriceText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.priceTv.text = spannableString

        holder.titleTv.text = item.vip_name
        holder.descTv.text = item.date_desc

        // Both branches are needed because holders are recycled: a reused view must have a stale
        // selected state cleared.
        if (position == selectedIndex) {
            holder.itemView.isSelected = true
        } else {
            holder.itemView.isSelected = false
        }
        // 为用户选项绑定点击事件
        holder.itemView.setOnClickListener {
            // The listener captures the position from bind time; `toggleSelection` rebinds rows,
            // which refreshes this capture.
            toggleSelection(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These lookups fail when the holder is built if a custom `itemLayout` lacks any of the
         * four ids.
         */
        val recommendIcon: ImageView = view.findViewById<ImageView>(ResourceIds.id.recommend_Icon)!!
        val priceTv: TextView = view.findViewById<TextView>(ResourceIds.id.price_tv)!!
        val titleTv: TextView = view.findViewById<TextView>(ResourceIds.id.price_title_tv)!!
        val descTv: TextView = view.findViewById<TextView>(ResourceIds.id.price_desc_tv)!!
    }

    /**
     * Uses system display metrics and truncates, e.g. 10dp at density 2.75 gives 27px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    }
    /**
     * SP conversion includes the system font scale and truncates toward zero.
     */
    fun spToPx(sp: Int): Int {
        return android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            android.content.res.Resources.getSystem().displayMetrics
        ).toInt()
    }
    /**
     * Tapping the selected row again calls `notifyItemChanged` twice on one position and leaves it
     * selected.
     */
    private fun toggleSelection(position: Int) {
        val oldPos = selectedIndex
        selectedIndex = position

        notifyItemChanged(oldPos)     // 刷新取消选中
        notifyItemChanged(position)   // 刷新选中
    }

    /**
     * Forwards to the same selection logic as a row tap; `view` is ignored.
     */
    companion object {
        /** PositionClickListener's entry point: the row tap above. */
        @JvmStatic
        fun onItemClick(adapter: VipPriceListTwoAdapter, position: Int, view: View) = adapter.toggleSelection(position)
    }

}
