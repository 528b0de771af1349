/*
 * Runs the comment screen for a single thread: it loads the thread from local storage, pages its
 * comments from the repository, hides comments from blocked users, and adds ad placeholders for
 * non-premium users. Results go to LiveData, and one-shot UI commands are sent as Event-wrapped
 * CommentThreadState values. init(idThread) must run first, because send, load, like and the chat,
 * report and delete actions all read selectedThread. The page counter and the isLoading flag are
 * shared by init and load. Most work runs on Dispatchers.IO and uses postValue, so observers see
 * each update on the main thread afterwards.
 */
package com.dalnetro.gabchat.ui.commentthread

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.CommentThreadRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * The repositories, database and preferences are field-injected in init, so none of the lateinit
 * fields below may be touched before the injection call runs.
 */
class CommentThreadViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var commentThreadRepository: CommentThreadRepository

    @Inject
    lateinit var threadRepository: ThreadRepository

    @Inject
    lateinit var appDatabase : IAppDatabase

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var shopRepository: ShopRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    private val _selectedThread = MutableLiveData<Thread>()
    private val _state = MutableLiveData<Event<CommentThreadState>>()
    private val _commentData = MutableLiveData<List<CommentThread>>()
    private val _selectedSticker = MutableLiveData<ItemSticker>()
    private val _showKeyboard = MutableLiveData<Boolean>()

    /**
     * Page size: a response shorter than this hides the load-more control, and load multiplies it
     * by page to get the next offset.
     */
    private val limit = 15

    val selectedThread: LiveData<Thread> get() = _selectedThread
    val state: LiveData<Event<CommentThreadState>> get() = _state
    val comment: LiveData<List<CommentThread>> get() = _commentData
    val selectedSticker: LiveData<ItemSticker> get() = _selectedSticker
    val showKeyboard: LiveData<Boolean> get() = _showKeyboard
    /**
     * Lazy StateFlow shared eagerly in viewModelScope with an empty initial list, so isShow
     * filters nothing until the first block list arrives.
     */
    private val _blocks: StateFlow<List<Block>> by lazy { accountRepository
        .blockFlow(sharedPreference.loadMongoId())
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf()) }

    /**
     * Starts true, so putAds adds no ads until the stored user record proves the account is not
     * premium.
     */
    private val _isPremium = MutableStateFlow(true)
    val isPremium = _isPremium.asStateFlow()

    /**
     * Holds the native ads loaded so far, in order, until destroyAds releases them.
     */
    private val _nativeAdsStock = MutableStateFlow<List<NativeAd>>(listOf())
    val nativeAdsStock = _nativeAdsStock.asStateFlow()

    /**
     * The lateinit fields only become usable after the component injects this instance, and the
     * blocks flow reads accountRepository.
     */
    init {
        app.component().inject(this)
        _blocks // starts collecting the block list now, so isShow has it by the first load

        // If there is no stored user for the saved id, the premium flag stays true.
        viewModelScope.launch {
            val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()) ?: return@launch
            _isPremium.emit(user.isPremium())
        }
    }

    /**
     * Builds a new list instead of changing the current one, so StateFlow sees a different value
     * and emits it.
     */
    fun addAds(item: NativeAd) {
        viewModelScope.launch {
            val list = _nativeAdsStock.value.toMutableList()
            list.add(item)

            _nativeAdsStock.emit(list)
        }
    }

    /**
     * Each stored ad is destroyed before the list is emptied, and the ad objects are not reused
     * after that.
     */
    fun destroyAds() {
        viewModelScope.launch {
            _nativeAdsStock.value.forEach {
                it.destroy()
            }

            _nativeAdsStock.emit(emptyList())
        }
    }

    /**
     * Number of pages already loaded. It is 0 before any successful load; init raises it to 1 when
     * the first page is not empty.
     */
    private var page = 0
    @Volatile
    private var isLoading = false

    /**
     * Only rewinds paging; the comment list already posted is left as it is.
     */
    fun reset() {
        Timber.i("Reset")
        page = 0
    }

    /**
     * After the server delete succeeds, the comment is removed by id from the current list. The
     * first line of the try block assumes a thread is selected and a list has been posted; any
     * exception shows the error dialog.
     */
    fun deleteItem(item: CommentThread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = commentThreadRepository.deleteComment(item.id, selectedThread.value!!.id)
                synchronized(response) {
                    val data = _commentData.value!!.filter { it.id != item.id }
                    _commentData.postValue(data)
                }
            } catch (e: Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Sends a freshly generated UUID as the block record id. Hiding the user's comments then
     * depends on that block showing up in the blocks flow.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val id = UUID.randomUUID().toString()

                accountRepository.blockUser(userId, id)
                _state.postValue(CommentThreadState.ErrorMessage("Block Successfully!").toEvent())
            } catch (e: Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * A comment is the user's own when its user field equals the saved id.
     */
    fun isMine(item: CommentThread) : Boolean {
        return item.user == sharedPreference.loadMongoId()
    }

    /**
     * With no argument it checks the author of the selected thread; if nothing is selected, that
     * side is null and cannot equal the id.
     */
    fun isMine(item : Thread? = null) : Boolean {
        return when {
            item == null -> selectedThread.value?.author == sharedPreference.loadMongoId()
            else -> item.author == sharedPreference.loadMongoId()
        }
    }

    /**
     * Does nothing without a selected thread. The preference rate check stops sending and posts a
     * wait toast.
     */
    fun send(text: String = "") {
        if (_selectedThread.value == null) return

        if (!sharedPreference.isCanCommentThread()) {
            _state.postValue(CommentThreadState.ShowToastSuccess("Please wait for another minutes").toEvent())
            return
        }

        // The chosen sticker is read and cleared before the request starts, so a later send never
        // reuses it, even when this send fails.
        val stickerId = _selectedSticker.value?.id ?: ""

        _selectedSticker.postValue(null)

        viewModelScope.launch(Dispatchers.IO) {
            val userId = sharedPreference.loadMongoId()

            // The profile and nickname ids sent with the comment come from the stored user;
            // without that record the send stops with no message.
            val user = accountRepository.loadSingleUserDb(userId) ?: return@launch

            try {
                val response = commentThreadRepository.create(selectedThread.value!!.id, UUID.randomUUID().toString(), text, stickerId, user.profileId, user.nicknameId)

                // Makes a copy of the existing list and adds the new comment at the end, so the
                // newest comment appears last, matching the oldest-first sort.
                val list = arrayListOf<CommentThread>()
                _commentData.value?.forEach {
                    list.add(it.copy())
                }

                list.add(response)

                _commentData.postValue(list)

                _state.postValue(CommentThreadState.ShowToastSuccess("Story successfully added").toEvent())
            } catch (e: Exception) {
                Timber.e(e)
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }

    }

    /**
     * Resets paging, then posts Back and stops if the thread is not stored locally.
     */
    fun init(idThread: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reset()

            val localThread = threadRepository.findLocalSingle(idThread) ?: run {
                _state.postValue(CommentThreadState.Back.toEvent())
                return@launch
            }

            _selectedThread.postValue(localThread)

            // The thread author gets FreezeKeyboard(false) and a hidden keyboard; everyone else
            // gets both set to true.
            if (localThread.author == sharedPreference.loadMongoId()) {
                _state.postValue(CommentThreadState.FreezeKeyboard(false).toEvent())
                _showKeyboard.postValue(false)
            }else {
                _state.postValue(CommentThreadState.FreezeKeyboard(true).toEvent())
                _showKeyboard.postValue(true)
            }

            // Sync failures are ignored, so the first page still loads from whatever the
            // repository already has.
            runCatching {
                commentThreadRepository.sync(idThread)
            }

            // Set without the lock that load uses; it keeps load out until this first page is
            // finished.
            isLoading = true

            try {
                val response = commentThreadRepository.loadComment(idThread, 0)

                // Sorts oldest first by createAt, shows load-more only when a full page of 15 came
                // back, and the run block returns the list with duplicate ids removed.
                val list = response.toMutableList().run {
                    sortWith { a,b ->
                        a.createAt.toInstant().compareTo(b.createAt.toInstant())
                    }
                    if (response.size < limit) {
                        _state.postValue(CommentThreadState.ShowLoadMore(false).toEvent())
                    }else {
                        _state.postValue(CommentThreadState.ShowLoadMore(true).toEvent())
                    }

                    distinctBy { it.id }
                }

                // Blocked users' comments are removed before ads are added, so ad positions count
                // only visible comments.
                _commentData.postValue(putAds(list.filter { isShow(it, sharedPreference.loadMongoId()) }).toList())

                // An empty first page leaves page at 0, so the next load asks for offset 0 again.
                if (response.isNotEmpty()) page++
            }catch (e : Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }finally {
                isLoading = false
            }
        }
    }

    /**
     * The stored sticker is attached to the next send and then cleared.
     */
    fun selectSticker(item : ItemSticker) {
        _selectedSticker.postValue(item)
    }

    /**
     * Stickers stored locally for this user are shown first; the server list is fetched only when
     * that local list is empty. An empty server list posts StickerEmpty instead of a dialog.
     */
    fun openSticker() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val stickerLocal = shopRepository.stickerLocal(sharedPreference.loadMongoId())
                if (stickerLocal.isNotEmpty()) {
                    _state.postValue(CommentThreadState.ShowStickerDialog(stickerLocal).toEvent())
                    return@launch
                }

                val sticker = shopRepository.stickerUser()
                if (sticker.isEmpty()) {
                    _state.postValue(CommentThreadState.StickerEmpty.toEvent())
                    return@launch
                }
                _state.postValue(CommentThreadState.ShowStickerDialog(sticker).toEvent())
            } catch (e: Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Fetches the next page and merges it into the current list.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_selectedThread.value == null) return@launch

            // The check and the set are done under the ViewModel's lock, so two overlapping calls
            // cannot both start loading.
            synchronized(this@CommentThreadViewModel) {
                if (isLoading) return@launch
                isLoading = true
            }

            // Offset is page × limit: after two loaded pages, page is 2 and the offset is 30.
            val offset = if (page == 0) 0 else (page * limit)

            try {
                // Incremented before the request; the catch block decrements it so a failed page
                // is asked for again next time.
                page++

                val response = commentThreadRepository.loadComment(selectedThread.value!!.id, offset)

                // Copy the current comments without the ad placeholders
                val list = arrayListOf<CommentThread>()
                // Ad placeholders are removed here because putAds adds them again for the merged
                // list, which moves them to new positions.
                _commentData.value?.forEach {
                    if (it.uid != "ADS") list.add(it.copy())
                }

                // New comments from blocked users are filtered out, the merged list is sorted
                // oldest first, and an id already present keeps its first copy.
                val newData = list.apply {
                    addAll(response.filter { isShow(it, sharedPreference.loadMongoId()) })
                    sortWith { a, b ->
                        a.createAt.toInstant().compareTo(b.createAt.toInstant())
                    }
                }.distinctBy { it.id }

                if (response.size < limit) {
                    _state.postValue(CommentThreadState.ShowLoadMore(false).toEvent())
                }else {
                    _state.postValue(CommentThreadState.ShowLoadMore(true).toEvent())
                }

                _commentData.postValue(putAds(newData))
            }catch (e: Exception) {
                page--
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }finally {
                isLoading = false
            }

        }
    }

    /**
     * Hides a comment if any block entry names its author as the blocked target or as the blocker,
     * unless that side of the entry is the current user. Example: for the entry user=me,
     * targetId=X, comments by X are hidden and comments by me are kept.
     */
    private fun isShow(post: CommentThread, myId : String) : Boolean {
        _blocks.value.forEach { block ->
            if ((block.targetId != myId && block.targetId == post.user) || (block.user != myId && block.user == post.user)) return false
        }

        return true
    }

    // Inserts an ad placeholder before every fifth comment unless the user is premium
    private fun putAds(data : List<CommentThread>) : List<CommentThread> {
        // Premium users get the list back unchanged.
        if (isPremium.value) return data

        val list = arrayListOf<CommentThread>()

        // A placeholder goes before each item whose 1-based position is a multiple of 5. For 12
        // comments, placeholders go before items 5 and 10, giving 14 entries.
        data.forEachIndexed { index, item ->
            if ((index+1) % 5 == 0) {
                // Placeholders get a random id so distinctBy does not merge them, and load finds
                // them by the "ADS" uid.
                list.add(CommentThread(UUID.randomUUID().toString()).apply {
                    this.uid = "ADS"
                })
            }
            list.add(item)
        }

        return list
    }

    /**
     * Changes the passed Thread object in place before the request. If the request fails, the
     * catch block undoes the change: the flag flips back and the count moves by one in the
     * opposite direction, e.g. liking at 7 shows 8, and a failure brings it back to 7.
     */
    fun like(item : Thread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (item.isLike) {
                    item.isLike = false
                    item.likeCount -= 1
                }else {
                    item.isLike = true
                    item.likeCount += 1
                }

                threadRepository.changeLike(item.id)
                _selectedThread.postValue(item)
            } catch (e: Exception) {
                item.isLike = !item.isLike
                item.likeCount += if (item.isLike) 1 else -1
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    fun report(idx : Int, item: CommentThread) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A local Report row blocks a second report of the same comment.
                if (appDatabase.reportDao().get(item.id) != null) {
                    _state.postValue(CommentThreadState.ErrorMessage("Kamu sudah me-report konten ini!").toEvent())
                    return@launch
                }

                // The row is saved only after the server accepts the report. A failed insert still
                // shows the error dialog, after the block prompt has already been posted.
                commentThreadRepository.report(item.id, idx)
                _state.postValue(CommentThreadState.OpenBlockAfterReport(item).toEvent())

                appDatabase.reportDao().insert(Report(item.id))
            } catch (e: Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Silent threads never allow chat requests.
     */
    fun openRequestChat(item : CommentThread) {
        viewModelScope.launch(Dispatchers.IO) {
            if (selectedThread.value!!.silent) {
                _state.postValue(CommentThreadState.ErrorMessage("Can't Ask chat in silent").toEvent())
                return@launch
            }

            // Checks are done in order: an existing local chat, then a request this user received,
            // then one they sent. Only after those does the account get a new request, with no
            // limit for premium (count -1) or the server's count for others. Any failure shows a
            // cleaned exception message.
            runCatching {

                val localChat = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.user)
                if (localChat != null) {
                    _state.postValue(CommentThreadState.OpenChat(localChat.uid).toEvent())
                    return@launch
                }

                val listReceiver = pendingRepository.loadReceiver()
                listReceiver.find { it.userId == item.user }?.let {
                    // Status 2 turns the pending entry into a chat, saves it locally and opens it;
                    // any other status shows a message telling the user to check their requests.
                    if (it.status == 2) {
                        val chat = pendingRepository.loadChatFromPending(it.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(CommentThreadState.OpenChat(chat.uid).toEvent())
                    }else {
                        _state.postValue(CommentThreadState.ErrorMessage("Please check the pending request").toEvent())
                    }
                    return@launch
                }

                val listSender = pendingRepository.loadSender()
                listSender.find { it.targetId == item.user }?.let {
                    if (it.status == 2) {
                        val chat = pendingRepository.loadChatFromPending(it.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(CommentThreadState.OpenChat(chat.uid).toEvent())
                    }else {
                        _state.postValue(CommentThreadState.ErrorMessage("Your pending message still not accept").toEvent())
                    }
                    return@launch
                }

                // Without a stored user, the flow stops with no message.
                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()) ?: return@launch

                when {
                    user.isPremium() -> {
                        _state.postValue(CommentThreadState.OpenRequestChat(item, -1).toEvent())
                        return@launch
                    }

                    else -> {
                        // Non-premium users may only continue when the server reports status true;
                        // the remaining count it returns is passed to the request screen.
                        val response = accountRepository.requestChat()
                        when {
                            response.status -> {
                                _state.postValue(CommentThreadState.OpenRequestChat(item, response.count).toEvent())
                            }
                            else -> {
                                _state.postValue(CommentThreadState.LimitRequestChat.toEvent())
                            }
                        }
                    }
                }

            }.onFailure {
                _state.postValue(CommentThreadState.ErrorMessage(it.message.clean()).toEvent())
            }

        }
    }

    /**
     * Success is posted as an ErrorMessage state carrying a confirmation text.
     */
    fun deleteThread() {
        viewModelScope.launch(Dispatchers.IO) {
            val thread = _selectedThread.value ?: return@launch

            runCatching {
                threadRepository.deleteThread(thread.id)
                _state.postValue(CommentThreadState.ErrorMessage("Thread berhasil di hapus").toEvent())
            }.onFailure {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Works like openRequestChat, but for the thread author. The non-premium quota comes from
     * local preferences here, not from a server call.
     */
    fun askChatThreadOwner() {
        viewModelScope.launch(Dispatchers.IO) {
            // Errors in this block are reported with an error dialog.
            runCatching {
                val thread = _selectedThread.value ?: return@launch

                if (thread.silent) {
                    _state.postValue(CommentThreadState.ErrorMessage("Can't Ask chat in silent").toEvent())
                    return@launch
                }

                val localChat = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), thread.author)
                if (localChat != null) {
                    _state.postValue(CommentThreadState.OpenChat(localChat.uid).toEvent())
                    return@launch
                }

                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()) ?: return@launch

                when {
                    user.isPremium() -> {
                        _state.postValue(CommentThreadState.OpenRequestChatThread(thread, -1).toEvent())
                    }

                    sharedPreference.isCanAskChat() -> {
                        // The stored chatCount is converted to Int and passed as the count of
                        // requests left.
                        _state.postValue(CommentThreadState.OpenRequestChatThread(thread, sharedPreference.chatCount.toInt()).toEvent())
                    }

                    else -> {
                        _state.postValue(CommentThreadState.LimitRequestChat.toEvent())
                    }
                }
            }.onFailure {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Returns when no thread is selected or when the user owns it, so nobody can block themselves.
     */
    fun blockThreadOwner() {
        val thread = _selectedThread.value ?: return
        if (sharedPreference.loadMongoId() == thread.author) return

        block(thread.author)
    }

    /**
     * The category number goes to the thread repository exactly as received; a missing thread
     * stops the call with no message.
     */
    fun reportThread(category : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val thread = _selectedThread.value ?: return@launch

                threadRepository.report(thread.id, category)
                _state.postValue(CommentThreadState.ErrorMessage("Konten berhasl di report").toEvent())
            } catch (e: Exception) {
                _state.postValue(CommentThreadState.ErrorDialog.toEvent())
            }
        }
    }


}
