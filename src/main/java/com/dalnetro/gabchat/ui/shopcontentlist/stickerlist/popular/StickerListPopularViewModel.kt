/*
 * Loads popular stickers one page per offset for the shared list view model, then re-sorts each
 * page before returning it.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel
import javax.inject.Inject

class StickerListPopularViewModel(app: Application) : ShopContentListViewModel(app) {
    @Inject
    lateinit var shopRepository: ShopRepository

    init {
        component(app).inject(this)
    }

    override suspend fun loadItem(offset: Int): List<Sticker> {
        // Sorting applies within this page only. For example, buyTime values 5, 9, 7 come back as
        // 9, 7, 5.
        return shopRepository.loadStickerPopular(offset, "").sortedByDescending { it.buyTime }
    }
}
