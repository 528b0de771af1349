/*
 * Exposes the local notification threads and posts as LiveData, plus a premium flag read once from
 * the stored user. Kotlin runs init blocks in declaration order, so the first one injects the
 * dependencies before the second uses them. The second block looks up the user whose id is saved
 * in shared preferences and publishes whether that user is premium. The two load methods only
 * forward the DAOs' live queries.
 */
package com.dalnetro.gabchat.ui.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.liveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class NotificationViewModel(app: Application) : AndroidViewModel(app) {
    init {
        // This must stay above the init block that reads the lateinit fields, or that block would
        // throw UninitializedPropertyAccessException.
        app.component().inject(this)
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreference: ISharedPreference

    /**
     * Starts as true, so the UI treats the user as premium until the lookup finishes, and keeps
     * doing so if no user is found.
     */
    private val _isPremium = MutableStateFlow(true)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    init {
        viewModelScope.launch {
            // If no user row matches the saved id, the coroutine returns early and the flag is
            // never changed.
            val user = accountRepository.loadSingleUserDb(
                sharedPreference.loadMongoId()
            ) ?: return@launch

            _isPremium.emit(user.isPremium())
        }
    }

    /**
     * Each call builds a new LiveData that switches to the DAO's live query on the IO dispatcher.
     */
    fun loadThread(): LiveData<List<NotificationThread>> = liveData(Dispatchers.IO) {
        emitSource(appDatabase.notificationThreadDao().loadLive())
    }

    fun loadPost(): LiveData<List<NotificationPost>> = liveData(Dispatchers.IO) {
        emitSource(appDatabase.notificationPostDao().loadLive())
    }
}
