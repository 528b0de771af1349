/*
 * Supplies the three sticker lists of the shop (new, popular and recommended) by passing the
 * paging offset and search keywords to ShopRepository.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.sticker

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.main.frag.shop.shopcontent.ShopContentViewModel
import javax.inject.Inject

class StickerViewModel(app: Application) : ShopContentViewModel(app) {

    @Inject
    lateinit var shopRepository: ShopRepository

    /**
     * Injecting in init fills the lateinit repository before any loader can use it.
     */
    init {
        app.component().inject(this)
    }

    override suspend fun getNewRelease(offset: Int, keywords: String): List<Sticker> {
        // Highest id comes first, so ids 3, 7, 5 come back as 7, 5, 3.
        return shopRepository.loadStickerNew(offset, keywords).sortedByDescending {
            it.id
        }
    }

    override suspend fun getPopular(offset: Int, keywords: String): List<Sticker> {
        // Sorted by descending buyTime rather than by id.
        return shopRepository.loadStickerPopular(offset, keywords).sortedByDescending {
            it.buyTime
        }
    }

    override suspend fun getRecommend(offset: Int, keywords: String): List<Sticker> {
        return shopRepository.loadStickerRecommend(offset, keywords)
    }
}
