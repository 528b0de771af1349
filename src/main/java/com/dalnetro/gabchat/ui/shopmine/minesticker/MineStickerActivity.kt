package com.dalnetro.gabchat.ui.shopmine.minesticker

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopmine.ShopMineActivity

/**
 * Activity yang menampilkan daftar sticker yang telah berhasil dibeli oleh
 * pengguna.
 */

class MineStickerActivity : ShopMineActivity<MineStickerViewModel>(MineStickerViewModel::class.java) {
    /**
     * Injection goes through the same application component the view model uses in its init block.
     */
    override fun onInject() {
        application.component().inject(this)
    }
}
