/*
 * Backs a screen that shows the replies under one comment of a post, and lets the user send,
 * delete and report replies, block users, pick stickers and ask to chat with a reply's author. The
 * screen must call init(idPost, idComment) first: it resolves the post and comment from the local
 * store, syncs replies and loads the first page, and every later action reads the selected post
 * and comment it sets. Further pages come from load(), which shares the page counter, the
 * isLoading guard and the requestLoadMore flag with init. A block list collected in the
 * constructor feeds isShow, which hides replies from blocked users whenever pages are built.
 * Results and messages reach the screen as single-use Event<ReplyState> values on state.
 */
package com.dalnetro.gabchat.ui.reply

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.CommentRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.PostRepository
import com.dalnetro.gabchat.data.repository.ReplyRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import timber.log.Timber

/**
 * Repositories and the database are field-injected in the init block, so they can be used only
 * after component(app).inject(this) has run.
 */
class ReplyViewModel(app : Application): AndroidViewModel(app) {
    @Inject
    lateinit var replyRepository: ReplyRepository
    @Inject
    lateinit var sharedPreferences: ISharedPreference
    @Inject
    lateinit var postRepository: PostRepository
    @Inject
    lateinit var commentRepository: CommentRepository
    @Inject
    lateinit var pendingRepository: PendingRepository
    @Inject
    lateinit var chatRepository: ChatRepository
    @Inject
    lateinit var shopRepository: ShopRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var appDatabase: IAppDatabase

    private val _selectedPost = MutableLiveData<Post>()
    val selectedPost: LiveData<Post> get() = _selectedPost

    private val _state = MutableLiveData<Event<ReplyState>>()
    val state : LiveData<Event<ReplyState>> get() = _state

    private val _selectedComment = MutableLiveData<Comment>()
    val selectedComment : LiveData<Comment> get() = _selectedComment

    private val _replyData = MutableLiveData<List<Reply>>()
    val replyData : LiveData<List<Reply>> get() = _replyData

    /**
     * Because this is a getter, each read builds a new flow for whichever user id is stored at
     * that moment; the init block reads it once.
     */
    private val _blocks : Flow<List<Block>> get() = accountRepository.blockFlow(sharedPreferences.loadMongoId())
    /**
     * Holds the latest block list from the collector. isShow reads it, so replies filtered before
     * the first emission are not checked against any blocks.
     */
    var currentBlock : List<Block> = emptyList()

    private val _selectedSticker = MutableLiveData<ItemSticker?>()
    val selectedSticker : LiveData<ItemSticker?> get() = _selectedSticker

    /**
     * Page size. Repository results are cut to this many, and a page shorter than this means there
     * is nothing more to load.
     */
    private val limit: Int = 5
    /**
     * Counts the pages fetched so far, so the next offset is page * limit; for example, page 2
     * gives offset 10.
     */
    private var page: Int = 0
    @Volatile
    private var isLoading = false
    /**
     * Set when a fetched page was non-empty but nothing in the list could be shown, so the finally
     * block fetches the next page without user input.
     */
    private var requestLoadMore = false

    /**
     * Starts as true and becomes false only after the local user record is found and is not
     * premium; if there is no record it stays true.
     */
    private val _isPremium = MutableStateFlow<Boolean>(true)
    val isPremium = _isPremium.asStateFlow()

    init {
        component(app).inject(this)
        // Reads the current user from the local database and publishes whether that user is
        // premium.
        viewModelScope.launch {
            val userId = sharedPreferences.loadMongoId()
            val user = accountRepository.loadSingleUserDb(userId) ?: return@launch
            _isPremium.emit(user.isPremium())
        }
        viewModelScope.launch(Dispatchers.IO) {

            // Each new block list is stored for isShow and also removes already shown replies
            // whose author is a block target other than the current user, then re-sorts newest
            // first.
            _blocks.collect {
                currentBlock = it
                // Until a reply list exists there is nothing to filter; the blocks are still
                // stored above.
                val replies = _replyData.value?.toMutableList() ?: return@collect
                replies.removeAll { reply -> it.any { block -> reply.author == block.targetId && block.targetId != sharedPreferences.loadMongoId() } }
                val sorted = replies.sortedByDescending { reply -> reply.createAt.toInstant() }
                _replyData.postValue(sorted)
            }
        }
    }

