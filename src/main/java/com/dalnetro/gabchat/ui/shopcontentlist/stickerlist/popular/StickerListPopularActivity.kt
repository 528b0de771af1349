/*
 * Shows the popular sticker list in the shared shop list screen, giving the base class its view
 * model type and opening the detail screen when a sticker is tapped.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity

class StickerListPopularActivity : ShopContentListActivity<StickerListPopularViewModel>(
    StickerListPopularViewModel::class.java
) {
    override fun onInject() {
        component(application).inject(this)
    }

    override fun onClick(item: StickerAdapter.Click) {
        if (item is StickerAdapter.Click.View) {
            val intent = Intent(this, StickerDetailsActivity::class.java)
            // Only the sticker id is passed, under the STICKER_ITEM key, not the whole sticker.
            intent.putExtra("STICKER_ITEM", item.item.id)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, after the base class's own onResume runs.
        onSetTitle("Popular")
    }

    override fun isSticker(): Boolean = true
}
