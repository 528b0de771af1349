/*
 * Supplies the received pending chats to ReceiverChatFragment. The list is read from the
 * repository's local LiveData, and load() asks the repository to refresh it in the background.
 * Failures are either turned into one-shot error events or only logged. The repository is injected
 * in init, so it is set before data or load() can be used.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.receiverchat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ConcurrentModificationException
import javax.inject.Inject

class ReceiverChatViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var pendingRepository: PendingRepository

    private val _state = MutableLiveData<Event<ReceiverChatState>>()
    val state: LiveData<Event<ReceiverChatState>> = _state

    init {
        app.component().inject(this)
    }

    /**
     * Each access builds a new mapped LiveData, and the items come out reversed: a stored [a, b,
     * c] is delivered as [c, b, a].
     */
    val data: LiveData<List<PendingChat>>
        get() = pendingRepository.loadReceiverLocalLiveData().map { it.reversed() }

    fun load() {
        // Runs on the IO dispatcher, which is why the state is updated with postValue instead of
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                pendingRepository.loadReceiver()
            }.onFailure {
                when (it) {
                    is ExceptionResponse -> {
                        _state.postValue(ReceiverChatState.Error(it.message).toEvent())
                    }
                    is ConcurrentModificationException -> {
                        Timber.e("ConcurrentModificationException")
                    }
                    else -> {
                        Timber.e(it)
                    }
                }
            }
        }
    }
}
