/*
 * Sets up the shared shop details screen for prangko sets. Tapped items are fetched through Media
 * and previewed. Tapped related sets open a new screen of this same type.
 */
package com.dalnetro.gabchat.ui.shopdetails.prangkodetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.ui.shopdetails.ShopDetailsActivity
import com.dalnetro.gabchat.utils.Media

class PrangkoDetailsActivity : ShopDetailsActivity<PrangkoDetailsViewModel>(PrangkoDetailsViewModel::class.java) {

    /**
     * Returns false, so this screen reports that it is not the sticker variant.
     */
    override fun isSticker(): Boolean = false

    override fun onInject() {
        /*
        * inject activity
        * */
        application.component().inject(this)
    }

    /**
     * Fetches the media by sticker id and link, loads the returned uri into the preview image,
     * then shows the preview layout.
     */
    override fun click(item: ItemSticker) {
        val uri = Media.downloadPrangko(item.stickerId, item.link)

        Glide.with(this)
            .load(uri)
            .into(sDetailsPreviewItem)
        sDetailsLayoutPreview.visibility = View.VISIBLE
    }

    override fun click(event: StickerAdapter.Click) {
        when(event){
            is StickerAdapter.Click.View -> {
                // Opens a fresh copy of this screen for the tapped set, passing its id under
                // STICKER_ITEM; other click kinds do nothing.
                val intent = Intent(this, PrangkoDetailsActivity::class.java)
                intent.putExtra("STICKER_ITEM", event.item.id)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sDetailsToolbar.title = "Prangko set info"
    }
}
