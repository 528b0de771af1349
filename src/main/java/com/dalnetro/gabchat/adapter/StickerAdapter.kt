/*
 * Shows a list of Sticker items, inflating a day or night card layout for each row and handing it
 * to a Holder that fills the row from its item. The type string given to the Holder picks which
 * set of views bind fills; this class always passes the vertical card branch, and
 * StickerHorizontalAdapter passes the horizontal one. The isSticker flag decides whether preview
 * images come from the sticker or the prangko download path in Media. A tap on a bound row sends
 * Click.View with that row's item to the listener.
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
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import timber.log.Timber

open class StickerAdapter(private val listener: (Click) -> Unit, private val isSticker: Boolean = true) :
    BaseAdapter<Sticker, StickerAdapter.Holder>() {

    /**
     * Events sent to the listener; View carries the tapped item.
     */
    sealed class Click {
        class View(val item: Sticker) : Click()
    }

    class Holder(
        listener: (Click) -> Unit,
        private val view: View,
        private val isSticker: Boolean,
        private val type: String
    ) :
        BaseViewHolder(view) {
        /**
         * Keeps the last bound item so the single click listener set in init reports the row's
         * current item after recycling; it is null before the first bind, so taps then are
         * ignored.
         */
        private var item: Sticker? = null

        init {
            itemView.setOnClickListener { item?.let { listener(Click.View(it)) } }
        }

        fun bind(item: Sticker) {
            this.item = item

            // The type string fixed at creation picks which view ids are looked up; an unknown
            // value only logs and leaves the row unfilled.
            when (type) {
                "ItemStickerPrangkoBinding" -> {
                    Timber.i("ItemStickerPrangkoBinding")
                    // The fakePrice != 0 check keeps the division below from dividing by zero.
                    // With price 75 and fakePrice 100 this shows "-25%". toInt truncates, so price
                    // 2 and fakePrice 3 show "-33%".
                    if (item.fakePrice != item.price && item.fakePrice != 0) {
                        val discount = 100 * ((item.fakePrice - item.price).toDouble() / item.fakePrice)
                        view.findViewById<TextView>(R.id.item_sticker_discount).apply {
                            visibility = View.VISIBLE; text = "-${discount.toInt()}%"
                        }
                    } else {
                        view.findViewById<TextView>(R.id.item_sticker_discount).apply {
                            visibility = View.GONE
                        }
                    }

                    // The preview source follows isSticker: the sticker download path when true,
                    // prangko otherwise, both keyed by item id and preview.
                    val imagePreview =
                        if (isSticker) Media.downloadSticker(item.id, item.preview) else Media.downloadPrangko(
                            item.id,
                            item.preview
                        )

                    // In this layout the image, title, author and price views sit under the view
                    // with id item, and the price sits one level deeper under money.
                    view.findViewById<View>(R.id.item).apply {
                        findViewById<ImageView>(R.id.item_sticker_image).load(imagePreview)
                        findViewById<TextView>(R.id.item_sticker_title).text = item.name
                        findViewById<TextView>(R.id.item_sticker_author).text = item.authorName
                        findViewById<View>(R.id.money).apply {
                            findViewById<TextView>(R.id.item_view_money_value).text =
                                item.price.toString()
                        }
                    }
                }
                "ItemStickerPrangkoHorizontalBinding" -> {
                    Timber.i("ItemStickerPrangkoHorizontalBinding ${item.name}")

                    val imagePreview =
                        if (isSticker) Media.downloadSticker(item.id, item.preview) else Media.downloadPrangko(
                            item.id,
                            item.preview
                        )
                    // The horizontal layout splits views differently: image, title and author sit
                    // under content and price under button, and no discount view is touched.
                    view.findViewById<View>(R.id.content).apply {
                        findViewById<ImageView>(R.id.item_sticker_image).load(imagePreview)
                        findViewById<TextView>(R.id.item_sticker_title).text = item.name
                        findViewById<TextView>(R.id.item_sticker_author).text = item.authorName
                    }
                    view.findViewById<View>(R.id.button).apply {
                        findViewById<TextView>(R.id.item_view_money_value).text =
                            item.price.toString()
                    }
                }
                else -> {
                    Timber.i("ELSE")
                }
            }
        }
    }

    /**
     * Rows match by id, while contents use full Sticker equality, so any changed field counts as a
     * content change.
     */
    override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker) = oldItem == newItem

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * Night mode is checked at each inflation, so rows created after a mode change use the other
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (Application.isNightMode()) R.layout.item_sticker_prangko_dark
            else R.layout.item_sticker_prangko, parent, false
        )
        return Holder(listener, view, isSticker, "ItemStickerPrangkoBinding")
    }
}
