/*
 * Lists StickerUser entries, each row showing a preview image and a name. Holder creation picks
 * the day or night own-horizontal layout. bind downloads the preview through the sticker or
 * prangko path in Media, chosen by isSticker. It also wires a tap on the row to the listener with
 * the bound item.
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
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import timber.log.Timber

class StickerMineAdapter(
    private val listener: (StickerUser) -> Unit,
    private var isSticker: Boolean = true
) : BaseAdapter<StickerUser, StickerMineAdapter.ViewHolder>() {
    class ViewHolder(
        private val listener: (StickerUser) -> Unit,
        private var isSticker: Boolean = true,
        v: View
    ) : BaseViewHolder(v) {
        fun bind(item: StickerUser) {

            val imagePreview =
                if (isSticker) Media.downloadSticker(item.stickerId, item.preview) else Media.downloadPrangko(
                    item.stickerId,
                    item.preview
                )
            Timber.i("Load preview $imagePreview")

            itemView.findViewById<ImageView>(R.id.item_sticker_image).load(imagePreview)
            itemView.findViewById<TextView>(R.id.item_sticker_title).text = item.name
            // The author view is reused for the creation time: createAt is turned into an Instant
            // and then formatted by pretty.
            itemView.findViewById<TextView>(R.id.item_sticker_author).text = item.createAt.toInstant().pretty()
            // Set on every bind so a recycled row reports the item it currently shows.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }

    override fun areItemsTheSame(oldItem: StickerUser, newItem: StickerUser) = oldItem.id == newItem.id

    /**
     * Contents are compared by id alone, the same test as areItemsTheSame, so an entry whose name
     * or preview changes under the same id counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: StickerUser, newItem: StickerUser) = oldItem.id == newItem.id

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                if (Application.isNightMode()) R.layout.item_sticker_prangko_horizontal_own_dark
                else R.layout.item_sticker_prangko_horizontal_own, parent, false
            )
        return ViewHolder(listener, isSticker, view)
    }
}
