/*
 * Backs a screen showing one comment of a thread and the replies under it, keeping the reply list
 * in LiveData and reporting one-shot outcomes as ReplyThreadState events. init(idPost, idComment)
 * must run first: it loads the post and comment from local storage, syncs, and fills the first
 * page, and load, send and deleteItem all depend on those selections and on a non-null reply list.
 * A block flow started at construction keeps currentBlock current and prunes the shown list. The
 * same currentBlock also filters every page fetched by init and load. Other calls send, delete,
 * report, block users, pick stickers or route the user to a chat.
 */
package com.dalnetro.gabchat.ui.replythread

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.CommentThreadRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.ReplyThreadRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import java.util.Collections
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

class ReplyThreadViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var sharedPreferences: ISharedPreference

    @Inject
    lateinit var threadRepository: ThreadRepository

    @Inject
    lateinit var shopRepository: ShopRepository

    @Inject
    lateinit var commentThreadRepository: CommentThreadRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var replyThreadRepository: ReplyThreadRepository


    /**
     * The selected post, comment and sticker are set here and read back through .value by the
     * later calls, so those calls only work once these are filled.
     */
    internal val _selectedPost = MutableLiveData<Thread>()
    internal val _selectedComment = MutableLiveData<CommentThread>()
    /**
     * Each outcome is wrapped as an Event, so one state change is delivered as a one-shot signal
     * rather than a value re-read on every observation.
     */
    internal val _state = MutableLiveData<Event<ReplyThreadState>>()
    internal val _replyData = MutableLiveData<List<ReplyThread>>()
    internal val _selectedSticker = MutableLiveData<ItemSticker>()

    /**
     * Page size, used both as the offset step and as the threshold for whether more pages may
     * exist.
     */
    private val limit = 5
    /**
     * Number of pages already read; the next offset is page * limit.
     */
    private var page = 0
    /**
     * Set when a fetched page had rows but all were hidden, so the finally block starts one more
     * load.
     */
    private var requestLoadMore = false
    /**
     * Read outside and inside the synchronized block in load, so it is volatile to make writes
     * from other IO threads visible.
     */
    @Volatile
    private var isLoading = false
    /**
     * Latest block list from the block flow, read by isShow each time a page is filtered.
     */
    internal var currentBlock = emptyList<Block>()

    /**
     * Starts as true and changes only once the stored user is found; if no user row exists it
     * stays true.
     */
    private val _isPremium = MutableStateFlow(true)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    /**
     * Streams the blocks recorded for the logged-in user id.
     */
    private fun get_blocks(): Flow<List<Block>> = accountRepository.blockFlow(sharedPreferences.loadMongoId())

    init {
        // Injection must run before the coroutines below, because they use the injected
        // repositories and preferences.
        component(app).inject(this)

        page = 0
        isLoading = false

        viewModelScope.launch {
            val userDb =
                accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId()) ?: return@launch
            _isPremium.emit(userDb.isPremium())
        }
        // Runs for the ViewModel's lifetime; each new block list replaces currentBlock, then
        // rewrites the list already shown.
        viewModelScope.launch(Dispatchers.IO) {
            get_blocks().collect {
                currentBlock = it

                // Before init has filled the list there is nothing to prune, so only currentBlock
                // is updated.
                val data = _replyData.value?.toMutableList() ?: return@collect

                // Only replies by a block's target other than the current user are removed here, a
                // narrower rule than isShow, which also hides a block's owner.
                data.removeAll { chat ->
                    it.any { block ->
                        chat.author == block.targetId && block.targetId != sharedPreferences.loadMongoId()
                    }
                }

                // Items are copied and the list is re-sorted newest first by createAt, so
                // observers get new instances in a fixed order.
                val convertAllToNewInstance = data.map { act -> act.copy() }.sortedByDescending {
                    it.createAt.toInstant()
                }

                _replyData.postValue(convertAllToNewInstance)
            }
        }
    }

    val selectedPost: LiveData<Thread> get() = _selectedPost
    val state: LiveData<Event<ReplyThreadState>> get() = _state
    val selectedComment: LiveData<CommentThread> get() = _selectedComment
    val replyData: LiveData<List<ReplyThread>> get() = _replyData
    val selectedSticker: LiveData<ItemSticker> get() = _selectedSticker

    /**
     * Only the page counter is cleared; the shown list, the loading flags and the selections keep
     * their values.
     */
    fun reset() {
        Timber.i("Reset")
        page = 0

    }

    /**
     * Needs the selected post and comment to be set and the reply list to be non-null. After the
     * remote delete succeeds, the item is dropped locally by id and not reloaded. Any failure
     * posts Error, with the server message only for ExceptionResponse.
     */
    suspend fun deleteItem(item: ReplyThread) {
        withContext(Dispatchers.IO) {
            try {
                replyThreadRepository.delete(
                    _selectedPost.value!!.id,
                    item.id,
                    _selectedComment.value!!.id
                )
                _replyData.postValue(_replyData.value!!.filter { it.id != item.id })
            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    /**
     * Sends the block with a freshly generated UUID as the second argument. The success text goes
     * out through ErrorMessage, the same state the other confirmations here use.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.blockUser(userId, UUID.randomUUID().toString())

                _state.postValue(ReplyThreadState.ErrorMessage("Block Successfully!").toEvent())
            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    fun isMine(item: ReplyThread): Boolean {
        return item.author == sharedPreferences.loadMongoId()
    }

    fun isMine(item: Reply): Boolean {
        return item.author == sharedPreferences.loadMongoId()
    }

    fun isMine(item: CommentThread): Boolean {
        return item.user == sharedPreferences.loadMongoId()
    }

    /**
     * With no post selected, the author falls back to an empty string before the comparison.
     */
    fun isMineThread(): Boolean {
        return selectedPost.value?.author.orEmpty() == sharedPreferences.loadMongoId()
    }

    /**
     * Does nothing until both selections are set, and stops with a toast while the preference
     * store says no reply is allowed yet. The sticker id is sent as an empty string when none is
     * selected. The selection is not cleared afterwards.
     */
    suspend fun send(text: String = "") {
        if (_selectedComment.value == null || _selectedPost.value == null) return

        if (!sharedPreferences.isCanReplyThread()) {
            _state.postValue(
                ReplyThreadState.ShowToastSuccess("Please wait another minutes").toEvent()
            )
            return
        }

        withContext(Dispatchers.IO) {
            try {
                val reply = replyThreadRepository.insert(
                    UUID.randomUUID().toString(),
                    _selectedPost.value!!.id,
                    _selectedComment.value!!.id,
                    text,
                    _selectedSticker.value?.id ?: ""
                )
                Timber.i("Start cleaning....")
                // The new reply is merged into copies of the current list. The list is sorted
                // newest first, then deduplicated by id, and the first entry after sorting wins.
                // With equal createAt values the stable sort keeps the existing copy ahead of the
                // new reply.
                val listSync = Collections.synchronizedList(_replyData.value!!)
                val clean = synchronized(listSync) {
                    mutableListOf<ReplyThread>().apply {
                        addAll(listSync.map { it.copy() })

                        add(reply)

                        sortByDescending { it.createAt.toInstant() }
                    }.distinctBy { it.id }
                }

                _replyData.postValue(clean)

                _state.postValue(
                    ReplyThreadState.ShowToastSuccess("Reply successfully added").toEvent()
                )

                Timber.i("Cleaning done!")
            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    /**
     * Runs on IO; a missing local post or comment sends Back and leaves the selections untouched.
     */
    fun init(idPost: String, idComment: String) {
        viewModelScope.launch(Dispatchers.IO) {

            reset()

            val post = threadRepository.findLocalSingle(idPost)
            val comment = commentThreadRepository.findLocalSingle(idComment)

            if (post == null || comment == null) {
                _state.postValue(ReplyThreadState.Back.toEvent())
                return@launch
            }


            _selectedPost.postValue(post)
            _selectedComment.postValue(comment)

            // A failed sync is reported, and the first page is still read from the store.
            runCatching {
                replyThreadRepository.sync(idPost, idComment)
            }.onFailure { _state.postValue(ReplyThreadState.Error(it.message).toEvent()) }

            // Set directly, unlike load, so a load() that starts while this first page is read
            // returns at its guard.
            isLoading = true

            try {
                val fetch = replyThreadRepository.load(
                    idComment,
                    0
                )

                // Fewer rows than limit means the end was reached. For example, 3 rows give
                // ShowLoadMore(false) and 5 rows give ShowLoadMore(true).
                if (fetch.size < limit)
                    _state.postValue(ReplyThreadState.ShowLoadMore(false).toEvent())
                else
                    _state.postValue(ReplyThreadState.ShowLoadMore(true).toEvent())

                val data = fetch
                    .filter { isShow(it, sharedPreferences.loadMongoId()) }

                // Assigned on Main so the value is set synchronously before any later load() reads
                // _replyData.value. Observers see an empty list first and then the filtered page.
                withContext(Dispatchers.Main) {
                    _replyData.value = listOf()
                    _replyData.value = data
                }

                // After a non-empty first page, page becomes 1, so the next load asks for offset
                // 5.
                if (fetch.isNotEmpty()) {
                    page++
                }

                // Everything fetched was hidden, so fetch the next page
                if (data.isEmpty() && fetch.isNotEmpty()) {
                    requestLoadMore = true
                }


            } catch (e: Exception) {
                // On failure the list is set to empty, not left null, so later load calls can
                // still read it.
                _replyData.postValue(listOf())
                _state.postValue(ReplyThreadState.Error(e.message).toEvent())
            } finally {
                isLoading = false

                // The flag is consumed before calling load, and isLoading was already cleared, so
                // load passes its guard.
                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }
        }
    }

    /**
     * Appends the next page to the shown list. It returns at once while another load is running,
     * and also when init has not set both selections.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {

            if (isLoading) return@withContext

            if (_selectedPost.value == null || _selectedComment.value == null) return@withContext

            // The first check above skips the lock in the common busy case. This second check
            // under the lock makes sure only one caller sets isLoading.
            synchronized(this@ReplyThreadViewModel) {
                if (isLoading) return@withContext
                isLoading = true
            }

            // For page 0 the offset is 0; otherwise it is page * limit, so page 2 reads from
            // offset 10.
            val offset = if (page == 0) 0 else page * limit


            try {
                // Page is advanced before the fetch and rolled back in the catch block, so a
                // failed page is asked for again at the same offset next time.
                page++

                val fetch = replyThreadRepository.load(
                    _selectedComment.value!!.id,
                    offset
                )

                // Rows already shown are filtered again by isShow, because blocks may have changed
                // since they were added. The new rows are appended after them with no re-sort or
                // dedup.
                val listSync = Collections.synchronizedList(_replyData.value!!)
                val clean = synchronized(listSync) {
                    mutableListOf<ReplyThread>().apply {
                        addAll(listSync.filter {
                            isShow(
                                it,
                                sharedPreferences.loadMongoId()
                            )
                        }.map {
                            it.copy()
                        })

                        addAll(fetch.filter { isShow(it, sharedPreferences.loadMongoId()) })
                    }
                }

                if (fetch.size < limit)
                    _state.postValue(ReplyThreadState.ShowLoadMore(false).toEvent())
                else
                    _state.postValue(ReplyThreadState.ShowLoadMore(true).toEvent())

                _replyData.postValue(clean)

                // Only an empty merged list triggers another round. A page that is fully hidden
                // but follows visible rows does not start a further load.
                if (clean.isEmpty() && fetch.isNotEmpty()) {
                    requestLoadMore = true
                }

            } catch (e: Exception) {
                page--

                _state.postValue(ReplyThreadState.Error(e.message).toEvent())

            } finally {
                isLoading = false

                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }
        }
    }

    // Hides replies whose author is on either side of a block involving someone else
    private fun isShow(post: ReplyThread, myId: String): Boolean {
        // For example, a block {user = me, targetId = X} hides X's replies through the first
        // clause, and a block {user = Y, targetId = me} hides Y's replies through the second. Rows
        // authored by me stay visible in both cases.
        return currentBlock.none {
            (it.targetId != myId && it.targetId == post.author) || (it.user != myId && it.user == post.author)
        }
    }

    fun selectSticker(item: ItemSticker) {
        _selectedSticker.postValue(item)
    }

    /**
     * Stickers stored locally for the user are shown first. Only when none exist is the remote
     * list asked for, and an empty remote list gives StickerEmpty.
     */
    suspend fun openSticker() {
        withContext(Dispatchers.IO) {
            try {
                var sticker = shopRepository.stickerLocal(sharedPreferences.loadMongoId())
                if (sticker.isNotEmpty()) {
                    _state.postValue(ReplyThreadState.ShowStickerDialog(sticker).toEvent())
                    return@withContext
                }
                sticker = shopRepository.stickerUser()
                if (sticker.isEmpty()) {
                    _state.postValue(ReplyThreadState.StickerEmpty.toEvent())
                    return@withContext
                }
                _state.postValue(ReplyThreadState.ShowStickerDialog(sticker).toEvent())

            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    /**
     * A local Report row keyed by the reply id stops a second report. The OpenBlockAfterReport
     * event is posted before the local row is written, so a failing insert posts Error after that
     * event.
     */
    fun report(idx: Int, item: ReplyThread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = appDatabase.reportDao().get(item.id)

                if (data != null) {
                    _state.postValue(
                        ReplyThreadState.ErrorMessage("Kamu sudah me-report konten ini!").toEvent()
                    )
                    return@launch
                }

                replyThreadRepository.report(item.id, idx)

                _state.postValue(ReplyThreadState.OpenBlockAfterReport(item).toEvent())

                appDatabase.reportDao().insert(Report(item.id))

            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    /**
     * Same duplicate check as for a reply. Here the local row is written before the success
     * message, so a failing insert suppresses that message.
     */
    fun report(idx: Int, item: CommentThread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = appDatabase.reportDao().get(item.id)

                if (data != null) {
                    _state.postValue(ReplyThreadState.ErrorMessage("You already reported this content!").toEvent())
                    return@launch
                }

                commentThreadRepository.report(item.id, idx)

                appDatabase.reportDao().insert(Report(item.id))

                _state.postValue(ReplyThreadState.ErrorMessage("Report Successfully").toEvent())

            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(ReplyThreadState.Error(e.message).toEvent())
                } else {
                    _state.postValue(ReplyThreadState.Error(null).toEvent())
                }
            }
        }
    }

    /**
     * With no selected post, nothing is sent and no state is posted; every failure maps to
     * Error(null).
     */
    fun reportPost(category: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = selectedPost.value ?: return@launch

                threadRepository.report(data.id, category)

                _state.postValue(ReplyThreadState.ErrorMessage("Thread berhasil di report").toEvent())

            } catch (e: Exception) {
                _state.postValue(ReplyThreadState.Error(null).toEvent())
            }
        }
    }

    /**
     * Tries, in order, an existing chat with the author, then a pending request received from
     * them, then one sent to them, and finally starts a new request. Each step runs only when the
     * one before found nothing.
     */
    fun openRequestChat(item: ReplyThread) {
        viewModelScope.launch(Dispatchers.IO) {
            val post = selectedPost.value!!

            // Silent posts refuse chat requests before any lookup is done.
            if (post.silent) {
                _state.postValue(ReplyThreadState.ErrorMessage("Can't Ask chat in silent").toEvent())
                return@launch
            }

            runCatching {
                val load = chatRepository.loadSingleUserTarget(
                    sharedPreferences.loadMongoId(),
                    item.author
                )

                if (load != null) {
                    _state.postValue(ReplyThreadState.OpenChat(load.uid).toEvent())

                } else {

                    val findChatPending =
                        pendingRepository.loadReceiver().find { it.userId == item.author }

                    if (findChatPending != null) {
                        // A received pending entry with status 2 is turned into a chat, stored in
                        // the local chat table and opened. Any other status shows a message.
                        when (findChatPending.status) {
                            2 -> {
                                val open =
                                    pendingRepository.loadChatFromPending(findChatPending.id)

                                appDatabase.chatDao().insert(open)

                                _state.postValue(ReplyThreadState.OpenChat(open.uid).toEvent())
                            }

                            else -> {
                                _state.postValue(
                                    ReplyThreadState.ErrorMessage("Please check the pending request")
                                        .toEvent()
                                )
                            }
                        }
                    } else {

                        val findChatPendingSend =
                            pendingRepository.loadSender().find { it.targetId == item.author }

                        if (findChatPendingSend != null) {
                            when (findChatPendingSend.status) {
                                2 -> {
                                    val open =
                                        pendingRepository.loadChatFromPending(findChatPendingSend.id)

                                    appDatabase.chatDao().insert(open)

                                    _state.postValue(ReplyThreadState.OpenChat(open.uid).toEvent())
                                }

                                else -> {
                                    _state.postValue(
                                        ReplyThreadState.ErrorMessage("Your pending message still not accept")
                                            .toEvent()
                                    )
                                }
                            }
                        } else {

                            // If the current user row is missing, the coroutine ends here without
                            // posting any state.
                            val user = accountRepository.loadSingleUserDb(
                                sharedPreferences.loadMongoId()
                            )
                                ?: return@launch

                            // Premium users go straight to the request screen with a count of -1.
                            // Other users first ask the server, and a false status gives
                            // LimitRequestChat.
                            if (user.isPremium()) {
                                _state.postValue(
                                    ReplyThreadState.OpenRequestChat(item, -1).toEvent()
                                )
                            } else {
                                val status = accountRepository.requestChat()

                                if (status.status) {
                                    _state.postValue(
                                        ReplyThreadState.OpenRequestChat(item, status.count)
                                            .toEvent()
                                    )
                                } else {
                                    _state.postValue(ReplyThreadState.LimitRequestChat.toEvent())
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                // Any failure in the chain is shown through ErrorMessage after the message passes
                // through clean().
                _state.postValue(ReplyThreadState.ErrorMessage(it.message.clean()).toEvent())
            }

        }
    }

}
