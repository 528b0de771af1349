package com.dalnetro.gabchat.ui.shopmine

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.livedata.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parent ViewModel untuk layar Prangko dan Sticker User milik saya.
 */
abstract class ShopMineViewModel(app: Application) : AndroidViewModel(app) {

    /// Menyimpan sticker ataupun prangko yang telah dibeli oleh user.
    private val _dataItem = MutableLiveData<List<StickerUser>>()
    val dataItem: LiveData<List<StickerUser>> = _dataItem

    /// informasi error ketika data gagal di load.
    private val _state = MutableLiveData<Event<ShopMineState>>()
    val state: LiveData<Event<ShopMineState>> = _state

    /// informasi jumlah data yang berhasil dimuat
    private val _totalCount = MutableLiveData<String>()
    val  totalText: LiveData<String> = _totalCount


    /**
     * Metode yang digunakan untuk mengaktifkan pemuatan data.
     */
    suspend fun load() {
        // loadSticker runs on the IO dispatcher. Results are therefore posted with postValue,
        // because setValue may only be called on the main thread.
        withContext(Dispatchers.IO){
            try {
                val data =  loadSticker()
                _dataItem.postValue(data)
                if (isSticker()) {
                    // The label pairs the type with the list size. For example, 3 items gives
                    // "Sticker (3)" and an empty list gives "Sticker (0)".
                    _totalCount.postValue("Sticker (${data.size})")
                } else {
                    _totalCount.postValue("Prangko (${data.size})")
                }
            }catch (e : Exception){
                // A failure is sent once as an Event. dataItem and totalText keep whatever they
                // last held.
                _state.postValue(ShopMineState.Error(e.message ?: e.toString()).toEvent())
            }
        }
    }

    /**
     * Diimplementasikan oleh child class, karena MineStickerViewModel dan
     * MinePrangkoViewModel memperoleh data dari pemanggilan repository
     * yang berbeda.
     */
    abstract suspend fun loadSticker() : List<StickerUser>
    /**
     * This only picks the label prefix in load(). It does not affect which data is loaded.
     */
    abstract fun isSticker() : Boolean

}
