/*
 * Backs a comment screen for one post. init(idPost) loads the post from local storage, syncs its
 * comments and posts the first page of five to comment, dropping comments tied to the user's block
 * list. load() appends later pages, and a collector on the user's block flow keeps currentBlock
 * current and prunes the list already shown. Every outcome the screen must react to (toasts,
 * dialogs, navigation, paging visibility) is posted once as a CommentState wrapped in Event on
 * state. Most actions read _selectedPost.value, so they do nothing or fail until init has posted
 * the post.
 */
package com.dalnetro.gabchat.ui.comment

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
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.CommentRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.PostRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.clean
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Every lateinit field below is filled by component(app).inject(this) in init, so none can be read
 * before construction finishes.
 */
class CommentViewModel(app: Application): AndroidViewModel(app) {
    /**
     * Supplies the current user id through loadMongoId, which is compared against authors, block
     * entries and chat targets throughout, plus the comment and chat rate checks.
     */
    @Inject
    lateinit var sharedPreference: ISharedPreference
    @Inject
    lateinit var postRepository: PostRepository
    @Inject
    lateinit var commentRepository: CommentRepository
    @Inject
    lateinit var shopRepository: ShopRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var chatRepository: ChatRepository
    @Inject
    lateinit var pendingRepository: PendingRepository
    @Inject
    lateinit var appDatabase: IAppDatabase


    /**
     * Set by init and re-posted by like, which hands back the same Post instance it mutated.
     */
    private val _selectedPost = MutableLiveData<Post>()
    val selectedPost: LiveData<Post>
        get() = _selectedPost
    /**
     * Each state is wrapped in Event so an observer consumes it once and does not replay it, for
     * example after rotation.
     */
    private val _state = MutableLiveData<Event<CommentState>>()
    val state : LiveData<Event<CommentState>>
        get() = _state
    /**
     * send and the block collector keep this newest-first by createAt; load appends each new page
     * after the existing items in fetch order.
     */
    private val _commentData = MutableLiveData<List<Comment>>()
    val comment: LiveData<List<Comment>>
        get() = _commentData
    /**
     * Read and cleared by send, so a chosen sticker goes with exactly one comment.
     */
    private val _selectedSticker = MutableLiveData<ItemSticker>()
    val selectedSticker: LiveData<ItemSticker>
        get() = _selectedSticker

    /**
     * Page size used for both the offset and the end-of-list test: page 2 gives offset 10, and a
     * page with fewer than 5 items hides load-more.
     */
    private val limit = 5
    /**
     * Latest block list from the blocks flow, read by isShow. It stays empty until the first
     * emission, so pages loaded before then are not filtered.
     */
    private var currentBlock: List<Block> = emptyList()

