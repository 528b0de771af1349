/*
 * Loads the details of one sticker user, reading the repository's local copy first and falling
 * back to the repository's other lookup. Results are posted to LiveData so that a fragment can
 * observe them. The sticker user itself is exposed as well.
 */
package com.dalnetro.gabchat.ui.contentselected.prangkoselected

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.repository.ShopRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrangkoSelectedViewModel(app: Application) : AndroidViewModel(app) {

    init {
        // Injection runs at construction, so `shopRepository` is set before any call to `bind`.
        app.component().inject(this)
    }

    @Inject
    lateinit var shopRepository: ShopRepository

    private val _stickerDetails = MutableLiveData<StickerDetails>()
    private val _stickerUsers = MutableLiveData<StickerUser>()
    val stickerDetails: LiveData<StickerDetails>
        get() = _stickerDetails
    val stickerUsers: LiveData<StickerUser>
        get() = _stickerUsers

    suspend fun bind(stickerUser: StickerUser) {
        // The user is published before any lookup, so observers see it even if no details are
        // found.
        _stickerUsers.postValue(stickerUser)
        withContext(Dispatchers.IO) {
            val local = shopRepository.prangkoDetailsLocal(stickerUser.stickerId)
            if (local != null) {
                _stickerDetails.postValue(local)
                // A local hit ends the lookup, and the repository's other source is not queried.
                return@withContext
            }

            // Any failure here is swallowed, so `stickerDetails` keeps its previous value, or
            // stays unset, instead of the coroutine failing.
            runCatching {
                _stickerDetails.postValue(shopRepository.prangkoDetails(stickerUser.stickerId))
            }
        }
    }

}
