/*
 * Supplies pending chats from the repository's local LiveData and refreshes them in the background
 * through load. The repository is injected in init, before anything can read data. load runs the
 * repository refresh on the IO dispatcher inside viewModelScope, so it is cancelled when the view
 * model is cleared. An ExceptionResponse becomes an Error event on state, while any other failure
 * is only logged.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.pendingchat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.livedata.Event
import java.util.ConcurrentModificationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PendingChatViewModel(app: Application) : AndroidViewModel(app) {

    @Inject lateinit var pendingRepository: PendingRepository

    init {
        // Property initializers and init blocks run in declaration order; data is a getter, so it
        // never touches the repository during construction.
        component(app).inject(this)
    }

    private val _state = MutableLiveData<Event<PendingChatState>>()

    val state: LiveData<Event<PendingChatState>> = _state

    /**
     * The repository is queried again on each read rather than the result being cached.
     */
    val data: LiveData<List<PendingChat>> get() = pendingRepository.loadSenderLocalLiveData()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                pendingRepository.loadSender()
            } catch (res: ExceptionResponse) {
                // postValue is used because this runs on an IO thread, where setValue would fail
                // its main-thread check.
                _state.postValue(PendingChatState.Error(res.message).toEvent())
            } catch (e: ConcurrentModificationException) {
                // Logged with a fixed message, no stack trace, and no error reaches the user.
                Timber.e("ConcurrentModificationException")
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }
}
