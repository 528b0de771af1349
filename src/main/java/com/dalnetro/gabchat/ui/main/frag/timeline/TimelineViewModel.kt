/*
 * Backs the timeline screen, which shows editor-choice posts and threads and the actions on them.
 * Lists load on the IO dispatcher, are filtered against the block list the screen supplies through
 * updateBlocks, and are published through editorPost and editorThread. Likes are applied to copies
 * of the list first and reverted if the repository call throws. Chat requests check, in order, for
 * an existing chat, pending requests in both directions, and then premium status or the request
 * quota. One-shot results such as dialogs, snackbars and navigation go out as Event-wrapped
 * TimelineState values on state.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Category
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.model.toCategory
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.PostRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.ErrorDialog
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.ErrorSnackBar
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.LimitRequestChat
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.OpenBlockAfterReport
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.OpenChat
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.OpenRequestChatPost
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.OpenRequestChatThread
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState.UpdateItem
import com.dalnetro.gabchat.utils.CombinedLiveData
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Dependencies are field-injected in init through component(app), so each lateinit property below
 * can be used only after construction has finished.
 */
class TimelineViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreference: ISharedPreference

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var threadRepository: ThreadRepository

    /**
     * Holds the filtered editor-choice posts. loadPost replaces the list, and like replaces it
     * with copies that carry a toggled like.
     */
    private val _editorPost = MutableLiveData<List<Post>>()
    val editorPost: LiveData<List<Post>>
        get() = _editorPost

    private val _editorThread = MutableLiveData<List<Thread>>()
    val editorThread: LiveData<List<Thread>>
        get() = _editorThread

    /**
     * Null until updateBlocks runs. While it is null, isShow lets every author through, because
     * firstOrNull on null yields null.
     */
    private var _blocks: List<Block>? = null

    /**
     * Each state change is wrapped in an Event, so an observer can treat it as consumed and not
     * react again after a configuration change.
     */
    private val _state = MutableLiveData<Event<TimelineState>>()
    val state: LiveData<Event<TimelineState>>
        get() = _state

    init {
        component(app).inject(this)
    }

    /**
     * This is the only writer of _blocks. The list is read by isShow on the next loadPost or
     * loadThread, so items already published stay as they are until a reload.
     */
    fun updateBlocks(items: List<Block>) {
        _blocks = items
    }

    private val _categoryData = MutableLiveData<List<Category>>()
    /**
     * Sent as the category argument to both loadEditorChoice calls. It keeps its initial value
     * until changeCategory runs, and it is shared between the post and thread loads.
     */
    private var lastCategory = ""

    val category: LiveData<List<Category>>
        get() = _categoryData

    /**
     * Builds new Category objects rather than flipping flags in place, and marks only the entry
     * whose name matches. If no category list has been delivered yet, value is null and an empty
     * list is posted. Because postValue delivers on the main thread later, a list posted moments
     * earlier by loadPostCategory may not be visible here yet.
     */
    fun changeCategory(item: Category) {
        lastCategory = item.name
        val rv = _categoryData.value ?: emptyList()
        val dt = rv.asSequence().map {
            val data = Category(it.name)
            data.isSelected = it.name == item.name
            data
        }.toList()
        _categoryData.postValue(dt)

    }


    /**
     * Replaces any selection state with a fresh list built from the fixed post categories.
     * lastCategory is not reset.
     */
    fun loadPostCategory() {
        val dt = Global.CATEGORY_ARRAY_POST.toCategory()
        _categoryData.postValue(dt)
    }

    /**
     * Runs on the IO dispatcher and filters the result through isShow, using the current user id.
     * Any Exception is only logged, so editorPost keeps its previous list.
     */
    fun loadPost() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _editorPost.postValue(postRepository.loadEditorChoice(lastCategory).filter { isShow(it.author, sharedPreference.loadMongoId()) })
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Same as loadPostCategory, using the thread category array.
     */
    fun loadThreadCategory() {
        val dt = Global.CATEGORY_ARRAY_THREAD.toCategory()
        _categoryData.postValue(dt)
    }

    /**
     * Mirrors loadPost for threads, using the same lastCategory and block filter.
     */
    fun loadThread() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _editorThread.postValue(threadRepository.loadEditorChoice(lastCategory).filter { isShow(it.author, sharedPreference.loadMongoId()) })
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Hides an author who appears on either side of any block, ignoring the side that is the
     * current user. For example, with myId "me" and the block (user = "me", targetId = "x"),
     * author "x" matches targetId and is hidden. Author "me" matches user, but that side is
     * excluded, so the user's own items stay visible.
     */
    private fun isShow(author: String, myId: String): Boolean {
        return _blocks?.firstOrNull { (it.targetId != myId && it.targetId == author) || (it.user != myId && it.user == author) } == null
    }

    /**
     * Each call builds a new combined LiveData over the two notification DAO streams. The combiner
     * returns the sum only once both sides have emitted a non-null count, and 0 until then. For
     * example, 3 and 2 give 5, while 3 and null give 0.
     */
    fun notificationCount(): LiveData<Int> = CombinedLiveData(
        appDatabase.notificationPostDao().live(),
        appDatabase.notificationThreadDao().live()
    ) { dataA, dataB ->
        if (dataA != null && dataB != null)
            dataA + dataB
        else 0
    }

    /**
     * Lets the screen ask itself, through the state stream, to refresh one post or thread.
     */
    fun update(item: Any) {
        _state.postValue(UpdateItem(item).toEvent())
    }

    /**
     * Compares the author with the stored user id, so it depends on that id having been saved
     * earlier.
     */
    fun isMine(item: Post): Boolean {
        return item.author == sharedPreference.loadMongoId()
    }


    fun isMine(item: Thread): Boolean {
        return item.author == sharedPreference.loadMongoId()
    }


    /**
     * Reloading after a successful delete relaunches loadPost as a separate coroutine. If
     * deletePost throws, nothing is reloaded and the error is only logged.
     */
    fun deleteData(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postRepository.deletePost(item.id)
                loadPost()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    /**
     * Mirrors the post deleteData, using threadRepository and loadThread.
     */
    fun deleteData(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                threadRepository.deleteThread(item.id)
                loadThread()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    /**
     * Updates the UI before the network call. For the matching id, isLike false with likeCount 4
     * becomes true with 5, and true with 5 becomes false with 4. Only after posting this list is
     * changeLike called, so a failure must undo a change that is already visible.
     */
    suspend fun like(item: Post) {
        withContext(Dispatchers.IO) {
            try {
                // Each element is copied so the toggle never mutates objects held by the current
                // LiveData value, or the caller's item. The catch block relies on item keeping its
                // original isLike and likeCount.
                val data = _editorPost.value?.map { it.copy() }?.toMutableList()
                    ?: mutableListOf()
                val newData = data.map {
                    if (item.id == it.id) {
                        if (item.isLike) {
                            it.isLike = false
                            it.likeCount--
                        } else {
                            it.isLike = true
                            it.likeCount++
                        }
                    }
                    it
                }.toList()
                _editorPost.postValue(newData)
                postRepository.changeLike(item.id)
            } catch (e: Exception) {
                // Roll the optimistic like toggle back on failure
                val data = _editorPost.value?.map { it.copy() }?.toMutableList()
                    ?: mutableListOf()
                // The rollback writes item's untouched values instead of toggling back. This gives
                // the same result whether or not the optimistic list has been delivered to value
                // yet.
                val newData = data.asSequence().map {
                    if (item.id == it.id) {
                        it.isLike = item.isLike
                        it.likeCount = item.likeCount
                    }
                    it
                }.toList()
                _editorPost.postValue(newData)
                _state.postValue(ErrorDialog.toEvent())
            } catch (e: Throwable) {
                // Only a Throwable that is not an Exception reaches this point. It is logged, and
                // no rollback or dialog follows.
                Timber.e(e)
            }
        }
    }

    /**
     * Same optimistic toggle and rollback as the post version, applied to editorThread and
     * threadRepository.changeLike.
     */
    suspend fun like(item: Thread) {
        withContext(Dispatchers.IO) {
            try {
                val data = _editorThread.value?.map { it.copy() }?.toMutableList()
                    ?: mutableListOf()
                val newData = data.map {
                    if (item.id == it.id) {
                        if (item.isLike) {
                            it.isLike = false
                            it.likeCount--
                        } else {
                            it.isLike = true
                            it.likeCount++
                        }
                    }
                    it
                }.toList()
                _editorThread.postValue(newData)
                threadRepository.changeLike(item.id)
            } catch (e: Exception) {
                // Roll the optimistic like toggle back on failure
                val data = _editorThread.value?.map { it.copy() }?.toMutableList()
                    ?: mutableListOf()
                val newData = data.asSequence().map {
                    if (item.id == it.id) {
                        it.isLike = item.isLike
                        it.likeCount = item.likeCount
                    }
                    it
                }.toList()
                _editorThread.postValue(newData)
                _state.postValue(ErrorDialog.toEvent())
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    /**
     * A fresh random UUID is generated as the block id for every call. Success and failure are
     * both reported only through state, and _blocks is not changed here.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val blockId = UUID.randomUUID().toString()
                accountRepository.blockUser(userId,blockId)
                _state.postValue(ErrorSnackBar("Block Successfully!").toEvent())
            } catch (e: Exception) {
                _state.postValue(ErrorDialog.toEvent())
            }
        }
    }


    /**
     * On success, two events are posted: a snackbar first, then the prompt to block the author.
     * Any Exception from report produces only ErrorDialog.
     */
    fun reportPost(idx: Int, postID: String, author: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postRepository.report(postID,idx)
                _state.postValue(ErrorSnackBar("Konten berhasil di report").toEvent())
                _state.postValue(OpenBlockAfterReport(author).toEvent())
            } catch (e: Exception) {
                _state.postValue(ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Same flow as reportPost, calling threadRepository.report.
     */
    fun reportThread(idx: Int, threadID: String, author: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                threadRepository.report(threadID,idx)
                _state.postValue(ErrorSnackBar("Konten berhasil di report").toEvent())
                _state.postValue(OpenBlockAfterReport(author).toEvent())
            } catch (e: Exception) {
                _state.postValue(ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Resolves what happens when the user asks to chat with a post author, and each step stops at
     * the first match. An existing chat opens directly. A pending request from the author is
     * checked next, then one sent to the author, and only after both is a new request allowed. Any
     * Throwable along the way is logged and turned into ErrorDialog.
     */
    fun openRequestChat(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.author)
                if (data != null) {
                    _state.postValue(OpenChat(data.uid).toEvent())
                    return@launch
                }
                Timber.i("Load pending receiver")
                // Receiver entries are matched on userId, meaning the author sent the request.
                // Sender entries below are matched on targetId.
                val receiver = pendingRepository.loadReceiver()
                val filteredReceiver = receiver.firstOrNull { it.userId == item.author }
                if (filteredReceiver != null) {
                    Timber.i("Load pending receiver not null $filteredReceiver")
                    // Status 2 marks an accepted pending request
                    if (filteredReceiver.status == 2) {
                        Timber.i("Pending receiver its done")
                        val dataChat = pendingRepository.loadChatFromPending(filteredReceiver.id)
                        _state.postValue(OpenChat(dataChat.uid).toEvent())
                    } else {
                        _state.postValue(ErrorSnackBar("Please check the pending request").toEvent())
                    }
                    return@launch

                } else {
                    Timber.i("Load pending Sender")
                    // This branch is reached only when no receiver entry matched. A sender match
                    // that is not yet accepted blocks a new request.
                    val sender = pendingRepository.loadSender()
                    val filteredSender = sender.firstOrNull { it.targetId == item.author }
                    if (filteredSender != null) {
                        Timber.i("Load pending sender not null")
                        if (filteredSender.status != 2) {
                            _state.postValue(ErrorSnackBar("Your pending message still not accept").toEvent())
                        } else {
                            Timber.i("Load pending sender its done")
                            val dataChat = pendingRepository.loadChatFromPending(filteredSender.id)
                            _state.postValue(OpenChat(dataChat.uid).toEvent())
                        }
                        return@launch
                    }
                }



                // If the current user's record is missing locally, the coroutine returns without
                // posting any state.
                val me = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId())
                    ?: return@launch
                if (me.isPremium()) {
                    // Premium users skip the quota check, and -1 is passed in place of a remaining
                    // count.
                    _state.postValue(OpenRequestChatPost(item, -1).toEvent())
                } else {
                    // Non-premium users spend the server-side quota check. A true status passes
                    // the returned count along, and false shows the limit screen.
                    val limitRequest = accountRepository.requestChat()
                    if (limitRequest.status) {
                        _state.postValue(OpenRequestChatPost(item, limitRequest.count).toEvent())
                    } else {
                        _state.postValue(LimitRequestChat.toEvent())
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
                _state.postValue(ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Returns the flag so the caller can decide whether to open the editor. When the flag is
     * false, a snackbar is also posted through state.
     */
    fun requestPost(): Boolean {
        val canPost = sharedPreference.isCanPost()
        if (!canPost) {
            _state.postValue(ErrorSnackBar("Kamu terkena limit post, tunggu 2 menitan.").toEvent())
        }
        return canPost
    }

    /**
     * Same check as requestPost, using the thread flag.
     */
    fun requestThread(): Boolean {
        val canThread = sharedPreference.isCanThread()
        if (!canThread) {
            _state.postValue(ErrorSnackBar("Kamu terkena limit Thread, tunggu 2 menitan.").toEvent())
        }
        return canThread
    }

    /**
     * Same lookup order as the post version (existing chat, receiver, sender, then premium or
     * quota), but it emits OpenRequestChatThread.
     */
    fun openRequestChat(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.author)
                if (data != null) {
                    _state.postValue(OpenChat(data.uid).toEvent())
                    return@launch
                }

                val receiver = pendingRepository.loadReceiver()
                val filteredReceiver = receiver.firstOrNull { it.userId == item.author }
                if (filteredReceiver != null) {
                    // Status 2 marks an accepted pending request
                    if (filteredReceiver.status == 2) {
                        val dataChat = pendingRepository.loadChatFromPending(filteredReceiver.id)
                        _state.postValue(OpenChat(dataChat.uid).toEvent())
                    } else {
                        _state.postValue(ErrorSnackBar("Please check the pending request").toEvent())
                    }
                    return@launch

                } else {
                    val sender = pendingRepository.loadSender()
                    val filteredSender = sender.firstOrNull { it.targetId == item.author }
                    if (filteredSender != null) {
                        if (filteredSender.status != 2) {
                            _state.postValue(ErrorSnackBar("Your pending message still not accept").toEvent())
                        } else {
                            val dataChat = pendingRepository.loadChatFromPending(filteredSender.id)
                            _state.postValue(OpenChat(dataChat.uid).toEvent())
                        }
                        return@launch
                    }
                }



                // A missing local user record ends the request silently here as well.
                val me = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()) ?: return@launch
                if (me.isPremium()) {
                    _state.postValue(OpenRequestChatThread(item, -1).toEvent())
                } else {
                    val limitRequest = accountRepository.requestChat()
                    if (limitRequest.status) {
                        _state.postValue(OpenRequestChatThread(item, limitRequest.count).toEvent())
                    } else {
                        _state.postValue(LimitRequestChat.toEvent())
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
                _state.postValue(ErrorDialog.toEvent())
            }
        }
    }
}