    init {
        // Injection has to happen before the launch below, because the blocks getter reads
        // accountRepository and sharedPreference.
        component(app).inject(this)
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on every block list change. Comments whose author is a block target other than
            // the current user are dropped from what is already shown. Only targetId is matched
            // here, while pages loaded later also pass through isShow.
            blocks.collect {
                currentBlock = it
                // With no list posted yet there is nothing to prune, but the new blocks are
                // already stored in currentBlock for later pages.
                val newData = _commentData.value?.toMutableList() ?: return@collect
                // removeAll returns whether anything matched; that flag is only logged.
                val removedResult = newData.removeAll { data ->
                    it.any { itt -> itt.targetId == data.user && itt.targetId != sharedPreference.loadMongoId() }
                }
                Timber.i("Result block users $removedResult")
                // The remaining items are copied and re-sorted newest-first before posting.
                _commentData.postValue(
                    newData.map { a -> a.copy() }.sortedByDescending { newItem ->
                        newItem.createAt.toInstant()
                    }
                )
            }
        }
    }

    /**
     * A getter, so each access builds a new flow keyed to the user id stored at that moment.
     */
    private val blocks get() =
        accountRepository.blockFlow(sharedPreference.loadMongoId())

    /**
     * Only the page counter is cleared; requestLoadMore and isLoading keep their values.
     */
    fun reset() {
        Timber.i("Reset")
        page = 0
    }

    /**
     * Deletes on the server first and filters the item out by id only after that succeeds. A
     * missing post or list throws inside the try and ends in the error dialog.
     */
    fun deleteItem(item: Comment) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val idPost = _selectedPost.value!!.id!!
                commentRepository.deleteComment(item.id, idPost)
                _commentData.postValue(
                    _commentData.value!!.filter { it.id != item.id }
                )
            }catch (e: Exception) {
                _state.postValue(CommentState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * A fresh random UUID goes with each block request. Removing the blocked user's comments from
     * the screen is left to the blocks collector in init.
     */
    fun block(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.blockUser(userId, UUID.randomUUID().toString())
                _state.postValue(
                    CommentState.ErrorMessage("Block Successfully!")
                        .toEvent()
                )
            }catch (e: Exception) {
                _state.postValue(
                    CommentState.ErrorDialog.toEvent()
                )
            }
        }
    }

    /**
     * Compares the comment's user field with the stored user id.
     */
    fun isMine(item: Comment): Boolean {
        return item.user == sharedPreference.loadMongoId()
    }

    /**
     * With no argument it checks the selected post's author; if neither the post nor the stored id
     * is set, null equals null and the result is true.
     */
    fun isMine(item: Post? = null): Boolean {
        if (item == null) {
            return selectedPost.value?.author == sharedPreference.loadMongoId()
        }
        return item.author == sharedPreference.loadMongoId()
    }

    /**
     * The post and rate-limit checks run on the caller's thread before any work starts. An empty
     * sticker id is sent when none was chosen, and the sticker is cleared before the request, so
     * it is dropped even if the request fails.
     */
    fun send(text: String = "") {
        if (_selectedPost.value == null) return
        if (!sharedPreference.isCanComment()) {
            _state.postValue(
                CommentState.ShowToastSuccess("Please wait for another minutes").toEvent()
            )
            return
        }
        val sticker = _selectedSticker.value?.id ?: ""
        _selectedSticker.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The server's new comment is added to a copied list, and the whole list is
                // re-sorted newest-first.
                val result = commentRepository.create(_selectedPost.value!!.id!!, UUID.randomUUID().toString(), text, sticker)
                val newComments = _commentData.value?.map {
                    it.copy()
                }?.toMutableList() ?: mutableListOf()
                newComments.add(result)
                _commentData.postValue(
                    newComments.sortedByDescending { it.createAt.toInstant() }
                )
                _state.postValue(
                    CommentState.ShowToastSuccess("Comment successfully added").toEvent()
                )
            }catch (e: Exception) {
                // Server errors of type ExceptionResponse show their cleaned message; anything
                // else shows the generic dialog.
                if (e is ExceptionResponse) {
                    _state.postValue(
                        CommentState.ErrorMessage(e.message.clean()).toEvent()
                    )
                }else _state.postValue(
                    CommentState.ErrorDialog.toEvent()
                )
            }
        }
    }

    /**
     * Order matters here: the page counter is reset, a post missing from local storage sends the
     * screen back, and a failing sync is swallowed so locally stored comments can still load.
     */
    fun init(idPost: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reset()
            val post = postRepository.findLocalSingle(idPost)
            if (post == null) {
                _state.postValue(CommentState.Back.toEvent())
                return@launch
            }
            _selectedPost.postValue(post)
            runCatching {
                commentRepository.sync(idPost)
            }
            isLoading = true
            try {
                // Offset 0 is always the first page; for example 3 results are fewer than 5, so
                // load-more is hidden.
                val comments = commentRepository.loadComment(idPost, 0).take(limit)
                if (comments.size < limit) _state.postValue(
                    CommentState.ShowLoadMore(false).toEvent()
                ) else _state.postValue(
                    CommentState.ShowLoadMore(true).toEvent()
                )
                val results = comments.filter {
                    isShow(it, sharedPreference.loadMongoId()!!)
                }
                _commentData.postValue(results)
                // The page advances on the raw page rather than the filtered one, so the next load
                // asks for offset 5 even if every comment here was hidden.
                if (comments.isNotEmpty()) page += 1
                // A full page hidden by blocks would leave an empty screen, so the finally block
                // chains straight into load for the next page.
                if (results.isEmpty() && comments.isNotEmpty()) {
                    requestLoadMore = true
                }
            }catch (e: Exception) {
                // load failures are reported to the screen
                _state.postValue(CommentState.Error(e.message ?: e.toString()).toEvent())
            }finally {
                isLoading = false
                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }
        }
    }

    /**
     * Number of pages fetched so far; load turns it into offset page times limit.
     */
    private var page = 0
    /**
     * Set when a whole fetched page was filtered out, and consumed in finally to trigger one more
     * load.
     */
    private var requestLoadMore = false
    /**
     * Together with the synchronized check in load, this stops two page fetches from running at
     * once and reading the same offset.
     */
    @Volatile
    private var isLoading = false
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            if (_selectedPost.value == null) return@launch
            synchronized(this@CommentViewModel) {
                if (isLoading) return@launch
                isLoading = true
            }
            // page 0 gives 0 and page 3 gives 15; both branches equal page times limit.
            val offset = if (page == 0) 0 else page * limit
            var count = 0
            try {
                // The counter is raised before the fetch and lowered again in catch, so a failed
                // page is retried at the same offset.
                page += 1
                val data = commentRepository.loadComment(_selectedPost.value!!.id, offset).take(limit)
                val idUser = sharedPreference.loadMongoId()
                val newList = mutableListOf<Comment>()
                // Comments already shown are checked again against the current block list, so
                // blocks that arrived since the last page also drop out.
                _commentData.value?.forEach {
                    if (isShow(it, idUser!!)) {
                        newList.add(it.copy())
                    }
                }
                val d = data.filter {
                    isShow(it, idUser!!)
                }
                newList.addAll(d)
                // count uses the unfiltered page size, so hidden comments do not make paging stop
                // early.
                count = data.size
                if (count < limit) _state.postValue(
                    CommentState.ShowLoadMore(false).toEvent()
                ) else _state.postValue(
                    CommentState.ShowLoadMore(true).toEvent()
                )
                _commentData.postValue(newList)
                if (newList.isEmpty() && data.isNotEmpty()) {
                    requestLoadMore = true
                }
            }catch (e: Exception) {
                page -= 1
                _state.postValue(CommentState.Error(e.message ?: e.toString()).toEvent())
            }finally {
                // The flag is cleared before the chained load, otherwise that call would see
                // isLoading and return at once.
                isLoading = false
                if (requestLoadMore) {
                    requestLoadMore = false
                    load()
                }
            }
        }
    }

    /**
     * A comment is hidden when any block entry ties its author to a block in either direction. For
     * example, an entry with user A and target me hides A's comments, and an entry with user me
     * and target B hides B's. Both tests require the author to differ from myId, so the user's own
     * comments always stay visible.
     */
    private fun isShow(comment: Comment, myId: String): Boolean {
        Timber.i("Size of block ${currentBlock.size}")
        /**
         * Filter Comment
         * 0. myId
         * 1. other User
         * case 0 condition
         * if other user have block my id disable first select
         * and if my id is block the other user disable
         * because all comment is mine cannot disable
         * case 1 condition
         * if other user have block my id disable first select
         * and if my id is block the other user disable
         * because all comment is other user (check doble just in case)
         * -
         */
        val filter = currentBlock.none { b ->
            (b.targetId != myId && b.targetId == comment.user) || (b.user != myId && b.user == comment.user)
        }
        return filter
    }

    /**
     * Updates the shared Post optimistically and then calls changeLike. On failure both fields
     * flip back: isLike false with count 4 becomes true with 5, then returns to false with 4.
     */
    fun like(item: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (item.isLike) {
                    item.isLike = false
                    item.likeCount = item.likeCount - 1
                }else {
                    item.isLike = true
                    item.likeCount = item.likeCount + 1
                }
                postRepository.changeLike(item.id)
                _selectedPost.postValue(item)
            }catch (e: Exception) {
                item.isLike = !item.isLike
                item.likeCount = if (item.isLike) item.likeCount + 1 else item.likeCount - 1
                _selectedPost.postValue(item)
                _state.postValue(CommentState.Error(e.message ?: e.toString()).toEvent())
            }
        }
    }

    /**
     * postValue delivers on the main thread later, so a send issued right after may not see the
     * new sticker yet.
     */
    fun selectSticker(item: ItemSticker) {
        _selectedSticker.postValue(item)
    }

    /**
     * Stickers found in local storage for the user are shown without a network call; only when
     * none are found is the server asked, and an empty answer there posts StickerEmpty.
     */
    fun openSticker() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val owned = shopRepository.stickerLocal(sharedPreference.loadMongoId()!!)
                if (owned.isNotEmpty()) {
                    _state.postValue(
                        CommentState.ShowStickerDialog(owned).toEvent()
                    )
                    return@launch
                }
                val result = shopRepository.stickerUser()
                if (result.isEmpty()) {
                    _state.postValue(CommentState.StickerEmpty.toEvent())
                    return@launch
                }
                _state.postValue(
                    CommentState.ShowStickerDialog(result).toEvent()
                )
            }catch (e: Exception) {
                _state.postValue(CommentState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * A local Report row per comment id blocks repeat reports. The row is written only after the
     * server report succeeds, and the screen is then offered a block of the author.
     */
    fun report(idx: Int, item: Comment) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val report = appDatabase.reportDao().get(item.id)
                if (report != null) {
                    _state.postValue(
                        CommentState.ErrorMessage("Kamu sudah me-report konten ini!")
                            .toEvent()
                    )
                    return@launch
                }
                commentRepository.report(item.id, idx)
                _state.postValue(
                    CommentState.OpenBlockAfterReport(item).toEvent()
                )
                appDatabase.reportDao().insert(Report(item.id))
            }catch (e: Exception ) {
                _state.postValue(CommentState.ErrorDialog.toEvent())
            }
        }
    }

    //Request Chat per item logic (selected)
    fun openRequestChat(item: Comment) {
        // The silent check runs before the try. After it the code tries, in order: an existing
        // local chat, a pending request received from this user, one sent to them, and finally a
        // new request that depends on premium status or the server quota.
        viewModelScope.launch(Dispatchers.IO) {
            if (selectedPost.value!!.silent) {
                _state.postValue(
                    CommentState.ErrorMessage("Can't Ask chat in silent").toEvent()
                )
                return@launch
            }
            try {
                val localChat = chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), item.user)
                if (localChat != null) {
                    _state.postValue(
                        CommentState.OpenChat(localChat.uid).toEvent()
                    )
                    return@launch
                }
                val hisReceive = pendingRepository.loadReceiver()
                val receiver = hisReceive.find {
                    it.userId == item.user
                }
                if (receiver != null) {
                    // Only status 2 turns a pending entry into a chat; the chat is stored locally
                    // before it is opened, so the local lookup above finds it next time.
                    if (receiver.status == 2) {
                        val chat = pendingRepository.loadChatFromPending(receiver.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(CommentState.OpenChat(chat.uid).toEvent())
                    }else {
                        _state.postValue(
                            CommentState.ErrorMessage("Please check the pending request").toEvent()
                        )
                    }
                    return@launch
                }
                val mySend = pendingRepository.loadSender()
                val sender = mySend.find {
                    it.targetId == item.user
                }
                if (sender != null) {
                    if (sender.status == 2) {
                        val chat = pendingRepository.loadChatFromPending(sender.id)
                        appDatabase.chatDao().insert(chat)
                        _state.postValue(CommentState.OpenChat(chat.uid).toEvent())
                    }else {
                        _state.postValue(
                            CommentState.ErrorMessage("Your pending message still not accept").toEvent()
                        )
                    }
                    return@launch
                }
                // Without a local record for the current user the method ends quietly and posts
                // nothing.
                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()!!)
                    ?: return@launch
                // Premium users get -1 as the count passed with the request.
                if (user.isPremium()) {
                    _state.postValue(
                        CommentState.OpenRequestChat(item, -1).toEvent()
                    )
                    return@launch
                }
                // For other users the server decides: status true carries the remaining count, and
                // false posts LimitRequestChat.
                val message=  accountRepository.requestChat()
                if (message.status) {
                    _state.postValue(
                        CommentState.OpenRequestChat(item, message.count).toEvent()
                    )
                }else {
                    _state.postValue(
                        CommentState.LimitRequestChat.toEvent()
                    )
                }
            }catch (e: Throwable) {
                _state.postValue(CommentState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Unlike comment reports, this keeps no local record, so the same post can be reported more
     * than once.
     */
    fun reportPost(category: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = selectedPost.value ?: return@launch
                postRepository.report(data.id, category)
                _state.postValue(
                    CommentState.ErrorMessage("Konten berhasil di report").toEvent()
                )
            }catch (e: Exception) {
                _state.postValue(CommentState.ErrorDialog.toEvent())
            }
        }
    }

    /**
     * Returns on the caller's thread when no post is selected; the author check keeps a user from
     * blocking themselves.
     */
    fun blockPostOwner() {
        val post = selectedPost.value ?: return
        if (sharedPreference.loadMongoId() != post.author) {
            block(post.author)
        }
    }

    //Request Chat post logic logic
    fun askChatPostOwner() {
        // Unlike the per-comment flow, this skips pending requests, and for non-premium users it
        // uses the locally stored chat quota instead of asking the server.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val post = selectedPost.value ?: return@launch
                if (post.silent) {
                    _state.postValue(
                        CommentState.ErrorMessage("Can't Ask chat in silent").toEvent()
                    )
                    return@launch
                }
                val localChat =
                    chatRepository.loadSingleUserTarget(sharedPreference.loadMongoId(), post.author)
                if (localChat != null) {
                    _state.postValue(
                        CommentState.OpenChat(localChat.uid).toEvent()
                    )
                    return@launch
                }
                val user = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId()!!)
                    ?: return@launch
                when {
                    user.isPremium() -> {
                        _state.postValue(
                            CommentState.OpenRequestChatPost(post, -1).toEvent()
                        )
                    }
                    sharedPreference.isCanAskChat() -> {
                        _state.postValue(
                            CommentState.OpenRequestChatPost(
                                post,
                                sharedPreference.chatCount.toInt()
                            ).toEvent()
                        )
                    }
                    else -> {
                        _state.postValue(
                            CommentState.LimitRequestChat.toEvent()
                        )
                    }
                }
            }catch (e: Throwable) {
                // failures are ignored here
            }
        }
    }

    /**
     * Success only posts a message; the selected post and the loaded comments are left as they
     * were.
     */
    fun deletePost() {
        viewModelScope.launch(Dispatchers.IO) {
            val post = selectedPost.value ?: return@launch
            try {
                postRepository.deletePost(post.id)
                _state.postValue(
                    CommentState.ErrorMessage("Post berhasil di hapus")
                        .toEvent()
                )
            } catch (e: Throwable) {
                _state.postValue(
                    CommentState.ErrorDialog.toEvent()
                )
            }
        }

    }
}
