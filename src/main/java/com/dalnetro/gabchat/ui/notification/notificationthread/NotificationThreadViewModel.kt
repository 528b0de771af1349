/*
 * Feeds the thread-notification screen a live list of stored thread notifications and marks one as
 * read by id. The database is injected from the application component in the constructor. load
 * forwards the DAO's live query, and read writes on the IO dispatcher.
 */
package com.dalnetro.gabchat.ui.notification.notificationthread

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.livedata.Event
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationThreadViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var appDatabase: IAppDatabase

    init {
        // Injection must finish here because both load and read dereference the lateinit
        // appDatabase.
        app.component().inject(this)
    }

    private val _state = MutableLiveData<Event<NotificationThreadState>>()
    val state: LiveData<Event<NotificationThreadState>>
        get() = _state

    /**
     * A new LiveData comes back on every call, and its block runs only while observed before
     * re-emitting the DAO source.
     */
    fun load() = liveData(Dispatchers.IO) {
        appDatabase.notificationThreadDao().loadLive().let { emitSource(it) }
    }

    /**
     * The write runs in viewModelScope, so clearing the view model cancels a pending update.
     */
    fun read(it: NotificationThread) {
        viewModelScope.launch(Dispatchers.IO) {
            appDatabase.notificationThreadDao().read(it.id)
        }
    }
}
