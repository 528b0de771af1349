/*
 * Supplies the user's owned stickers to ShopMineViewModel: the parent's load() calls loadSticker,
 * which reads ShopRepository.stickerUser(), and checks isSticker() to pick the count label.
 */
package com.dalnetro.gabchat.ui.shopmine.minesticker

import android.app.Application

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.ui.shopmine.ShopMineViewModel
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import javax.inject.Inject

/**
 * ViewModel yang dipergunakan oleh MineStickerActivity.
 */

class MineStickerViewModel(app: Application) : ShopMineViewModel(app) {

   @Inject lateinit var sharedPreferences: ISharedPreference
   @Inject lateinit var  shopRepository: ShopRepository

   init {
      // Runs during construction, so shopRepository is set before the parent's load() can reach
      // loadSticker.
      app.component().inject(this)
   }

    /**
     * Memuat semua stiker yang telah dimiliki oleh pengguna.
     */
    override suspend fun loadSticker(): List<StickerUser> {
       return shopRepository.stickerUser()
    }

    /**
     * True makes the parent post the label as "Sticker (n)", e.g. "Sticker (3)" for three items.
     */
    override fun isSticker(): Boolean {
        return true
    }
}
