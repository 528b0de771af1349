/*
 * Shows the sticker tab of the shop by plugging StickerViewModel into the shared shop content
 * screen, injecting its dependencies, and opening StickerDetailsActivity with the tapped sticker's
 * id.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.sticker

import android.content.Intent
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.shop.shopcontent.ShopContentFragment
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity

class StickerFragment(

) : ShopContentFragment<StickerViewModel>(StickerViewModel::class.java) {

    override fun onInject() {
        // The safe calls skip injection silently when the fragment is not attached to an activity.
        activity?.application?.component()?.inject(this)
    }

    override fun onClick(item: StickerAdapter.Click) {
        when(item) {
            is StickerAdapter.Click.View -> {
                val intent = Intent(context, StickerDetailsActivity::class.java)
                // Only the sticker id is passed, and the details screen receives it under the
                // STICKER_ITEM key.
                intent.putExtra(STICKER_ITEM, item.item.id)
                startActivity(intent)
            }
        }
    }

    override fun isSticker(): Boolean  = true

    companion object {
        const val STICKER_ITEM = "STICKER_ITEM"

        fun newInstance(): StickerFragment {
            return StickerFragment()
        }
    }
}
