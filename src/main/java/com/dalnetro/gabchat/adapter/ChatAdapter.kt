/*
 * Binds Chat rows through BaseAdapter's diffing; each Holder keeps its last bound Chat for the one
 * click listener set when the holder is made. A row shows avatar, nickname, latest content or a
 * sticker label, a formatted time and an unread badge. The comparisons here decide which list
 * changes redraw a row.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.chatTimeFormat
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.toInstant

/**
 * Rows of the active chat list. A chat is stored from the user's side, so the row shows the
 * target: the other person of the conversation.
 */
class ChatAdapter(
    private val listener: (Chat) -> Unit
) : BaseAdapter<Chat, ChatAdapter.Holder>() {
    /**
     * Only id, contentId, contentValue, contentStatus and unreadMessage are compared, so a change
     * to the nickname, the avatar or the timestamps alone leaves the row as drawn.
     */
    override fun areContentsTheSame(oldItem: Chat, newItem: Chat): Boolean =
        oldItem.id == newItem.id &&
                oldItem.contentId == newItem.contentId &&
                oldItem.contentValue == newItem.contentValue &&
                oldItem.contentStatus == newItem.contentStatus &&
                oldItem.unreadMessage == newItem.unreadMessage

    override fun areItemsTheSame(oldItem: Chat, newItem: Chat): Boolean =
        oldItem.id == newItem.id

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(this[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (Application.isNightMode()) R.layout.item_active_chat_dark else R.layout.item_active_chat
        return Holder(
            listener,
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )
    }

    class Holder(private val listener: (Chat) -> Unit, view: View) :
        BaseViewHolder(view) {

        /**
         * Holds the Chat last bound, so the single listener set in init can report it.
         */
        private var item: Chat? = null

        init {
            itemView.setOnClickListener {
                // Clicks before the first bind are ignored, because item is still null.
                item?.let(listener)
            }
        }

        fun bind(item: Chat) {
            this.item = item

            itemView.findViewById<ImageView>(R.id.item_active_chat_profile)
                .load(Media.downloadProfile(item.targetProfileValue))
            itemView.findViewById<TextView>(R.id.item_active_chat_nickname).text = item.targetNicknameValue
            // A sticker message has no text, so the row names it instead.
            itemView.findViewById<TextView>(R.id.item_active_chat_content).text =
                if (item.contentValue == "" && item.contentStickerImage != "") "Sticker" else item.contentValue
            // The newest content time is used, or the chat's createdAt when contentCreatedAt is
            // empty. If parsing or formatting throws, the time shows blank and the bind still
            // completes.
            itemView.findViewById<TextView>(R.id.item_active_chat_time).text =
                runCatching { (if (item.contentCreatedAt != "") item.contentCreatedAt else item.createdAt).toInstant().chatTimeFormat() }
                    .getOrDefault("")

            val count = itemView.findViewById<TextView>(R.id.item_active_chat_count)
            // Zero hides the badge; otherwise 7 shows "7" and 150 shows "99+".
            if (item.unreadMessage == 0) {
                count.visibility = View.GONE
            } else {
                // Made visible again because holders are reused; a holder hidden for a zero count
                // would otherwise stay hidden.
                count.visibility = View.VISIBLE
                count.text = if (item.unreadMessage > 99) "99+" else item.unreadMessage.toString()
            }
        }
    }
}
