/*
 * Shows the recommended sticker list, titled Special Offers, in the shared shop list screen. It
 * injects itself, lets the base class build its view model from the given class, and opens sticker
 * details when a sticker is viewed.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity

class StickerListRecommendActivity : ShopContentListActivity<StickerListRecommendViewModel>(
    StickerListRecommendViewModel::class.java
) {
    override fun onInject() {
        component(application).inject(this)
    }

    override fun onClick(item: StickerAdapter.Click) {
        // Only View clicks are handled. Any other click kind is ignored.
        if (item is StickerAdapter.Click.View) {
            val intent = Intent(this, StickerDetailsActivity::class.java)
            // Only the sticker id is passed, under the STICKER_ITEM key.
            intent.putExtra("STICKER_ITEM", item.item.id)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        onSetTitle("Special Offers")
    }

    override fun isSticker(): Boolean = true
}
