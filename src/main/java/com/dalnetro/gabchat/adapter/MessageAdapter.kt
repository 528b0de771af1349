/*
 * Shows a paged chat history and picks each row's layout from three things: who sent the message,
 * whether it is text or a sticker, and night mode. getItemViewType returns a layout resource ID,
 * and onCreateViewHolder inflates that ID and picks the matching holder. onBindViewHolder either
 * binds a loaded message or clears a placeholder. Binding also reports messages whose status is
 * below READ: the local user's own rows post a sync event on EventBus, and rows from others start
 * ReadService. DIFF_CALLBACK decides which paged updates count as the same message and which need
 * a rebind.
 */
package com.dalnetro.gabchat.adapter

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.service.ReadService
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import org.greenrobot.eventbus.EventBus

/**
 * userId identifies the local user: it splits rows into mine and other and goes into every sync or
 * read payload, while click receives the tapped message.
 */
class MessageAdapter(
    private val userId: String,
    private val click: (Message) -> Unit
) : PagedListAdapter<Message, MessageAdapter.Holder>(DIFF_CALLBACK) {

    /**
     * The returned value is a layout resource ID that doubles as the view type; for example,
     * another user's sticker in night mode yields item_chat_sticker_other_dark, which
     * onCreateViewHolder maps to StickerOtherHolder. Types other than TEXT and STICKER fall back
     * to the text layouts, and since night mode is read on each call, toggling it gives new view
     * types and new holders.
     */
    override fun getItemViewType(position:Int):Int {
        val item = getItem(position)
        return if (item != null) {
            if (item.userId == userId) {
                if (item.type == Message.Companion.Type.TEXT) {
                    if (Application.isNightMode()) R.layout.item_chat_text_mine_dark else R.layout.item_chat_text_mine
                } else if (item.type == Message.Companion.Type.STICKER) {
                    if (Application.isNightMode()) R.layout.item_chat_sticker_mine_dark else R.layout.item_chat_sticker_mine
                } else {
                    if (Application.isNightMode()) R.layout.item_chat_text_mine_dark else R.layout.item_chat_text_mine
                }
            } else {
                if (item.type == Message.Companion.Type.TEXT) {
                    if (Application.isNightMode()) R.layout.item_chat_text_other_dark else R.layout.item_chat_text_other
                } else if (item.type == Message.Companion.Type.STICKER) {
                    if (Application.isNightMode()) R.layout.item_chat_sticker_other_dark else R.layout.item_chat_sticker_other
                } else {
                    if (Application.isNightMode()) R.layout.item_chat_text_other_dark else R.layout.item_chat_text_other
                }
            }
        } else {
            // A null item is a paging placeholder not yet loaded; it gets the own-text layout so
            // that clear() can show the loading text.
            if (Application.isNightMode()) R.layout.item_chat_text_mine_dark else R.layout.item_chat_text_mine
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        } else {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // viewType is itself the layout ID from getItemViewType, so it is inflated directly; the
        // when only picks the holder class, and the light and dark layouts of one kind share a
        // holder.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_chat_text_mine_dark -> TextMineHolder(userId, itemView, click)
            R.layout.item_chat_text_mine -> TextMineHolder(userId, itemView, click)
            R.layout.item_chat_sticker_mine_dark -> StickerMineHolder(userId, itemView, click)
            R.layout.item_chat_sticker_mine -> StickerMineHolder(userId, itemView, click)
            R.layout.item_chat_text_other_dark -> TextOtherHolder(userId, itemView, click)
            R.layout.item_chat_text_other -> TextOtherHolder(userId, itemView, click)
            R.layout.item_chat_sticker_other_dark -> StickerOtherHolder(userId, itemView, click)
            R.layout.item_chat_sticker_other -> StickerOtherHolder(userId, itemView, click)
            else -> TextMineHolder(userId, itemView, click)
        }
    }
    
    /**
     * Base for the four row holders: bind attaches the click listener and subclasses fill the
     * views, while clear resets a row shown for a null placeholder.
     */
    abstract class Holder(itemView: View, private val listener: (Message) -> Unit
    ) : BaseViewHolder(itemView) {
        
        open fun bind(item: Message) {
            itemView.setOnClickListener { listener.invoke(item) }
        }
        
        abstract fun clear()
        
        /**
         * LOCAL shows pending, SERVER the server icon, DELIVERED and READ share the delivered
         * icon, and any other status gets ic_bullet_story.
         */
        protected fun getStatusIcon(item: Message):Int {
            return when (item.status) {
                Message.Companion.Status.LOCAL -> R.drawable.ic_chat_pending
                Message.Companion.Status.SERVER -> R.drawable.ic_chat_server
                Message.Companion.Status.DELIVERED -> R.drawable.ic_chat_delivered
                Message.Companion.Status.READ -> R.drawable.ic_chat_delivered
                else -> R.drawable.ic_bullet_story
            }
        }
        
    }

    class TextMineHolder(private val userId: String, itemView: View, listener: (Message) -> Unit
    ) : Holder(itemView, listener) {
        
        override fun bind(item: Message) {
            super.bind(item)
            itemView.findViewById<TextView>(R.id.item_chat_mine_content).text = item.text
            Glide.with(itemView.context).load(getStatusIcon(item)).into(itemView.findViewById<ImageView>(R.id.item_chat_mine_status))
            val time = item.createdAt.toInstant().pretty()
            itemView.findViewById<TextView>(R.id.item_chat_mine_time).text = time
            // Status is compared by order, so every state before READ triggers the report; because
            // this runs on each bind, a row bound again before its status reaches READ posts the
            // event again.
            if (item.status < Message.Companion.Status.READ) {
                // The payload pairs the message uid with the local user's id and is posted as a
                // string under the sync action name.
                val obj = JsonObject().apply {
                    addProperty("messageUid", item.uid)
                    addProperty("uid", userId)
                }
                EventBus.getDefault().post(EventBusMessage("com.dalnetro.gabchat.sync", obj.toString()))
            }
        }
        
        override fun clear() {
            itemView.findViewById<TextView>(R.id.item_chat_mine_time).text = ""
            itemView.findViewById<TextView>(R.id.item_chat_mine_content).text = StringBuilder("Loading data. . .")
        }
        
    }

    class StickerMineHolder(private val userId: String, itemView: View, listener: (Message) -> Unit
    ) : Holder(itemView, listener) {
        
        override fun bind(item: Message) {
            super.bind(item)
            // The value from Media.downloadSticker, built from stickerId and stickerValue, is
            // passed straight to Glide as the image source.
            val uri = Media.downloadSticker(item.stickerId, item.stickerValue)
            Glide.with(itemView.context).load(uri).into(itemView.findViewById<ImageView>(R.id.item_chat_mine_sticker))
            Glide.with(itemView.context).load(getStatusIcon(item)).into(itemView.findViewById<ImageView>(R.id.item_chat_mine_sticker_status))
            val time = item.createdAt.toInstant().pretty()
            itemView.findViewById<TextView>(R.id.item_chat_mine_sticker_time).text = time
            if (item.status < Message.Companion.Status.READ) {
                val obj = JsonObject().apply {
                    addProperty("messageUid", item.uid)
                    addProperty("uid", userId)
                }
                EventBus.getDefault().post(EventBusMessage("com.dalnetro.gabchat.sync", obj.toString()))
            }
        }
        
        /**
         * Only the time is cleared, so the sticker and status images stay as the previous bind
         * left them.
         */
        override fun clear() {
            itemView.findViewById<TextView>(R.id.item_chat_mine_sticker_time).text = ""
        }
        
    }

    /**
     * Rows from other users show no status icon; binding one below READ starts ReadService with
     * the send action.
     */
    class TextOtherHolder(private val userId: String, itemView: View, listener: (Message) -> Unit
    ) : Holder(itemView, listener) {
        
        override fun bind(item: Message) {
            super.bind(item)
            itemView.findViewById<TextView>(R.id.item_chat_text_other).text = item.text
            val time = item.createdAt.toInstant().pretty()
            itemView.findViewById<TextView>(R.id.item_chat_other_time).text = time
            if (item.status < Message.Companion.Status.READ) {
                // buildObject receives the message uid and the local user's id, and its result
                // travels as the chat_item extra.
                val obj = ReadService.buildObject(item.uid, userId)
                val intent = Intent(itemView.context, ReadService::class.java).apply {
                    action = "com.dalnetro.gabchat.service.ReadService.send"
                    putExtra("chat_item", obj)
                }
                // From API 26 the service is started as a foreground service inside runCatching,
                // so any exception from that start is dropped; older versions call startService
                // with no catch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) itemView.context.runCatching {
                    startForegroundService(intent)
                } else {
                    itemView.context.startService(intent)
                }
            }
        }
        
        override fun clear() {
            itemView.findViewById<TextView>(R.id.item_chat_text_other).text = StringBuilder("Loading data. . .")
            itemView.findViewById<TextView>(R.id.item_chat_other_time).text = ""
        }
        
    }

    class StickerOtherHolder(private val userId: String, itemView: View, listener: (Message) -> Unit
    ) : Holder(itemView, listener) {
        
        override fun bind(item: Message) {
            super.bind(item)
            val uri = Media.downloadSticker(item.stickerId, item.stickerValue)
            // Unlike StickerMineHolder, this row loads the image through the load extension
            // instead of calling Glide directly.
            itemView.findViewById<ImageView>(R.id.item_chat_other_sticker).load(uri)
            val time = item.createdAt.toInstant().pretty()
            itemView.findViewById<TextView>(R.id.item_chat_other_sticker_time).text = time
            // Same rule as TextOtherHolder: each bind below READ starts ReadService again until an
            // updated status arrives through the diff.
            if (item.status < Message.Companion.Status.READ) {
                val obj = ReadService.buildObject(item.uid, userId)
                val intent = Intent(itemView.context, ReadService::class.java).apply {
                    action = "com.dalnetro.gabchat.service.ReadService.send"
                    putExtra("chat_item", obj)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) itemView.context.runCatching {
                    startForegroundService(intent)
                } else {
                    itemView.context.startService(intent)
                }
            }
        }
        
        override fun clear() {
            itemView.findViewById<TextView>(R.id.item_chat_other_sticker_time).text = ""
        }
        
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Message>() {
            // Rows are matched by uid alone, so a message whose id changes keeps its row while
            // areContentsTheSame sees the difference.
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean = oldItem.uid == newItem.uid
            // Only these fields count as content: a status step such as SERVER to DELIVERED
            // rebinds the row and swaps its icon, while a change to a field outside this list,
            // such as stickerId or type, causes no rebind.
            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                return oldItem.id == newItem.id && oldItem.uid == newItem.uid && oldItem.status == newItem.status &&
                        oldItem.text == newItem.text && oldItem.stickerValue == newItem.stickerValue &&
                        oldItem.createdAt == newItem.createdAt && oldItem.userProfileValue == newItem.userProfileValue
            }
        }
    }
}