    /**
     * Resets only the page counter; the shown list, isLoading and requestLoadMore are left
     * unchanged.
     */
    fun reset() {
        Timber.i("Reset")
        page = 0
    }
    /**
     * Removes the reply on the server under the selected comment, then drops every entry with that
     * id from the shown list. If nothing is selected or loaded, the !! throws and the catch turns
     * it into an Error event.
     */
    fun deleteItem(item: Reply) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val comment = _selectedComment.value!!
                replyRepository.delete(comment.id, item.id)
                val replies = _replyData.value!!
                val remaining = replies.filter { !(it.id == item.id) }
                _replyData.postValue(remaining)
            }catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())
            }
        }
    }
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new random UUID string is passed with each block request. The success text
                // goes out through ErrorMessage, which this class also uses for plain messages.
                accountRepository.blockUser(userId, UUID.randomUUID().toString())
                _state.postValue(ReplyState.ErrorMessage("Block Successfully!").toEvent())
            }catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())
            }
        }
    }
    fun isMine(item: ReplyThread): Boolean {
        val user = sharedPreferences.loadMongoId()
        return item.author == user
    }
    fun isMine(item: Reply): Boolean {
        val user = sharedPreferences.loadMongoId()
        return item.author == user
    }
    fun isMineComment(item: Comment): Boolean {
        val user = sharedPreferences.loadMongoId()
        return item.user == user
    }
    fun isMinePost(): Boolean {
        val user = sharedPreferences.loadMongoId()
        // Elvis binds tighter than ==, so this compares (author ?: "") with the user id.
        return _selectedPost.value?.author ?: "" == user
    }
    /**
     * Suspends, so the caller supplies the coroutine. It returns without any event if no post or
     * comment is selected yet.
     */
    suspend fun send(text: String = "") {
        val comment = _selectedComment.value
        val post = _selectedPost.value
        if (comment == null || post == null) {
            return
        }

        // The rate limit kept in shared preferences is checked before any network call; if it
        // fails, only a toast event is posted.
        if (!sharedPreferences.isCanReply()) {
            _state.postValue(ReplyState.ShowToastSuccess("Please wait another minutes").toEvent())
            return
        }

        withContext(Dispatchers.IO) {
            try {
                // Without a selected sticker an empty id is sent. The sticker stays selected after
                // sending.
                val stickerId = _selectedSticker.value?.id ?: ""
                // Each reply gets a new client-side UUID. The result is put in front of copies of
                // the current list, so the newest reply shows first.
                val newReply = replyRepository.insert(UUID.randomUUID().toString(), _selectedPost.value!!.id, _selectedComment.value!!.id, text, stickerId)
                val replies = mutableListOf<Reply>()
                replies.add(newReply)
                val prev = _replyData.value?.map { it.copy() } ?: emptyList()
                replies.addAll(prev)
                _replyData.postValue(replies)
                _state.postValue(ReplyState.ShowToastSuccess("Reply successfully added").toEvent())
            } catch (e: Exception) {
                when (e) {
                    is ExceptionResponse -> {
                        // Server error responses go through clean before they are shown; any other
                        // exception posts its raw message.
                        _state.postValue(ReplyState.ErrorMessage(clean(e.message)).toEvent())
                    }
                    else -> {
                        _state.postValue(ReplyState.Error(e.message).toEvent())
                    }
                }
            }
        }
    }
    /**
     * Both ids must already exist in the local store; if either is missing, a Back event asks the
     * screen to leave and nothing is loaded.
     */
    fun init(idPost: String, idComment: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reset()

            val p = postRepository.findLocalSingle(idPost)
            val c = commentRepository.findLocalSingle(idComment)
            val post = p ?: return@launch kotlin.run {
                _state.postValue(ReplyState.Back.toEvent())
            }
            val comment = c ?: return@launch kotlin.run {
                _state.postValue(ReplyState.Back.toEvent())
            }

            _selectedPost.postValue(post)
            _selectedComment.postValue(comment)
            // The local store is synced before the first page is read, so that page reflects the
            // server. A failed sync is reported, and the first page is still read from the store.
            runCatching {
                replyRepository.sync(idPost, idComment)
            }.onFailure { _state.postValue(ReplyState.Error(it.message).toEvent()) }
            // Set without the lock used in load(), which blocks load() until this first page is
            // done.
            isLoading = true
            try {
                // Always offset 0 here, because reset() set page to 0 above.
                val loaded = replyRepository.load(idComment,  0).take(limit)
                if (loaded.size < limit) {
                    _state.postValue(ReplyState.ShowLoadMore(false).toEvent())
                } else {
                    _state.postValue(ReplyState.ShowLoadMore(true).toEvent())
                }
                val visible = loaded.filter { isShow(it, sharedPreferences.loadMongoId()) }
                _replyData.postValue(visible)
                if (loaded.isNotEmpty()) {
                    // The page counts only when something came back, so an empty first page leaves
                    // the next offset at 0.
                    page += 1
                }
                // Example: 5 replies loaded, all from blocked users, so visible is empty;
                // requestLoadMore makes the finally block call load() for offset 5.
                if (visible.isEmpty() && loaded.isNotEmpty()) {
                    requestLoadMore = true
                }
            } catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())
            } finally {
                isLoading = false
                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }

        }
    }

    /**
     * Appends the next page to the shown list. It returns at once while another load runs or
     * before init has published the post and comment.
     */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // A quick check without the lock; the synchronized block repeats it so that only one
            // caller sets isLoading.
            if (isLoading) return@launch
            val post = _selectedPost.value ?: return@launch
            val comment = _selectedComment.value ?: return@launch

            synchronized(this@ReplyViewModel) {
                if (isLoading) return@launch
                isLoading = true
            }
            // Both branches give page * limit; for example, page 1 gives offset 5 and fetches the
            // 6th to 10th replies.
            val offset = if (page == 0) 0 else page * limit

            try {
                // The page advances before the fetch, and the catch undoes it, so a failed page is
                // requested again at the same offset.
                page += 1
                val loaded = replyRepository.load(comment.id,  offset).take(limit)
                val prevData = mutableListOf<Reply>()
                // Replies already shown are filtered again against the current blocks and copied,
                // and the new page is added after them.
                _replyData.value?.onEach {
                    if (isShow(it, sharedPreferences.loadMongoId())) prevData.add(it.copy())
                }
                prevData.addAll(loaded.filter { isShow(it, sharedPreferences.loadMongoId()) })
                if (loaded.size < limit) {
                    _state.postValue(ReplyState.ShowLoadMore(false).toEvent())
                } else {
                    _state.postValue(ReplyState.ShowLoadMore(true).toEvent())
                }
                _replyData.postValue(prevData)
                if (prevData.isEmpty() && loaded.isNotEmpty()) {
                    requestLoadMore = true
                }
            }catch (e : Exception) {
                page -= 1
                _state.postValue(ReplyState.Error(e.message).toEvent())
            } finally {
                isLoading = false
                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }
        }
    }
    /**
     * Hides a reply when any block record involves its author and not the current user, either as
     * the blocked target or as the user who blocked. Returns true when no record matches.
     */
    private fun isShow(post: Reply, myId: String): Boolean {
        val block = currentBlock.find { r ->
            val byTarget = r.targetId != myId && r.targetId == post.author
            val byUser = r.user != myId && r.user == post.author
            byTarget || byUser
        } ?: return true
        return false
    }

    fun selectSticker(item: ItemSticker) {
        // The sticker stays selected until another is chosen; send reads it.
        _selectedSticker.postValue(item)
    }
    fun openSticker() {
        // Stickers stored locally for the user are used first; the server is asked only when there
        // are none, and an empty server list posts StickerEmpty.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val localList = shopRepository.stickerLocal(sharedPreferences.loadMongoId())
                if (localList.isNotEmpty()) {
                    _state.postValue(ReplyState.ShowStickerDialog(localList).toEvent())
                    return@launch
                }
                val list = shopRepository.stickerUser()
                if (list.isEmpty()) {
                    _state.postValue(ReplyState.StickerEmpty.toEvent())
                    return@launch
                }
                _state.postValue(ReplyState.ShowStickerDialog(list).toEvent())
            }catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())
            }
        }
    }
    fun report(idx: Int, item: Reply) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A local Report row for this id means it was already reported, so no request is
                // sent again.
                val localReport = appDatabase.reportDao().get(item.id)
                if (localReport != null) {
                    _state.postValue(ReplyState.ErrorMessage("Kamu sudah me-report konten ini!").toEvent())
                    return@launch
                }
                replyRepository.report(item.id, idx)
                // The block prompt is posted before the local record is written; if the insert
                // fails, an Error event follows it.
                _state.postValue(ReplyState.OpenBlockAfterReport(item).toEvent())
                appDatabase.reportDao().insert(Report(item.id))
            }catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())
            }
        }
    }
    fun report(idx: Int, item: Comment) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val localReport = appDatabase.reportDao().get(item.id)
                if (localReport != null) {
                    _state.postValue(ReplyState.ErrorMessage("Kamu sudah me-report konten ini!").toEvent())
                    return@launch
                }
                commentRepository.report(item.id, idx)
                // Unlike the reply report, the local record is written before the success message
                // is posted.
                appDatabase.reportDao().insert(Report(item.id))
                _state.postValue(ReplyState.ErrorMessage("Report Successfully").toEvent())
            }catch (e: Exception) {
                _state.postValue(ReplyState.Error(e.message).toEvent())

            }
        }
    }
    /**
     * There is no local duplicate check here, and failures post Error with no message.
     */
    fun reportPost(category: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val p = _selectedPost.value ?: return@launch
                postRepository.report(p.id, category)
                _state.postValue(ReplyState.ErrorMessage("Post berhasil di report").toEvent())
            } catch (e: Exception) {
                _state.postValue(ReplyState.Error(null).toEvent())
            }
        }
    }
    // request chat
    fun openRequestChat(item: Reply) {
        viewModelScope.launch(Dispatchers.IO) {
            val post = _selectedPost.value!!
            // A silent post stops the request before any lookup.
            if (post.silent) {
                _state.postValue(ReplyState.ErrorMessage("Can't Ask chat in silent").toEvent())
                return@launch
            }
            try {
                val myId = sharedPreferences.loadMongoId()
                // Checks in order: an existing chat with the author, a pending request from the
                // author, a pending request to the author, then the premium or quota check. The
                // first match decides the result.
                val localChat = chatRepository.loadSingleUserTarget(myId, item.author)
                if (localChat != null) {
                    _state.postValue(ReplyState.OpenChat(localChat.uid).toEvent())
                    return@launch
                }
                val localPendings = pendingRepository.loadReceiver().find { it.userId == item.author }
                if (localPendings != null) {
                    // A pending entry with status 2 is turned into a chat, saved in the chat table
                    // and opened; any other status only shows a message.
                    if (localPendings.status == 2) {
                        val convert = pendingRepository.loadChatFromPending(localPendings.id)
                        appDatabase.chatDao().insert(convert)
                        _state.postValue(ReplyState.OpenChat(convert.uid).toEvent())
                        return@launch
                    } else {
                        _state.postValue(ReplyState.ErrorMessage("Please check the pending request").toEvent())
                        return@launch
                    }
                }
                val pendingSender = pendingRepository.loadSender().find { it.targetId == item.author }
                if (pendingSender != null) {
                    if (pendingSender.status == 2) {
                        val convert = pendingRepository.loadChatFromPending(pendingSender.id)
                        appDatabase.chatDao().insert(convert)
                        _state.postValue(ReplyState.OpenChat(convert.uid).toEvent())
                        return@launch
                    } else {
                        _state.postValue(ReplyState.ErrorMessage("Your pending message still not accept").toEvent())
                        return@launch
                    }
                }
                //check premium
                val user = accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId()) ?: return@launch
                if (user.isPremium()) {
                    // Premium users skip the server quota call, and -1 is passed in place of a
                    // count.
                    _state.postValue(ReplyState.OpenRequestChat(item, -1).toEvent())
                    return@launch
                }
                // Non-premium users are asked about on the server; a true status opens the request
                // screen with the returned count, otherwise LimitRequestChat is posted.
                val rc = accountRepository.requestChat()
                if (rc.status) {
                    _state.postValue(ReplyState.OpenRequestChat(item, rc.count).toEvent())
                } else {
                    _state.postValue(ReplyState.LimitRequestChat.toEvent())
                }
            } catch (e: Throwable) {
                _state.postValue(ReplyState.ErrorMessage(clean(e.message)).toEvent())
            }
        }
    }
}
