/*
 * Holds a paged, block-filtered timeline of threads as LiveData and publishes one-shot UI events
 * through a separate state stream. Subclasses supply pages through loadPost, and loadData merges
 * each page into the current list: it strips ad placeholders, hides posts from blocked users,
 * removes duplicate ids and inserts ad placeholders again for non-premium users. The other actions
 * (like, delete, block, report, request chat) run on the IO dispatcher, change a copy of the
 * current list or call a repository, and post the new list or an event. A category must be loaded
 * once through loadData(categoryName) before load(), block() or the chained page loads have
 * anything to reload.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Base class whose subclasses decide where each page of threads comes from.
 */
abstract class TimelineThreadViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var threadRepository: ThreadRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var appDatabase: IAppDatabase



    /**
     * Current list for the view; it may hold placeholder threads whose uid is "ADS". It is null
     * until the first page is posted and again after reset.
     */
    private val _threadData: MutableLiveData<List<Thread>> = MutableLiveData()
    val threadData: LiveData<List<Thread>>
        get() = _threadData
    private val _state: MutableLiveData<Event<TimelineThreadState>> = MutableLiveData()
    val state: LiveData<Event<TimelineThreadState>>
        get() = _state

    /**
     * Index of the next page to request. It goes up before each request and down again when a
     * request fails, so a failed page is retried at the same offset.
     */
    private var page = 0
    private val limit = 5
    /**
     * Guards loadData so that only one page load runs at a time. setPremium also sets it while it
     * strips ads.
     */
    @Volatile
    private var isLoading = false
    /**
     * Set when a merged page showed fewer posts than the server sent, so that the finally block
     * chains another page load.
     */
    private var requestLoadMore = false
    /**
     * Read from preferences on the first load and then cached for the life of the view model.
     */
    private var locationId: String? = null
    /**
     * Empty until the first category load. The no-argument loadData does nothing while it is
     * empty.
     */
    private var lastCategory = ""
    private var _blocks: List<Block>? = null
    /**
     * Subclasses can override this to stop automatic follow-up page loads.
     */
    open val isRequestMoreAvailable: Boolean = true
    /**
     * Subclasses can override this to suppress the snack bar when a load fails.
     */
    open fun isShowLoadError(): Boolean = true

    /**
     * The blocks stored here are used by isShow on the next merge only; the list already shown is
     * not filtered again.
     */
    fun updateBlocks(items: List<Block>) {
        this._blocks = items
    }


    /**
     * Uses setValue, so it must run on the main thread. This is why block switches to
     * Dispatchers.Main before calling it.
     */
    fun reset() {
        Timber.i("Reset")
        _threadData.value = null
        page = 0
    }

    /**
     * Moves the given thread to the front, replacing any entry with the same id. If no list has
     * been loaded yet, nothing is posted.
     */
    fun updateSingle(item: Thread) {
        Timber.i("Update Single ${item.message}")
        viewModelScope.launch(Dispatchers.IO) {
            val items = _threadData.value?.let { value ->
                synchronized(value) { value.map { it.copy() } }
            }?.filter { it.id != item.id }
                    ?.toMutableList()
            items?.add(0, item)
            items?.distinctBy { it.id }
                    ?.let {
                        _threadData.postValue(it)
                    }
        }
    }


    /**
     * Starts as true, so putAds adds no placeholders until setPremium(false) is called.
     */
    private var isPremium = true
    fun setPremium(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            this@TimelineThreadViewModel.isPremium = value
            // Only the premium case changes the current list. Setting false adds placeholders on
            // the next loadData, not right away.
            if (value) {
                // Holding the loading flag keeps a concurrent loadData from merging while the ads
                // are being stripped.
                isLoading = true
                val items = cleanAds(_threadData.value ?: emptyList())
                _threadData.postValue(items)
                isLoading = false
            }
        }
    }

    /**
     * On success the list is cleared and reloaded from page 0 with the last category, so posts
     * from the blocked user drop out through isShow once the blocks are updated.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.blockUser(userId, UUID.randomUUID().toString())
                _state.postValue(TimelineThreadState.ErrorSnackBar("Block Successfully!").toEvent())
                withContext(Dispatchers.Main) { reset() }
                loadData()
            } catch (e: Exception) {
                _state.postValue(TimelineThreadState.ErrorDialog.toEvent())
            }
        }
    }

    fun isMine(item: Thread): Boolean {
        return item.author == sharedPreference.loadMongoId()
    }

    /**
     * The thread is removed locally only after the repository delete returns. Any failure,
     * including a null list, is absorbed by runCatching and nothing is posted.
     */
    fun deleteData(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                threadRepository.deleteThread(item.id)
                val items = _threadData.value!!.toTypedArray().filter { it.id != item.id }
                _threadData.postValue(items.distinctBy { it.id })
            }
        }
    }

    /**
     * Checks, in order: an existing chat, a pending request received from the author, a pending
     * request sent to the author, premium status, and then the server quota. The first match posts
     * its event and stops.
     */
    fun openRequestChat(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val chat = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.author)
                if (chat != null) {
                    _state.postValue(TimelineThreadState.OpenChat(chat.uid).toEvent())
                    return@launch
                }
                val pendingReceiver = pendingRepository.loadReceiver()
                        .firstOrNull { it.userId == item.author }
                if (pendingReceiver != null) {
                    // With status 2 the pending entry is turned into a chat, saved locally and
                    // opened. Any other status only shows a snack bar.
                    if (pendingReceiver.status == 2) {
                        val chatPending = pendingRepository.loadChatFromPending(pendingReceiver.id)
                        appDatabase.chatDao().insert(chatPending)
                        _state.postValue(TimelineThreadState.OpenChat(chatPending.uid).toEvent())
                    } else {
                        _state.postValue(TimelineThreadState.ErrorSnackBar("Please check the pending request").toEvent())
                    }
                    return@launch
                }
                val pendingSender = pendingRepository.loadSender()
                        .firstOrNull { it.targetId == item.author }
                if (pendingSender != null) {
                    if (pendingSender.status == 2) {
                        val chatPending = pendingRepository.loadChatFromPending(pendingSender.id)
                        appDatabase.chatDao().insert(chatPending)
                        _state.postValue(TimelineThreadState.OpenChat(chatPending.uid).toEvent())
                    } else {
                        _state.postValue(TimelineThreadState.ErrorSnackBar("Your pending message still not accept").toEvent())
                    }
                    return@launch
                }
                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId())
                        ?: return@launch
                if (user.isPremium()) {
                    // Premium users skip the quota check, and -1 is passed in place of a remaining
                    // count.
                    _state.postValue(TimelineThreadState.OpenRequestChat(item, -1).toEvent())
                    return@launch
                }
                val statusChat = accountRepository.requestChat()
                if (statusChat.status) {
                    _state.postValue(TimelineThreadState.OpenRequestChat(item, statusChat.count).toEvent())
                } else {
                    _state.postValue(TimelineThreadState.LimitRequestChat.toEvent())
                }
            }.onFailure { e ->
                _state.postValue(TimelineThreadState.ErrorSnackBar(e.message.clean()).toEvent())
            }
        }
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    suspend fun loadData() {
        Timber.i("Load data with last Category :$lastCategory")
        // Before any category has been loaded, this call does nothing.
        if (lastCategory != "") {
            loadData(lastCategory)
        }
    }

    open suspend fun loadData(categoryName: String) {
        withContext(Dispatchers.IO) {
            lastCategory = categoryName
            if (locationId == null) {
                locationId = sharedPreference.loadLocationId()
            }
            // Reads the old flag and sets it to true in a single locked step. If another load
            // already holds it, this call returns without requesting a page.
            if (synchronized(this@TimelineThreadViewModel) { isLoading.also { isLoading = true } }) {
                return@withContext
            }

            try {
                isLoading = true
                // Gives offset = page * limit. For example, the third call, with page = 2,
                // requests offset 10.
                val skip = if (page == 0) 0 else page * limit
                page++
                Timber.i("Load category: $categoryName locationId: $locationId offset: $skip")
                val list = loadPost(categoryName, locationId!!, skip)
                synchronized(list) {
                    val size = list.size
                    Timber.i("List from server ${list.size}")
                    // Copies the existing threads without the ad placeholders so that putAds can
                    // place fresh ones over the whole merged list.
                    val originalData = _threadData.value?.filter { it.uid != "ADS" }?.map { it.copy() }
                            ?.toMutableList()
                            ?: mutableListOf()
                    val result = list.filter { isShow(it, sharedPreference.loadMongoId()) }
                    originalData.addAll(result)
                    // Keeps the first occurrence of each id, so an existing entry wins over a
                    // later copy from the server.
                    val finder = originalData.distinctBy { it.id }
                    val finalResultData = putAds(finder)
                    _threadData.postValue(finalResultData)
                    // Every post from the server was hidden, so the next page is requested to fill
                    // the screen.
                    if (finalResultData.isEmpty() && list.isNotEmpty()) {
                        requestLoadMore = true
                    }

                    // Some posts were hidden by blocks, so one more page is fetched to make up the
                    // shortfall.
                    if (result.size != size) {
                        requestLoadMore = true
                    }
                }
                isLoading = false
            } catch (e: Exception) {
                // Undoes the page++ so that the next attempt asks for the same offset.
                page -= 1
                isLoading = false
                if (isShowLoadError()) {
                    _state.postValue(TimelineThreadState.ErrorSnackBar(e.message.clean()).toEvent())
                }
            } finally {
                isLoading = false
                // Runs after success or failure. The chained load reuses the last category and
                // goes through the same isLoading guard.
                if (requestLoadMore && isRequestMoreAvailable) {
                    requestLoadMore = false
                    // Lets the posted page reach _threadData before the next page is merged.
                    withContext(Dispatchers.Main) { }
                    loadData(lastCategory)
                }
            }
        }
    }

    private fun cleanAds(data: List<Thread>): List<Thread> {
        return data.filter { it.uid != "ADS" }
    }

    /**
     * Returns one page of at most limit threads for the category and location, starting at offset.
     * Any exception is caught by loadData, which rewinds the page.
     */
    protected abstract suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Thread>

    // Inserts an ad placeholder before every seventh thread for non-premium users
    private fun putAds(data: List<Thread>): List<Thread> {
        if (isPremium) return data
        val result = mutableListOf<Thread>()
        data.forEachIndexed { index, it ->
            if ((index + 1) % 7 == 0) {
                val ads = Thread(UUID.randomUUID().toString())
                ads.uid = "ADS"
                result.add(ads)
            }
            result.add(it)
        }
        return result
    }

    private fun isShow(post: Thread, myId: String): Boolean {
        // Hides a post whose author is the target or the owner of any stored block, unless that
        // side is the current user. With no blocks stored, every post is shown.
        val blockingDB = _blocks?.firstOrNull { (it.targetId != myId && it.targetId == post.author) || (it.user != myId && it.user == post.author) }
        if (blockingDB != null) return false
        return true
    }


    /**
     * Updates a copy of the list before calling the server, toggling from the isLike value of the
     * passed item rather than the stored copy.
     */
    fun like(item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val items = _threadData.value?.map { it.copy() }?.map {
                    if (item.id.equals(it.id)) {
                        if (item.isLike) {
                            it.isLike = false
                            it.likeCount -= 1
                        } else {
                            it.isLike = true
                            it.likeCount += 1
                        }
                    }
                    it
                }?.toList() ?: emptyList()
                _threadData.postValue(items.distinctBy { it.id })
                threadRepository.changeLike(item.id)
            } catch (e: Exception) {
                // Restores the like state and count carried by the passed item on the matching
                // entry, then posts an error dialog.
                val items = _threadData.value?.map { it.copy() }?.map {
                    if (item.id.equals(it.id)) {
                        it.isLike = item.isLike
                        it.likeCount = item.likeCount
                    }
                    it
                }?.toList() ?: emptyList()
                _threadData.postValue(items.distinctBy { it.id })
                _state.postValue(TimelineThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * A local report table stops the same thread from being reported twice. The row is saved only
     * after the server call succeeds, and then two events are posted in order: a snack bar and the
     * prompt to block.
     */
    fun report(idx: Int, item: Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val check = appDatabase.reportDao().get(item.id)
                if (check != null) {
                    _state.postValue(TimelineThreadState.ErrorSnackBar("Kamu sudah me-report konten ini!").toEvent())
                    return@launch
                }
                threadRepository.report(item.id, idx)
                appDatabase.reportDao().insert(Report(item.id))
                _state.postValue(TimelineThreadState.ErrorSnackBar("Konten berhasil di report").toEvent())
                _state.postValue(TimelineThreadState.OpenBlockAfterReport(item).toEvent())

            } catch (e: Exception) {
                _state.postValue(TimelineThreadState.ErrorDialog.toEvent())
            }
        }
    }

}
