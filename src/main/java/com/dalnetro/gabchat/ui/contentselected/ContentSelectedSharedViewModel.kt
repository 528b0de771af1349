/*
 * Holds one activity-scoped channel through which a sticker picked in one screen reaches the other
 * screens of the same activity, each pick wrapped in an `Event`.
 */
package com.dalnetro.gabchat.ui.contentselected

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.toEvent

class ContentSelectedSharedViewModel(app: Application) : AndroidViewModel(app) {
    private val _stickerSelected = MutableLiveData<Event<ItemSticker>>()
    val stickerSelected: LiveData<Event<ItemSticker>>
        get() = _stickerSelected

    fun publishSelected(item: ItemSticker) {
        // `postValue` may be called from any thread, but if several posts arrive before the main
        // thread runs, observers receive only the last one.
        _stickerSelected.postValue(item.toEvent())
    }
}
