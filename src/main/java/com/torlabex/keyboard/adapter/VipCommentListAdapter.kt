/*
 * Shows a fixed list of member reviews in a RecyclerView. Each row is inflated from its view
 * binding and filled from the VipComment at its position: the name and content as text, and the
 * avatar loaded by Glide.
 */
package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torlabex.keyboard.databinding.VipCommentListItemBinding
import com.torlabex.keyboard.entity.VipComment

/**
 * 会员评价列表适配器: avatar, name and text of each review.
 */
class VipCommentListAdapter(private val context: Context, private val items: List<VipComment>) :
    RecyclerView.Adapter<VipCommentListAdapter.ViewHolder>() {

    class ViewHolder(val binding: VipCommentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(VipCommentListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * Glide loads into the row's avatar view on every bind, so a recycled row's old image gives
     * way to the new item's image.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.userName.text = item.name
        holder.binding.commentContent.text = item.content
        Glide.with(context).load(item.avatar).into(holder.binding.userAvatar)
    }

    override fun getItemCount(): Int = items.size
}
