/*
 * Shows thread notifications in a list and hands a tapped one to the caller's listener. A holder
 * is inflated from a night or day layout depending on the mode at creation time. The holder's bind
 * then paints the background by read state, sets icon and title from the thread channel, and
 * writes the preview and formatted time. The last bound item is kept on the holder, so a click can
 * mark the row visually as read before calling listener with it.
 */
package com.dalnetro.gabchat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.toInstant
import kotlinx.android.synthetic.main.item_notification.view.*

class NotificationThreadAdapter(
    private val listener: (NotificationThread) -> Unit
) : BaseAdapter<NotificationThread, NotificationThreadAdapter.Holder>() {
    // Contents count as equal whenever the ids match, which is the same test as areItemsTheSame.
    // An item with an unchanged id is therefore not treated as changed even if its isRead, preview
    // or channel differ.
    override fun areContentsTheSame(
        oldItem: NotificationThread,
        newItem: NotificationThread
    ): Boolean = oldItem.id == newItem.id

    override fun areItemsTheSame(
        oldItem: NotificationThread,
        newItem: NotificationThread
    ): Boolean = oldItem.id == newItem.id

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The holder receives the item at position via the base adapter's indexing operator.
        holder.bind(this[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The layout is fixed when the holder is inflated. A later change of night mode only
        // reaches holders created after it.
        val layout = if (Application.isNightMode()) R.layout.item_notification_dark else R.layout.item_notification
        return Holder(
            listener,
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )
    }

    class Holder(private val listener: (NotificationThread) -> Unit, view: View) :
        BaseViewHolder(view) {

        /**
         * This holds the item from the most recent bind and is null before the first one. The
         * click handler reads it, so taps on a never-bound row do nothing.
         */
        private var item: NotificationThread? = null

        init {
            itemView.setOnClickListener {
                // A local val allows the smart cast from the nullable var.
                val item = this.item
                if (item != null) {
                    // This repaints with the read-state pair from bind, giving immediate feedback.
                    // The row's stored item is left as it is until the adapter rebinds.
                    itemView.item_notification_root.setBackgroundColor(
                        selectorAssert(
                            Color.parseColor("#271A2D"),
                            Color.parseColor("#fafafa")
                        )
                    )

                    listener(item)
                }
            }
        }

        fun bind(item: NotificationThread) {
            this.item = item

            // Only the background depends on isRead. Unread rows get the second colour pair.
            if (item.isRead) {
                itemView.item_notification_root.setBackgroundColor(
                    selectorAssert(
                        Color.parseColor("#271A2D"),
                        Color.parseColor("#fafafa")
                    )
                )
            } else {
                itemView.item_notification_root.setBackgroundColor(
                    selectorAssert(
                        Color.parseColor("#32283B"),
                        Color.parseColor("#eeeefd")
                    )
                )
            }

            // These channel strings differ from the post adapter's. Any other value leaves the
            // image and title untouched, so they keep what the recycled row showed before.
            when (item.channel) {
                "like_thread" -> {
                    Glide.with(itemView.context)
                        .load(
                            selectorAssert(
                                R.drawable.ic_alpin_love_dark,
                                R.drawable.ic_alpin_love
                            )
                        )
                        .into(itemView.item_notification_image)

                    itemView.item_notification_title.text = "Cie ada yang like"
                }
                "reply_thread" -> {
                    Glide.with(itemView.context)
                        .load(
                            selectorAssert(
                                R.drawable.ic_alpin_reply_notif_dark,
                                R.drawable.ic_alpin_reply_notif
                            )
                        )
                        .into(itemView.item_notification_image)

                    itemView.item_notification_title.text = "Ada yang balas komen lo nih!"
                }
                "comment_thread" -> {
                    Glide.with(itemView.context)
                        .load(
                            selectorAssert(
                                R.drawable.ic_alpin_thread_notif_dark,
                                R.drawable.ic_alpin_thread_notif
                            )
                        )
                        .into(itemView.item_notification_image)

                    itemView.item_notification_title.text = "Thread update"
                }
            }

            itemView.item_notification_content.text = item.preview
            // The timestamp is converted with toInstant and formatted with pretty.
            itemView.item_notification_time.text = item.createdAt.toInstant().pretty()
        }
    }
}
