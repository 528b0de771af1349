/*
 * Holds the post list for one timeline tab and the one-shot UI events raised by actions on its
 * posts. Subclasses supply the page fetch through loadPost and use open flags to switch caching,
 * error display and automatic follow-up loads. Loads go through loadData, which refuses
 * overlapping runs through the isLoading flag, pages by a fixed limit, drops blocked authors,
 * merges into the current list without duplicates, and then inserts ad placeholders for
 * non-premium users. When caching is on, each fetched page is also written to the local timeline
 * table, and data reads from that table combined with both block flows instead of postData. Like,
 * delete and single-post updates edit copies of the current list, post them back and mirror the
 * change into the cache; chat requests, reports and blocks call repositories and report the
 * outcome through state.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.PostTimeline
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.PostRepository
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

abstract class TimelineTabViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Posted from background coroutines with postValue. It may contain ad placeholders marked by
     * uid "ADS", which each merge step strips before rebuilding the list.
     */
    internal val _postData = MutableLiveData<List<Post>>()
    val postData: LiveData<List<Post>>
        get() = _postData

    private val _state = MutableLiveData<Event<TimelineTabState>>()
    val state: LiveData<Event<TimelineTabState>>
        get() = _state

    /**
     * When caching is on, each access builds a new LiveData, so an observer should read this once
     * and keep the reference; otherwise it returns postData itself.
     */
    val data: LiveData<out List<Post>>
        get() = if (isSaveTimelineHolder) {
            getLocalTimeline()
        } else {
            postData
        }

    private fun getLocalTimeline(): LiveData<List<Post>> {
        // Emits again whenever the cached timeline, the user's own blocks or blocks aimed at the
        // user change. Blocked authors are removed before ads are inserted, so ad positions count
        // only visible posts.
        return combine(
            appDatabase.postTimelineDao().fetch(),
            appDatabase.blockDao().getFlow(sharedPreference.loadMongoId()),
            appDatabase.blockDao().getFlowTarget(sharedPreference.loadMongoId())
        ) { data, blocks, blockTarget ->
            val mutableSet = data.asSequence()
                .filterNot { checkBlock(it.author, sharedPreference.loadMongoId(), blocks, blockTarget) }
                .map { it.asPost() }
                .toList()
            putAds(mutableSet)
        }.asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * The user's own posts are never hidden. Any other author is hidden if a block in mine has
     * them as targetId, or a block in target has them as user.
     */
    internal fun checkBlock(author: String, mineId: String, mine: List<Block>, target: List<Block>): Boolean {
        if (author == mineId) return false
        if (mine.firstOrNull { it.targetId == author } != null) {
            return true
        }
        return target.firstOrNull { it.user == author } != null
    }

    /**
     * Page size; the offset of a page is limit times the number of pages already requested.
     */
    internal val limit = 50
    /**
     * Also serves as a lock: loadData claims it with compareAndSet, so a call made while another
     * load runs returns at once.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    /**
     * Empty means no category has been loaded yet, and the parameterless loadData then does
     * nothing.
     */
    var lastCategory = ""
    /**
     * Incremented before each fetch and decremented if the fetch fails; reset sets it back to 0 so
     * the next load starts at offset 0.
     */
    var page = 0
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var postRepository: PostRepository
    @Inject
    lateinit var chatRepository: ChatRepository
    @Inject
    lateinit var pendingRepository: PendingRepository
    @Inject
    lateinit var sharedPreference: ISharedPreference
    @Inject
    lateinit var appDatabase: IAppDatabase

    init {
        _isLoading.value = false
    }

    /**
     * Starts true, so no ads are inserted until setPremium passes false.
     */
    private var isPremium = true

    /**
     * Switching to premium strips the current placeholders at once. Switching away only affects
     * lists built later, because putAds runs on the next load or refresh.
     */
    fun setPremium(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            isPremium = value
            if (value) {
                _isLoading.value = true
                _postData.postValue(cleanAds(_postData.value ?: emptyList()))
                _isLoading.value = false
            }
        }
    }

    fun load(forceUpdate: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            loadData(forceUpdate)
        }
    }

    /**
     * Read from shared preferences on the first loadData if it has not been set by then.
     */
    lateinit var locationId: String

    suspend fun loadData(forceUpdate: Boolean = false) {
        Timber.i("Load data with last Category :$lastCategory")
        if (lastCategory != "") loadData(lastCategory, forceUpdate)
    }

    /**
     * Set when a page yields no visible posts or had posts filtered out; the finally block in
     * loadData consumes it to load one more page.
     */
    var requestLoadMore = false

    private fun cleanAds(data: List<Post>): List<Post> {
        val final = mutableListOf<Post>()
        data.forEach {
            if (it.uid != "ADS") {
                final.add(it)
            }
        }
        return final
    }

    /**
     * Fetches one page for the category and location starting at offset. Any exception it throws
     * is caught by loadData, which rolls page back.
     */
    protected abstract suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Post>

    open suspend fun loadData(categoryName: String, forceUpdate: Boolean = false): Unit = withContext(Dispatchers.IO) {
        lastCategory = categoryName
        if (!::locationId.isInitialized) {
            locationId = sharedPreference.loadLocationId()
        }
        if (!_isLoading.compareAndSet(false, true)) {
            Timber.i("Skip load cause still loading")
            return@withContext
        }
        try {
            // With limit 50 the first call uses offset 0, the second 50 and the third 100.
            val offset = if (page == 0) 0 else limit * page
            page++
            Timber.i("Load category: $categoryName locationId: $locationId offset: $offset forceUpdate: $forceUpdate $className")
            // Only the first page of a cached timeline can be skipped, and only when the
            // application allows it and no refresh is forced; data then shows the cached rows.
            // page has already been incremented, so the next call asks for offset 50.
            if (isSaveTimelineHolder && getApplication<com.dalnetro.gabchat.Application>().skipLoadTimeline(className) && offset == 0 && !forceUpdate) {
                Timber.w("Timeline skip load and use the cache")
                return@withContext
            }
            Timber.i("We not skip but use the data from server")
            val list = loadPost(categoryName, locationId, offset)
            val listSize = list.size //Save for request load more
            Timber.i("List from server ${list.size}")
            val mutableList = mutableListOf<Post>()
            // Starts from the current list without placeholders, so the new page is appended after
            // the existing posts and ads are laid out again over the whole list.
            _postData.value?.let { post ->
                post.forEach {
                    if (it.uid != "ADS") {
                        mutableList.add(it.copy())
                    }
                }
            }
            // Applies the block list last given to updateBlocks; listSize keeps the unfiltered
            // count for the check below.
            val final = list.filter { it.isShow(sharedPreference.loadMongoId()) }
            if (isSaveTimelineHolder) {
                val dao = appDatabase.postTimelineDao()
                val timelinePost = final.map { PostTimeline.fromPost(it) }
                // After the increment the first page has page equal to 1, so it replaces the
                // cached table through clearInsert; later pages are added to it.
                if (page != 1) dao.insert(timelinePost) else dao.clearInsert(timelinePost)
            }

            mutableList.addAll(final)
            // distinctBy keeps the first occurrence, so a post already in the list wins over a
            // repeat from a later page.
            val result = putAds(mutableList.distinctBy { it.id })
            _postData.postValue(result)
            if (result.isEmpty() && list.isNotEmpty()) {
                requestLoadMore = true
            }
            // Example: 50 posts fetched and 3 blocked leaves 47 shown, so another page is
            // requested to fill the gap.
            if (final.size != listSize) {
                //Item filtered
                requestLoadMore = true
            }
            _isLoading.value = false
        } catch (e: Exception) {
            // Undo the increment so a retry asks for the same offset.
            page--
            _isLoading.value = false
            if (isShowLoadError) {
                _state.postValue(TimelineTabState.ErrorSnackBar(e.message.clean()).toEvent())
            }
        } finally {
            _isLoading.value = false
            // The flag is cleared before load() runs, so the new load's compareAndSet can succeed;
            // load() starts a new coroutine instead of calling loadData directly.
            if (requestLoadMore && isRequestMoreAvailable) {
                requestLoadMore = false
                load()
            }
        }
    }

    /**
     * Example for 14 posts when not premium: a placeholder goes before the 7th and before the 14th
     * post, giving 16 items. Each placeholder gets a random id, so distinctBy never merges two of
     * them.
     */
    internal fun putAds(data: List<Post>): List<Post> {
        if (isPremium) {
            return data
        }
        val final = mutableListOf<Post>()
        data.forEachIndexed { index, post ->
            if ((index + 1) % 7 == 0) {
                final += Post(UUID.randomUUID().toString()).apply {
                    uid = "ADS"
                }
            }
            final += post
        }
        return final
    }

    /**
     * Null until updateBlocks runs; isShow then shows every post.
     */
    private var _blocks: List<Block>? = null
    fun updateBlocks(items: List<Block>) {
        _blocks = items
    }

    /**
     * Unlike checkBlock, one list is searched for the author on either side of a block, as
     * targetId or as user.
     */
    internal fun Post.isShow(myId: String): Boolean = when {
        this.author == myId -> true
        _blocks?.firstOrNull { (it.targetId == this.author) || (it.user == this.author) } == null -> true
        else -> false
    }

    /**
     * Re-applies the current block list to posts already loaded, without fetching, and then lays
     * out the ads again.
     */
    fun refreshTimeline() {
        viewModelScope.launch(Dispatchers.IO) {
            val mutableList = mutableListOf<Post>()
            (_postData.value ?: emptyList()).forEach {
                if (it.uid != "ADS") {
                    if (it.isShow(sharedPreference.loadMongoId())) {
                        mutableList.add(it.copy())
                    }
                }
            }
            val final = mutableList.distinctBy { it.id }.let { putAds(it) }
            _postData.postValue(final)
        }
    }

    /**
     * Uses setValue, so, as LiveData requires, this must be called on the main thread.
     */
    fun reset() {
        Timber.i("Reset")
        _postData.value = null
        page = 0
    }

    /**
     * Flips the like state before the server call. The new cached row and the list entry both take
     * their state from item, the snapshot passed in. If anything throws, the catch writes item's
     * own isLike and likeCount back to the cache and list and shows the error dialog.
     */
    fun like(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val items = mutableListOf<Post>()
                _postData.value?.forEach { items.add(it.copy()) }
                if (isSaveTimelineHolder) {
                    val timeline = PostTimeline.fromPost(item)
                    if (timeline.isLike) {
                        timeline.isLike = false
                        timeline.likeCount--
                    } else {
                        timeline.isLike = true
                        timeline.likeCount++
                    }
                    appDatabase.postTimelineDao().insert(timeline)
                }
                _postData.postValue(items.map {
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
                }.toList())
                postRepository.changeLike(item.id)
            } catch (e: Exception) {
                val items = mutableListOf<Post>()
                _postData.value?.forEach { items.add(it.copy()) }
                if (isSaveTimelineHolder) {
                    val timeline = PostTimeline.fromPost(item)
                    appDatabase.postTimelineDao().insert(timeline)
                }
                _postData.postValue(items.asSequence().map {
                    if (item.id == it.id) {
                        it.isLike = item.isLike
                        it.likeCount = item.likeCount
                    }
                    it
                }.toList())
                _state.postValue(TimelineTabState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Checks in this order: an existing chat, an incoming pending request, an outgoing pending
     * request, and last the request quota. A pending entry with status 2 is turned into a chat,
     * stored locally and opened; any other status stops with a message. Any exception becomes a
     * snackbar with its message.
     */
    fun openRequestChat(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val checkChat = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.author)
                if (checkChat != null) {
                    _state.postValue(TimelineTabState.OpenChat(checkChat.uid).toEvent())
                    return@launch
                }
                Timber.i("Load pending receiver")
                val otherPendingReceiver = pendingRepository.loadReceiver().firstOrNull { it.userId == item.author }
                if (otherPendingReceiver != null) {
                    Timber.i("Load pending receiver not null $otherPendingReceiver")
                    if (otherPendingReceiver.status == 2) {
                        Timber.i("Pending receiver its done")
                        val chat = pendingRepository.loadChatFromPending(otherPendingReceiver.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(TimelineTabState.OpenChat(chat.uid).toEvent())
                        return@launch
                    }
                    _state.postValue(TimelineTabState.ErrorSnackBar("Please check the pending request").toEvent())
                    return@launch
                }
                Timber.i("Load pending Sender")
                val otherPendingSender = pendingRepository.loadSender().firstOrNull { it.targetId == item.author }
                if (otherPendingSender != null) {
                    Timber.i("Load pending sender not null $otherPendingSender")
                    if (otherPendingSender.status == 2) {
                        Timber.i("Load pending sender its done")
                        val chat = pendingRepository.loadChatFromPending(otherPendingSender.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(TimelineTabState.OpenChat(chat.uid).toEvent())
                        return@launch
                    }
                    _state.postValue(TimelineTabState.ErrorSnackBar("Your pending message still not accept").toEvent())
                    return@launch
                }
                // If the user's own record is missing from the local database, no event is
                // emitted.
                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()) ?: return@launch
                // Premium users skip the quota call and get a count of -1.
                if (user.isPremium()) {
                    //Bypass count limit cause premium
                    _state.postValue(TimelineTabState.OpenRequestChat(item, -1).toEvent())
                    return@launch
                }
                val response = accountRepository.requestChat()
                if (response.status) {
                    _state.postValue(TimelineTabState.OpenRequestChat(item, response.count).toEvent())
                } else {
                    _state.postValue(TimelineTabState.LimitRequestChat.toEvent())
                }
            } catch (ex: Throwable) {
                _state.postValue(TimelineTabState.ErrorSnackBar(ex.message.clean()).toEvent())
            }
        }
    }

    /**
     * Subclasses override these to hide load errors, turn on the local cache, stop follow-up
     * loads, and name themselves for logging and the cache-skip check.
     */
    open val isShowLoadError = true
    open val isSaveTimelineHolder = false
    open val isRequestMoreAvailable = true
    open val className = "TimelineTabViewModel"

    /**
     * A local Report row per post id stops the same post from being reported twice. It is written
     * only after the server call returns, so a failed report can be retried. Success posts a
     * message and then an event that offers to block the author.
     */
    fun report(idx: Int, item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (appDatabase.reportDao().get(item.id) != null) {
                    _state.postValue(TimelineTabState.ErrorSnackBar("Kamu sudah me-report konten ini!").toEvent())
                    return@launch
                }
                postRepository.report(item.id, idx)
                appDatabase.reportDao().insert(Report(item.id))
                _state.postValue(TimelineTabState.ErrorSnackBar("Konten berhasil di report").toEvent())
                _state.postValue(TimelineTabState.OpenBlockAfterReport(item).toEvent())
            } catch (e: Exception) {
                _state.postValue(TimelineTabState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Any failure from the repository is shown as the generic error dialog.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.blockUser(userId, UUID.randomUUID().toString())
                _state.postValue(TimelineTabState.ErrorSnackBar("Block Successfully!").toEvent())
            } catch (e: Exception) {
                _state.postValue(TimelineTabState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * runCatching swallows every failure without any message, so the list and the cache change
     * only after deletePost returns without throwing.
     */
    fun deleteData(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                postRepository.deletePost(item.id).also {
                    _postData.postValue(_postData.value!!.toTypedArray().filter { it.id != item.id }.distinctBy { it.id })
                    if (isSaveTimelineHolder) {
                        appDatabase.postTimelineDao().delete(PostTimeline.fromPost(item))
                    }
                }
            }
        }
    }

    /**
     * Puts the given post first and drops any older copy with the same id. If the list is null
     * nothing is posted, but the cache is still written when caching is on.
     */
    fun updateSingle(item: Post) {
        Timber.i("Update Single ${item.message}")
        viewModelScope.launch(Dispatchers.IO) {
            val items = _postData.value?.let { value ->
                val copies = mutableListOf<Post>()
                // Copies under a lock on the list object, so each copy sees a consistent snapshot
                // of the current posts.
                synchronized(value) {
                    value.forEach { copies.add(it.copy()) }
                }
                copies.filter { it.id != item.id }.toMutableList()
            }
            items?.add(0, item)
            items?.let { list -> _postData.postValue(list.distinctBy { it.id }) }
            if (isSaveTimelineHolder) {
                appDatabase.postTimelineDao().insert(PostTimeline.fromPost(item))
            }
        }
    }

    fun isMine(item: Post): Boolean = item.author == sharedPreference.loadMongoId()
}
