/*
 * Drives a screen that shows one pending chat request and lets the user accept it, reject it,
 * reject and block its sender, report that sender, or reject, report and block in one step. bind
 * must run first: it stores the request in data, sets the title, and checks that the request is
 * still pending locally. Each action runs on the IO dispatcher and reads the request back from
 * data. It then calls the repositories in a fixed order, refreshes the receiver list with
 * loadReceiver, and posts a result to state through toEvent. An ExceptionResponse posts its
 * message as Error, and any other exception posts ErrorDialog.
 */
package com.dalnetro.gabchat.ui.receiverequestchat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import javax.inject.Inject

class ReceiverRequestChatViewModel(app: Application) : AndroidViewModel(app) {

    init {
        // Fills the @Inject lateinit fields below, so it must finish before any method reads them.
        app.component.inject(this)
    }

    private val _data = MutableLiveData<PendingChat>()
    val data: LiveData<PendingChat> = _data
    private val _state = MutableLiveData<Event<ReceiverRequestChatState>>()
    val state: LiveData<Event<ReceiverRequestChatState>> = _state
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    fun bind(item: PendingChat) {
        viewModelScope.launch(Dispatchers.IO) {
            _data.postValue(item)
            // A match with the stored own id means the current user sent this request rather than
            // received it.
            if (item.userId == sharedPreferences.loadMongoId()) {
                _title.postValue("You Sent This Request")
            } else _title.postValue("You Receive This Request")
            // A request missing from the local pending list has already been accepted or rejected
            val load = pendingRepository.loadReceiverLocal().find { it.id == item.id }
            // Only the missing case posts a state, so a request that is still pending leaves state
            // untouched.
            if (load == null) _state.postValue(
                ReceiverRequestChatState.Error(
                    "This request already been handled."
                ).toEvent()
            )
        }
    }

    fun accept() {
        viewModelScope.launch(Dispatchers.IO) {
            // If bind has not set data yet, the action returns and posts nothing.
            val value = data.value ?: return@launch
            try {
                val blocks = accountRepository.loadBlock(sharedPreferences.loadMongoId())
                // Checks the current user's own block list against the sender of the request, and
                // stops before the server accept call.
                if (blocks.find { it.targetId == value.userId } != null) {
                    _state.postValue(
                        ReceiverRequestChatState.Error(
                            "You block this user!"
                        ).toEvent()
                    )
                    return@launch
                }
                pendingRepository.accept(value.id)
                // Runs after accept because the chat is loaded from the same pending id that the
                // accept call has just handled.
                val chat = pendingRepository.loadChatFromPending(value.id)
                // These fields seed the new chat's preview: a UTC timestamp string for now, a
                // placeholder message credited to targetId, and one unread message.
                chat.contentCreatedAt = DateTime.now().withZone(DateTimeZone.UTC).toString()
                chat.contentStatus = 1
                chat.contentAuthorId = chat.targetId
                chat.contentValue = "New chat created!"
                chat.unreadMessage = 1
                chatRepository.insertChat(chat)
                // Refreshes the receiver list so the handled request drops out of it, which the
                // pending check in bind relies on.
                pendingRepository.loadReceiver()
                _state.postValue(ReceiverRequestChatState.ShowSuccessDialog.toEvent())
            } catch (e: Exception) {
                // Network calls earlier in the try may already have succeeded, so an error here
                // can follow a partly done accept.
                when (e) {
                    is ExceptionResponse -> _state.postValue(
                        ReceiverRequestChatState.Error(
                            e.message
                        ).toEvent()
                    )
                    else -> _state.postValue(ReceiverRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }

    fun reject() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = data.value ?: return@launch
            try {
                // Plain rejection, without the block list check that accept makes.
                pendingRepository.reject(value.id)
                pendingRepository.loadReceiver()
                _state.postValue(ReceiverRequestChatState.ShowSuccessDialogReject.toEvent())
            } catch (e: Exception) {
                when (e) {
                    is ExceptionResponse -> _state.postValue(
                        ReceiverRequestChatState.Error(
                            e.message
                        ).toEvent()
                    )
                    else -> _state.postValue(ReceiverRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }

    fun rejectBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = data.value ?: return@launch
            try {
                pendingRepository.reject(value.id)
                // The block is sent only after the reject call succeeds, and syncBlock follows it
                // so the synced block list includes this user.
                accountRepository.blockUser(value.userId, value.targetId)
                accountRepository.syncBlock()
                pendingRepository.loadReceiver()
                // Hands the sender id to the UI, which can pass it back to report to file a report
                // on that sender.
                _state.postValue(ReceiverRequestChatState.ShowAskReportDialog(value.userId).toEvent())
            } catch (e: Exception) {
                when (e) {
                    is ExceptionResponse -> _state.postValue(
                        ReceiverRequestChatState.Error(
                            e.message
                        ).toEvent()
                    )
                    else -> _state.postValue(ReceiverRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }

    fun report(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The local Report table keeps the same user from being reported twice from this
                // device.
                if (appDatabase.reportDao().get(userId) != null) {
                    _state.postValue(
                        ReceiverRequestChatState.Error(
                            "Kamu sudah me-report konten ini!"
                        ).toEvent()
                    )
                    return@launch
                }
                accountRepository.report(userId, 0)
                pendingRepository.loadReceiver()
                // The local row is written only after the server report succeeds, so a failed
                // report leaves no row and can be retried.
                appDatabase.reportDao().insert(Report(userId))
                _state.postValue(ReceiverRequestChatState.ShowSuccessDialogReport.toEvent())
            } catch (e: Exception) {
                when (e) {
                    is ExceptionResponse -> _state.postValue(
                        ReceiverRequestChatState.Error(
                            e.message
                        ).toEvent()
                    )
                    else -> _state.postValue(ReceiverRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }

    fun rejectReportBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = data.value ?: return@launch
            try {
                pendingRepository.reject(value.id)
                accountRepository.blockUser(value.userId, value.targetId)
                // Reports through the same call as report, but skips its local duplicate check and
                // writes no Report row.
                accountRepository.report(value.userId, 0)
                accountRepository.syncBlock()
                pendingRepository.loadReceiver()
                _state.postValue(ReceiverRequestChatState.ShowSuccessRejectReportBlock.toEvent())
            } catch (e: Exception) {
                when (e) {
                    is ExceptionResponse -> _state.postValue(
                        ReceiverRequestChatState.Error(
                            e.message
                        ).toEvent()
                    )
                    else -> _state.postValue(ReceiverRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }
}
