/*
 * Supplies the three prangko lists the shop screen asks for, each loaded from ShopRepository with
 * the given offset and keywords: new releases sorted by descending id, popular ones by descending
 * buyTime, and recommendations left in repository order.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.prangko

import android.app.Application

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.main.frag.shop.shopcontent.ShopContentViewModel

import javax.inject.Inject

class PrangkoViewModel(app: Application) : ShopContentViewModel(app) {
    @Inject
    lateinit var shopRepository : ShopRepository

    init {
        // The repository is injected in init, so it is set before any list method can run.
        app.component().inject(this)
    }

    override suspend fun getNewRelease(offset: Int, keywords: String): List<Sticker> {
       return shopRepository.loadPrangkoNew(offset, keywords).sortedByDescending { it.id }
    }

    override suspend fun getPopular(offset: Int, keywords: String): List<Sticker> {
        return shopRepository.loadPrangkoPopular(offset, keywords).sortedByDescending { it.buyTime  }
    }

    override suspend fun getRecommend(offset: Int, keywords: String): List<Sticker> {
        return shopRepository.loadPrangkoRecommend(offset, keywords)
    }
}
