/*
 * Loads the details for one StickerUser and exposes them as LiveData for the fragment to observe.
 * bind first republishes the user. Then, on the IO dispatcher, it uses locally stored details and
 * calls the repository method chosen by status only when none are stored.
 */
package com.dalnetro.gabchat.ui.contentselected.stickerselected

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

class StickerSelectedViewModel(app: Application) : AndroidViewModel(app) {

    private val _stickerDetails = MutableLiveData<StickerDetails>()
    private val _stickerUsers = MutableLiveData<StickerUser>()

    init {
        app.component().inject(this)
    }

    @Inject
    lateinit var shopRepository: ShopRepository

    val stickerDetails: LiveData<StickerDetails> = _stickerDetails
    val stickerUsers: LiveData<StickerUser> = _stickerUsers

    suspend fun bind(stickerUser: StickerUser, status: Int) {
        _stickerUsers.postValue(stickerUser)
        withContext(Dispatchers.IO) {
            val stickerDetailsLocal =
                shopRepository.stickerDetailsLocal(stickerUser.stickerId)
            // A local hit returns early, so status is never checked and neither remote lookup
            // runs.
            if (stickerDetailsLocal != null) {
                _stickerDetails.postValue(stickerDetailsLocal!!)
                return@withContext
            }
            try {
                // Status 1 fetches sticker details and 2 fetches prangko details, both into the
                // same LiveData; any other status leaves stickerDetails unchanged.
                when (status) {
                    1 -> {
                        // sticker
                        val stickerDetails = shopRepository.stickerDetails(stickerUser.stickerId)

                        _stickerDetails.postValue(stickerDetails)
                    }
                    2 -> {
                        // prangko
                        val prangkoDetails = shopRepository.prangkoDetails(stickerUser.stickerId)

                        _stickerDetails.postValue(prangkoDetails)
                    }
                }
            } catch (e: Throwable) {
                // remote lookup failures are ignored
            }
        }
    }
}
