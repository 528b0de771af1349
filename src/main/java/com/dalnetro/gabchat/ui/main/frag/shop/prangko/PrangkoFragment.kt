/*
 * Shows prangko items in the shared shop content screen by giving ShopContentFragment a
 * PrangkoViewModel, answering false to isSticker, and opening PrangkoDetailsActivity with the
 * clicked item's id.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.prangko

import android.content.Intent

import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.shop.shopcontent.ShopContentFragment
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity

class PrangkoFragment : ShopContentFragment<PrangkoViewModel>(PrangkoViewModel::class.java) {
    override fun isSticker(): Boolean = false

    override fun onClick(item: StickerAdapter.Click) {
        // Other kinds of click are ignored here.
        if (item is StickerAdapter.Click.View) {
            val intent = Intent(context, PrangkoDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM", item.item.id)
            startActivity(intent)
        }
    }

    override fun onInject() {
        // Each ?. step makes injection do nothing when the fragment has no activity or
        // application.
        activity?.application?.component()?.inject(this)
    }

    companion object {
        fun newInstance() = PrangkoFragment()
    }
}
