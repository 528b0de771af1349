/*
 * Loads a sticker list page by page and keeps all loaded pages in one LiveData list, while
 * failures go out as one-shot error events. Subclasses supply each page through loadItem. The page
 * counter, the loading flag and the list are shared between load and reset, so calling reset and
 * then load starts again from offset zero.
 */
package com.dalnetro.gabchat.ui.shopcontentlist

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.toEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class ShopContentListViewModel(app:Application):AndroidViewModel(app) {
    private val _dataSticker = MutableLiveData<List<Sticker>>()
    private val _state = MutableLiveData<Event<ShopContentListState>>()
    private val limit = 10
    val stickers:LiveData<List<Sticker>> = _dataSticker
    val state:LiveData<Event<ShopContentListState>> = _state
    private var page = 0
    @Volatile
    private var isLoading = false

    fun reset() {
        Timber.i("Reset")
        // Only the list and the page are cleared; isLoading is left as it is.
        _dataSticker.value = null
        page = 0
    }

    suspend fun load() {
        withContext(Dispatchers.IO) {
            // When a load is already running, further calls return at once and fetch nothing.
            synchronized(this@ShopContentListViewModel) {
                if (isLoading) return@withContext
                isLoading = true
            }
            try {
                // The offset is page times limit, so page 0 gives 0 and page 2 gives 20.
                val offset = if (page == 0) 0 else (page * limit)
                page += 1
                val list = loadItem(offset)
                Timber.i("List from server ${list.size}")
                val newList = ArrayList<Sticker>()
                // Earlier items are copied with copyClone, and the new page is appended after
                // them; after a reset the value is null, so the list starts empty.
                _dataSticker.value?.forEach {
                    newList.add(it.copyClone())
                }
                newList.addAll(list)
                // The value is set on the main thread, which setValue requires.
                withContext(Dispatchers.Main) { _dataSticker.value = newList }
                isLoading = false
            }catch (e:Exception){
                // The page is rolled back so the next load retries the same offset.
                page -= 1
                isLoading = false
                _state.postValue((e.message?.let { ShopContentListState.Error(it) } ?: ShopContentListState.Error()).toEvent())
            }
        }

    }

    abstract suspend fun loadItem(offset:Int):List<Sticker>
}
