/*
 * Shows ItemSticker images and tracks one selected entry. After a tap, every row except the tapped
 * one is drawn blurred. The click wrapper built in onCreateViewHolder stores the tapped id in
 * selectedID, rebinds the whole list, then calls the outer listener. onBindViewHolder asks getBlur
 * for each row and passes the result to Holder.bind. resetClick clears the selection so every row
 * shows sharp again.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import timber.log.Timber

open class StickerImageAdapter(private val listener: (ItemSticker) -> Unit, private var isSticker: Boolean = true) :
    BaseAdapter<ItemSticker, StickerImageAdapter.Holder>() {
    class Holder(
        private val isSticker: Boolean,
        private val listener: (ItemSticker) -> Unit,
        view: View
    ) : BaseViewHolder(view) {
        fun bind(item: ItemSticker, blur: Boolean) {
            val imagePreview =
                if (isSticker) Media.downloadSticker(item.stickerId, item.link) else Media.downloadPrangko(
                    item.stickerId,
                    item.link
                )
            Timber.i("Load preview $imagePreview")
            itemView.findViewById<ImageView>(R.id.item_sticker_prangko_main)
                .load(imagePreview, blur = blur)
            // The listener is set again on each bind so it captures the item this recycled row now
            // shows.
            itemView.setOnClickListener { listener(item) }
        }
    }

    protected override fun areItemsTheSame(oldItem: ItemSticker, newItem: ItemSticker) =
        oldItem.id == newItem.id

    /**
     * Contents count as equal when id and link match, so changes to other fields do not mark a row
     * as changed.
     */
    protected override fun areContentsTheSame(oldItem: ItemSticker, newItem: ItemSticker) =
        oldItem.id == newItem.id && oldItem.link == newItem.link

/**
 * Id of the tapped item; the empty value means nothing is selected and no row is blurred.
 */
private var selectedID = ""
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = get(position)
        holder.bind(item, getBlur(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (Application.isNightMode()) R.layout.item_sticker_prangko_image_dark
            else R.layout.item_sticker_prangko_image, parent, false
        )
        return Holder(isSticker, {
            selectedID = it.id
            // Every row must rebind because blur depends on selectedID for all of them, not just
            // the tapped one.
            notifyDataSetChanged()
            listener(it)
        }, view)
    }

    fun resetClick() {
        selectedID = ""
        notifyDataSetChanged()
    }

    // Once an item is selected, every other item is shown blurred
    private fun getBlur(item: ItemSticker): Boolean {
        return if (selectedID == "") false else selectedID != item.id
    }
}
