/*
 * Backs a thread search screen. load fetches threads matching a title, drops those whose author
 * shows up in the current user's block records, and publishes the rest through threadData. One-off
 * outcomes such as errors, opening a chat or the step after a report go out as single-use events
 * on state. The block list is collected eagerly into a StateFlow, so filtering can read it without
 * suspending. Network work runs on Dispatchers.IO, and results are handed back with postValue.
 */
package com.dalnetro.gabchat.ui.search.thread

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchThreadViewModel(app: Application) : AndroidViewModel(app) {

    @Inject lateinit var sharedPreference: ISharedPreference
    @Inject lateinit var chatRepository: ChatRepository
    @Inject lateinit var threadRepository: ThreadRepository
    @Inject lateinit var accountRepository: AccountRepository

    /**
     * Kotlin runs initializers in declaration order, so this injection must stay above _blocks.
     * Otherwise _blocks would read the lateinit repository and preference before they are set, and
     * construction would throw.
     */
    init {
        component(app).inject(this)
    }

    private val _state = MutableLiveData<Event<State>>()
    val state: LiveData<Event<State>>
        get() = _state

    private val _threadData = MutableLiveData<List<Thread>>()
    val threadData: LiveData<List<Thread>>
        get() = _threadData

    /**
     * Collection starts when the view model is built and lasts as long as viewModelScope. Until
     * the first emission the value is an empty list, so a search made that early hides nothing.
     */
    private val _blocks: StateFlow<List<Block>>
        = accountRepository.blockFlow(sharedPreference.loadMongoId()).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )

    fun load(title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val response = threadRepository.searchThread(title)
                val threads = response.filter {
                    isShow(it, sharedPreference.loadMongoId())
                }

                _threadData.postValue(threads)
            } catch (e: ExceptionResponse) {
                _state.postValue(State.Error(e.message).toEvent())
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    private fun isShow(post: Thread, myId: String): Boolean {
        return _blocks.value.none { b ->
            (b.targetId != myId && b.targetId == post.author) ||
                    (b.user != myId && b.user == post.author)
        }
    }

    fun like(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                // The list is updated before the server call. The new like state comes from item
                // rather than from the list entry, so a liked item with likeCount 5 becomes isLike
                // false with count 4.
                _threadData.postValue(
                    _threadData.value.orEmpty().map { it.copy() }.map { thread ->
                        if (item.id == thread.id) {
                            if (item.isLike) {
                                thread.isLike = false
                                thread.likeCount -= 1
                            } else {
                                thread.isLike = true
                                thread.likeCount += 1
                            }
                        }
                        thread
                    }
                )

                threadRepository.changeLike(item.id)
            } catch (e: Exception) {

                // Runs only if the update or changeLike throws an Exception. It writes item's
                // original isLike and likeCount back onto the matching thread.
                _threadData.postValue(
                    _threadData.value.orEmpty().map { it.copy() }.map { thread ->
                        if (item.id == thread.id) {
                            thread.isLike = item.isLike
                            thread.likeCount = item.likeCount
                        }
                        thread
                    }
                )

                // When the exception has no message, its toString is shown instead, so the event
                // text is never null.
                _state.postValue(
                    State.Error(e.message ?: e.toString()).toEvent()
                )
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each call generates a fresh random UUID and passes it as the second argument.
                accountRepository.blockUser(userId, UUID.randomUUID().toString())
                _state.postValue(State.Error("Block Successfully!").toEvent())
            } catch (e: Exception) {
                _state.postValue(State.Error(e.message ?: e.toString()).toEvent())
            }
        }
    }

    fun isMine(item: Thread) = item.author == sharedPreference.loadMongoId()

    fun deleteData(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            // The thread leaves the local list only after deleteThread returns. runCatching
            // silently swallows any failure, including threadData never having been set, and the
            // list stays unchanged.
            kotlin.runCatching {
                threadRepository.deleteThread(item.id)
                _threadData.postValue(_threadData.value!!.filter { it.id != item.id })
            }
        }
    }

    fun openRequestChat(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // Looks up an existing chat between the current user and the thread's author. If
                // one exists, its uid is emitted to open it; if not, the thread itself is emitted
                // so a chat request can be started.
                val chatData = chatRepository.loadSingleUserTarget(
                    sharedPreference.loadMongoId(),
                    item.author
                )
                if (chatData != null) {
                    _state.postValue(
                        State.OpenChat(chatData.uid).toEvent()
                    )
                } else {
                    _state.postValue(
                        State.OpenRequestChat(item).toEvent()
                    )
                }
            }
        }
    }

    fun report(idx: Int, item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // idx is passed through unchanged. Only after the report succeeds is the thread
                // emitted in OpenBlockAfterReport.
                threadRepository.report(item.id, idx)
                _state.postValue(State.OpenBlockAfterReport(item).toEvent())
            } catch (e: Exception) {
                _state.postValue(State.Error(e.message ?: e.toString()).toEvent())
            }
        }
    }
}
