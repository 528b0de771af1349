/*
 * Shows the popular prangko list on the shared shop-list screen, backed by
 * PrangkoListPopularViewModel, with dependencies injected from the app component. Viewing an item
 * opens PrangkoDetailsActivity.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity

class PrangkoListPopularActivity : ShopContentListActivity<PrangkoListPopularViewModel>(
    PrangkoListPopularViewModel::class.java
) {

    /**
     * Returns false, where the sticker list screen returns true.
     */
    override fun isSticker(): Boolean = false
    override fun onInject() { application.component().inject(this) }
    /**
     * Only View clicks act; every other Click kind is ignored. Only the item id is passed on.
     */
    override fun onClick(item: StickerAdapter.Click) {
        when (item) {
            is StickerAdapter.Click.View -> startActivity(Intent(this, PrangkoDetailsActivity::class.java).apply {
                putExtra("STICKER_ITEM", item.item.id)
            })
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after super, so the title is set again on each resume.
        onSetTitle("Popular")
    }

}
