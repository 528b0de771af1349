/*
 * Base view model for a shop item detail screen. Subclasses provide the load, purchase and refresh
 * calls, and this class runs them and publishes the results as LiveData. bindData must come first.
 * loadData fills the details that purchaseItems later reads. Failures are posted to state as Error
 * events.
 */
package com.dalnetro.gabchat.ui.shopdetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class ShopDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val _state = MutableLiveData<Event<ShopDetailsState>>()
    val state: LiveData<Event<ShopDetailsState>> = _state

    private val _dataSticker = MutableLiveData<StickerDetails>()
    val dataSticker: LiveData<StickerDetails> = _dataSticker

    private val _dataPreview = MutableLiveData<List<ItemSticker>>()
    val dataPreview: LiveData<List<ItemSticker>> = _dataPreview

    private val _newRelease = MutableLiveData<List<Sticker>>()
    val newRelease: LiveData<List<Sticker>> = _newRelease

    private var stickerId: String? = null
    fun bindData(sticker: String) {
        stickerId = sticker
    }

    /**
     * postValue is needed because this work runs on an IO thread. The stickerId!! throws if
     * bindData was never called, and that exception is caught and posted as an Error.
     */
    suspend fun loadData() = withContext(Dispatchers.IO) {
        try {
            val data = onLoad(stickerId!!)
            _dataSticker.postValue(data)
            Timber.i("Preview found ${data.items.size}")
            _dataPreview.postValue(data.items)

            // New releases load only after the details succeed. A failure at any step skips the
            // remaining steps and posts one Error.
            val newRelease = onLoadNewRelease()
            _newRelease.postValue(newRelease)
        } catch (e: Exception) {
            // Uses toString when the exception has no message.
            _state.postValue(ShopDetailsState.Error(e.message ?: e.toString()).toEvent())
        }
    }

    suspend fun purchaseItems() {
        try {
            withContext(Dispatchers.IO) {
                // If no details have been loaded yet, the purchase is skipped and no state is
                // posted.
                val sticker = _dataSticker.value ?: return@withContext null
                val response = onPurchase(sticker.id)
                // ShowPurchaseDone is posted only if both the purchase and the owned-items refresh
                // return without throwing.
                onUpdateMine()

                _state.postValue(ShopDetailsState.ShowPurchaseDone.toEvent())
                response
            }
        } catch (e: Exception) {
            // An ExceptionResponse message is posted unchanged. Any other exception's message is
            // passed through clean first.
            if (e is ExceptionResponse) {
                _state.postValue(ShopDetailsState.Error(e.message).toEvent())
            } else {
                _state.postValue(ShopDetailsState.Error(clean(e.message)).toEvent())
            }
        }
    }

    abstract suspend fun onLoad(id: String): StickerDetails
    abstract suspend fun onLoadNewRelease(): List<Sticker>
    abstract suspend fun onPurchase(itemId: String): StringResponse
    abstract suspend fun onUpdateMine(): List<StickerUser>
}
