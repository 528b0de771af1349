package com.dalnetro.gabchat.ui.shopmine.mineprangko

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.shopmine.ShopMineActivity

/**
 * Activity yang menampilkan daftar prangko yang telah berhasil dibeli oleh
 * pengguna.
 */

class MinePrangkoActivity : ShopMineActivity<MinePrangkoViewModel>(MinePrangkoViewModel::class.java) {
    /**
     * Injection goes through the same application component the view model uses in its init block.
     */
    override fun onInject() {
        application.component().inject(this)
    }
}
