/*
 * Shows newly released stickers on the shared shop-list screen, backed by
 * StickerListNewReleaseViewModel, with dependencies injected from the app component. Viewing an
 * item opens StickerDetailsActivity.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity

class StickerListNewReleaseActivity : ShopContentListActivity<StickerListNewReleaseViewModel>(
    StickerListNewReleaseViewModel::class.java
) {

    /**
     * Returns true, the only one of these list screens that does.
     */
    override fun isSticker(): Boolean = true
    override fun onInject() { application.component().inject(this) }
    /**
     * Only View clicks act; every other Click kind is ignored. Only the item id is passed on.
     */
    override fun onClick(item: StickerAdapter.Click) {
        when (item) {
            is StickerAdapter.Click.View -> startActivity(Intent(this, StickerDetailsActivity::class.java).apply {
                putExtra("STICKER_ITEM", item.item.id)
            })
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super, so the title is set again on each resume.
        onSetTitle("New Release")
    }

}
