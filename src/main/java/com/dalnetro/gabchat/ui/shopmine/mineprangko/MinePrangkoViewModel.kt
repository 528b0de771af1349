/*
 * Supplies the user's owned prangko to ShopMineViewModel: the parent's load() calls loadSticker,
 * which reads ShopRepository.prangkoUser(), and checks isSticker() to pick the count label.
 */
package com.dalnetro.gabchat.ui.shopmine.mineprangko

import android.app.Application

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopmine.ShopMineViewModel
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import javax.inject.Inject

/**
 * ViewModel yang dipergunakan oleh MinePrangkoActivity.
 */

class MinePrangkoViewModel(app: Application) : ShopMineViewModel(app) {

   @Inject lateinit var sharedPreferences: ISharedPreference
   @Inject lateinit var shopRepository: ShopRepository

   init {
      // Runs during construction, so shopRepository is set before the parent's load() can reach
      // loadSticker.
      app.component().inject(this)
   }

    /**
     * Memuat data prangko yang telah dimiliki oleh pengguna.
     */
    override suspend fun loadSticker(): List<StickerUser> {
        return shopRepository.prangkoUser()
    }

    /**
     * False makes the parent post the label as "Prangko (n)", e.g. "Prangko (2)" for two items.
     */
    override fun isSticker(): Boolean {
        return false
    }
}
