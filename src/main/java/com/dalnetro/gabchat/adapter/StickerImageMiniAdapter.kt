/*
 * Image list using the smaller mini layouts for day and night. Unlike the parent, its Holder gets
 * the outer listener directly, so taps never set a selection and every row is bound without blur.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.ItemSticker

class StickerImageMiniAdapter(private val listener: (ItemSticker) -> Unit, private var isSticker: Boolean = true) :
    StickerImageAdapter(listener, isSticker) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (Application.isNightMode()) R.layout.item_sticker_prangko_image_mini_dark
            else R.layout.item_sticker_prangko_image_mini, parent, false
        )
        return Holder(isSticker, listener, view)
    }

}
