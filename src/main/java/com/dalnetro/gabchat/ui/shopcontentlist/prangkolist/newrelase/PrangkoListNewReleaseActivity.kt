/*
 * Lists new-release prangko items on the shared shop content list screen, backed by its own view
 * model. Tapping an item's view action opens the details screen with that item's id, and the title
 * is set again on each resume.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase

import android.content.Intent

import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity

class PrangkoListNewReleaseActivity : ShopContentListActivity<PrangkoListNewReleaseViewModel>(
    PrangkoListNewReleaseViewModel::class.java) {


    override fun onInject() {
       component(application).inject(this)
    }

    override fun onClick(item: StickerAdapter.Click) {
        // Click kinds other than View are ignored.
        if (item is StickerAdapter.Click.View){
            val intent = Intent(this,PrangkoDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM",item.item.id)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        onSetTitle("New Release")
    }

    override fun isSticker(): Boolean = false
}
