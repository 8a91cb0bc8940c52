package com.torlabex.keyboard.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlabex.keyboard.ResourceIds
import com.torlabex.keyboard.databinding.ChatTempListItemBinding

/**
 * The chat try-out's bubbles (chat_temp_list_item). The lines it starts with are the other side's
 * (ViewHolder: avatar, left); each line added with addMessage is the user's own
 * (OwnMessageViewHolder: right, own bubble). A bubble is at most 70% of the screen width.
 */
class ChatTempListAdapter(
    private val context: Context,
    items: MutableList<String>
) : RecyclerView.Adapter<ChatTempListAdapter.ViewHolder>() {

    // A copy: the activity adds each line to its own list too before calling addMessage.
    private val messages = ArrayList(items)
    private val ownFrom = items.size
    private var screenWidth = 0

    fun setScreenWidth(width: Int) { screenWidth = width }

    fun addMessage(message: String) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    open class ViewHolder(val binding: ChatTempListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(text: String, maxWidth: Int) {
            binding.tvContent.text = text
            binding.messageContainer.gravity = Gravity.START
            binding.ivAvatar.visibility = View.VISIBLE
            binding.tvContent.post(ViewActionRunnable(binding.tvContent, maxWidth, 1))
        }

        companion object {
            @JvmStatic fun applyMaxWidth(maxWidth: Int, view: View) { (view as TextView).maxWidth = maxWidth }
        }
    }

    class OwnMessageViewHolder(binding: ChatTempListItemBinding) : ViewHolder(binding) {
        override fun bind(text: String, maxWidth: Int) {
            binding.tvContent.text = text
            binding.messageContainer.gravity = Gravity.END
            binding.ivAvatar.visibility = View.GONE
            binding.tvContent.setBackgroundResource(ResourceIds.drawable.bg_message_own)
            binding.tvContent.post(ViewActionRunnable(binding.tvContent, maxWidth, 0))
        }
        // OwnMessageViewHolder.applyMaxWidth (ViewActionRunnable, variant 0) is ViewHolder's.
    }

    override fun getItemViewType(position: Int) = if (position >= ownFrom) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChatTempListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return if (viewType == 1) OwnMessageViewHolder(binding) else ViewHolder(binding)
    }

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(messages[position], (screenWidth * 0.7).toInt())
}
