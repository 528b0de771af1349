/*
 * Shows the recommended prangko list on the shared shop-list screen, backed by
 * PrangkoListRecommendViewModel, with dependencies injected from the app component. Viewing an
 * item opens PrangkoDetailsActivity.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity

class PrangkoListRecommendActivity : ShopContentListActivity<PrangkoListRecommendViewModel>(
    PrangkoListRecommendViewModel::class.java
) {

    /**
     * Returns false, which marks this as a prangko list rather than a sticker list.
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
        onSetTitle("Recommend")
    }

}
