/*
 * Supplies the post-notification list as live data and marks single post notifications as read.
 * Injection runs in the constructor so the DAO is ready before any call. Reads go through a live
 * source, and writes run on the IO dispatcher.
 */
package com.dalnetro.gabchat.ui.notification.notificationpost

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.livedata.Event
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationPostViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var appDatabase: IAppDatabase

    init {
        // This must run before load or read touch appDatabase, or the lateinit field throws when
        // first accessed.
        app.component().inject(this)
    }

    private val _state = MutableLiveData<Event<NotificationPostState>>()
    val state: LiveData<Event<NotificationPostState>>
        get() = _state

    /**
     * Each call builds a new LiveData that starts the block once it is observed and then forwards
     * everything the DAO's live source emits.
     */
    fun load() = liveData(Dispatchers.IO) {
        appDatabase.notificationPostDao().loadLive().let { emitSource(it) }
    }

    /**
     * Only the id is passed on, and the write is cancelled if the view model is cleared first.
     */
    fun read(it: NotificationPost) {
        viewModelScope.launch(Dispatchers.IO) {
            appDatabase.notificationPostDao().read(it.id)
        }
    }
}
