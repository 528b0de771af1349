/*
 * Uses the same list and binding as StickerAdapter, but inflates each row from the horizontal day
 * or night layout and gives its Holder the horizontal type string, so bind fills content and
 * button views and shows no discount.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R

class StickerHorizontalAdapter(
    private val listener: (StickerAdapter.Click) -> Unit,
    private val isSticker: Boolean = true
) :
    StickerAdapter(listener, isSticker) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (Application.isNightMode()) R.layout.item_sticker_prangko_horizontal_dark
            else R.layout.item_sticker_prangko_horizontal, parent, false
        )
        return Holder(listener, view, isSticker, "ItemStickerPrangkoHorizontalBinding")
    }
}
