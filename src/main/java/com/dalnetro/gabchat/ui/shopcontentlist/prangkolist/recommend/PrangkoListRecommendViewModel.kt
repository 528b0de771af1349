/*
 * Feeds the shared shop-list view model with recommended prangko pages from ShopRepository.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel
import javax.inject.Inject

class PrangkoListRecommendViewModel(app: Application) : ShopContentListViewModel(app) {

    @Inject lateinit var shopRepository: ShopRepository

    /**
     * Injecting in init sets shopRepository before loadItem can read it.
     */
    init { app.component().inject(this) }

    /**
     * Keeps the repository's order, with no sorting. The offset and an empty second argument are
     * passed straight through.
     */
    override suspend fun loadItem(offset: Int): List<Sticker> =
        shopRepository.loadPrangkoRecommend(offset, "")
}
