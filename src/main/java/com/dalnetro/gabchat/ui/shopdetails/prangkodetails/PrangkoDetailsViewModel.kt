/*
 * Supplies the prangko data hooks of the shared shop details view model. Each hook hands its call
 * straight to ShopRepository. The repository is injected in init, so it is set before any hook can
 * run.
 */
package com.dalnetro.gabchat.ui.shopdetails.prangkodetails

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopdetails.ShopDetailsViewModel
import javax.inject.Inject

class PrangkoDetailsViewModel(app: Application): ShopDetailsViewModel(app) {

    @Inject
    lateinit var shopRepository: ShopRepository

    init {
        /*
        * inject ViewModel
        * */
        app.component().inject(this)
    }

    override suspend fun onLoad(id: String): StickerDetails = shopRepository.prangkoDetails(id)

    /**
     * Always calls the repository with the same fixed arguments instead of values chosen by a
     * caller.
     */
    override suspend fun onLoadNewRelease(): List<Sticker> = shopRepository.loadPrangkoNew(0, "")

    override suspend fun onPurchase(itemId: String): StringResponse = shopRepository.purchasePrangko(itemId)

    override suspend fun onUpdateMine(): List<StickerUser> = shopRepository.prangkoUser()
}
