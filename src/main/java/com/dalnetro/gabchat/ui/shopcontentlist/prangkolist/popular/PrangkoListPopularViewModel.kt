/*
 * Feeds the shared shop-list view model with popular prangko pages from ShopRepository.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel
import javax.inject.Inject

class PrangkoListPopularViewModel(app: Application) : ShopContentListViewModel(app) {

    @Inject lateinit var shopRepository: ShopRepository

    /**
     * Injecting in init sets shopRepository before any loadItem call, since the lateinit field
     * throws if read before injection.
     */
    init { app.component().inject(this) }

    /**
     * Sorts the returned list by buyTime, newest first. For example, buyTimes 5, 9, 7 become 9, 7,
     * 5.
     */
    override suspend fun loadItem(offset: Int): List<Sticker> =
        shopRepository.loadPrangkoPopular(offset, "").sortedByDescending { it.buyTime }
}
