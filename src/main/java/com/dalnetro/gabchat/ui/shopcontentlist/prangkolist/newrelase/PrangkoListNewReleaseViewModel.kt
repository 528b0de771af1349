/*
 * Feeds the shared paginated list with new-release prangko items from the shop repository, highest
 * id first.
 */
package com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase

import android.app.Application

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopcontentlist.ShopContentListViewModel

import javax.inject.Inject

class PrangkoListNewReleaseViewModel(app: Application):ShopContentListViewModel(app) {
    @Inject
    lateinit var shopRepository: ShopRepository
    init {
        // Injection runs in init, so shopRepository is set before any load reaches loadItem.
        component(app).inject(this)
    }
    override suspend fun loadItem(offset: Int): List<Sticker> {
        // The sort applies to each fetched page only, because the base class appends pages in the
        // order they arrive.
        return shopRepository.loadPrangkoNew(offset,"").sortedByDescending { it.id }
    }

}
