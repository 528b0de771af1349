/*
 * Feeds recommended stickers to the shared list view model page by page, in the order the
 * repository returns them.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel
import javax.inject.Inject

class StickerListRecommendViewModel(app: Application) : ShopContentListViewModel(app) {
    @Inject
    lateinit var shopRepository: ShopRepository

    init {
        // Injecting in init sets the lateinit repository before any loadItem call can use it.
        component(app).inject(this)
    }

    override suspend fun loadItem(offset: Int): List<Sticker> {
        return shopRepository.loadStickerRecommend(offset, "")
    }
}
