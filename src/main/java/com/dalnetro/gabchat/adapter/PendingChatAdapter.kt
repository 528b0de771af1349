/*
 * Lists pending chats and hands a tapped chat to the listener. Each row shows a prangko image, a
 * profile picture, a nickname and the intro text. isMine is fixed per adapter and passed into
 * every holder, where it decides whose nickname the row shows. The row layout follows night mode
 * at the moment each holder is created.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import kotlinx.android.synthetic.main.item_chat.view.*

class PendingChatAdapter(
    private val isMine: Boolean,
    private val listener: (PendingChat) -> Unit
) : BaseAdapter<PendingChat, PendingChatAdapter.Holder>() {
    // Nicknames, the profile link and the prangko fields are not compared, so a change limited to
    // them is not a content change.
    override fun areContentsTheSame(oldItem: PendingChat, newItem: PendingChat): Boolean =
        oldItem.id == newItem.id &&
                oldItem.createdAt == newItem.createdAt &&
                oldItem.code == newItem.code &&
                oldItem.intro == newItem.intro &&
                oldItem.itemId == newItem.itemId

    override fun areItemsTheSame(oldItem: PendingChat, newItem: PendingChat): Boolean =
        oldItem.id == newItem.id

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(this[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (Application.isNightMode()) R.layout.item_chat_dark else R.layout.item_chat
        return Holder(
            listener,
            isMine,
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )
    }

    class Holder(private val listener: (PendingChat) -> Unit, private val isMine: Boolean, view: View) :
        BaseViewHolder(view) {

        private var item: PendingChat? = null

        init {
            itemView.setOnClickListener {
                // Taps before the first bind do nothing, since item is still null.
                item?.let(listener)
            }
        }

        fun bind(item: PendingChat) {
            this.item = item

            // Both images are rebuilt from the item's fields on every bind, so a recycled row gets
            // the new item's pictures.
            val prangko = Media.downloadPrangko(item.prangkoId, item.prangkoImage)
            itemView.item_chat_image_prangko.load(prangko)

            val profile = Media.downloadProfile(item.userProfileLink)
            itemView.item_chat_profile.load(profile)

            // With isMine the row names the target's nickname; otherwise it names the user's.
            if (isMine) {
                itemView.item_chat_nickname.text = item.targetNicknameNick
            } else {
                itemView.item_chat_nickname.text = item.userNicknameNick
            }

            itemView.item_chat_content.text = item.intro
        }
    }
}
