/*
 * Feeds the shared shop-list view model with new sticker pages from ShopRepository.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel
import javax.inject.Inject

class StickerListNewReleaseViewModel(app: Application) : ShopContentListViewModel(app) {

    @Inject lateinit var shopRepository: ShopRepository

    /**
     * Injecting in init sets shopRepository before any loadItem call.
     */
    init { app.component().inject(this) }

    /**
     * Sorts the returned list by id, highest first. For example, ids 3, 8, 5 become 8, 5, 3.
     */
    override suspend fun loadItem(offset: Int): List<Sticker> =
        shopRepository.loadStickerNew(offset, "").sortedByDescending { it.id }
}
