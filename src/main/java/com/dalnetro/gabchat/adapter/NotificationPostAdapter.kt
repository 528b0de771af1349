/*
 * Shows post notifications in a list and reports taps to the caller's listener. The adapter picks
 * a night or day row layout when it creates each holder. The holder's bind fills that row from one
 * NotificationPost: background by read state, icon and title by channel, then preview text and a
 * formatted time. The holder keeps the last bound item, so a tap can repaint the row with the read
 * background and pass that item to listener.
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
import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.toInstant
import kotlinx.android.synthetic.main.item_notification.view.*

class NotificationPostAdapter(
    private val listener: (NotificationPost) -> Unit
) : BaseAdapter<NotificationPost, NotificationPostAdapter.Holder>() {
    // Contents count as equal when both id and isRead match. Other fields such as preview, channel
    // or createdAt are not compared, so a change limited to them is not a content change.
    override fun areContentsTheSame(
        oldItem: NotificationPost,
        newItem: NotificationPost
    ): Boolean = oldItem.id == newItem.id &&
            oldItem.isRead == newItem.isRead

    // Identity is the id alone. An item whose read state flips is therefore the same item with
    // changed contents, and it is rebound in place.
    override fun areItemsTheSame(oldItem: NotificationPost, newItem: NotificationPost): Boolean =
        oldItem.id == newItem.id

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item at position comes from the base adapter's indexing operator, and all view
        // filling is left to the holder.
        holder.bind(this[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Night mode is checked once per holder here, not in bind. A holder created before a mode
        // switch keeps the layout it was inflated with.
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

    class Holder(private val listener: (NotificationPost) -> Unit, view: View) :
        BaseViewHolder(view) {

        /**
         * This is null until the first bind and is replaced on every rebind as the holder is
         * recycled, so the click handler sees the item currently shown.
         */
        private var item: NotificationPost? = null

        init {
            itemView.setOnClickListener {
                // The item is copied to a local so the null check smart-casts, which the mutable
                // property itself cannot do.
                val item = this.item
                if (item != null) {
                    // The row takes the same colour pair that bind uses for read items before
                    // listener runs, so the tap shows as read without waiting for a rebind.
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

        fun bind(item: NotificationPost) {
            this.item = item

            // Read and unread rows differ only by background colour. Both colour pairs are passed
            // through selectorAssert.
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

            // Channels other than the three listed set neither icon nor title, so a recycled row
            // keeps the ones from its previous item.
            when (item.channel) {
                "like_post" -> {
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
                "reply" -> {
                    Glide.with(itemView.context)
                        .load(
                            selectorAssert(
                                R.drawable.ic_alpin_reply_notif_dark,
                                R.drawable.ic_alpin_reply_notif
                            )
                        )
                        .into(itemView.item_notification_image)

                    itemView.item_notification_title.text = "Ada yang reply nih!"
                }
                "comment" -> {
                    Glide.with(itemView.context)
                        .load(
                            selectorAssert(
                                R.drawable.ic_alpin_comment_dark,
                                R.drawable.ic_alpin_comment
                            )
                        )
                        .into(itemView.item_notification_image)

                    itemView.item_notification_title.text = "Ada yang komen nih!"
                }
            }

            itemView.item_notification_content.text = item.preview
            // createdAt is turned into an Instant and then into display text through the toInstant
            // and pretty helpers.
            itemView.item_notification_time.text = item.createdAt.toInstant().pretty()
        }
    }
}
