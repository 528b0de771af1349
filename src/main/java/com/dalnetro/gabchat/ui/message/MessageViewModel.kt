/*
 * Backs a single chat screen. It finds the chat in the local database, or fetches it remotely, and
 * exposes the other user's nickname, the pending-chat record and a paged message list. User
 * actions become one-shot MessageState events on the state LiveData. load must run first because
 * it sets the cached _chat. Until then, sendText, sendSticker, deleteChat, deleteAndBlock,
 * blockUnBlock and sendPendingChat do nothing. Most work runs on Dispatchers.IO, so results are
 * published with postValue.
 */
package com.dalnetro.gabchat.ui.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.model.Report
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.service.MessageService
import com.dalnetro.gabchat.ui.message.MessageState.Close
import com.dalnetro.gabchat.ui.message.MessageState.Error
import com.dalnetro.gabchat.ui.message.MessageState.ErrorDialog
import com.dalnetro.gabchat.ui.message.MessageState.SendText
import com.dalnetro.gabchat.ui.message.MessageState.ShowAskReportDialog
import com.dalnetro.gabchat.ui.message.MessageState.ShowAskReportDialogWithoutDelete
import com.dalnetro.gabchat.ui.message.MessageState.ShowStickerDialog
import com.dalnetro.gabchat.ui.message.MessageState.StickerEmpty
import com.dalnetro.gabchat.utils.isPremium as isPremiumUser
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*

class MessageViewModel(app: Application) : AndroidViewModel(app) {

    // These fields are filled by component(app).inject(this) in init, so reading any of them
    // before that call throws UninitializedPropertyAccessException.
    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    @Inject
    lateinit var shopRepository: ShopRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    // Only load sets this. Every other reader first checks it for null and then dereferences it
    // with !!.
    private var _chat: Chat? = null

    private val _pendingChat = MutableLiveData<PendingChat>()
    private val _state = MutableLiveData<Event<MessageState>>()
    private val _nickname = MutableLiveData<String>()

    val pendingChat: LiveData<PendingChat> get() = _pendingChat
    val state: LiveData<Event<MessageState>> get() = _state
    val nickname: LiveData<String> get() = _nickname

    private val itemPage = 20
    // Pages hold 20 items. With placeholders on, the PagedList reports its full size and returns
    // null for rows not yet loaded, which is why isMine accepts a nullable Message.
    val myPagingConfig = Config(itemPage, enablePlaceholders = true)

    // Starts as true and only changes once the user record is read. If no record is found, it
    // stays true.
    private val _isPremium = MutableStateFlow(true)
    val isPremium = _isPremium.asStateFlow()

    init {
        component(app).inject(this)



        // When loadSingleUserDb returns null, the elvis return leaves the premium flag at its
        // initial true.
        viewModelScope.launch(Dispatchers.IO) {
            accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId())?.let { user ->
                _isPremium.emit(
                    user.isPremiumUser()
                )
            } ?: return@launch
        }
    }

    // A chat missing locally, or any failure, is reported as blocked
    fun isBlock(chatUid: String) =
        flow {
            // Emits null when the chat row is not stored locally.
            emit(appDatabase.chatDao().loadSingleUid(chatUid)?.targetId)
        }.transformLatest {
            // A chat with no local row is reported as blocked.
            if (it == null) {
                emitAll(flowOf(true))
            } else {
                // Follows the current user's block list, so the value updates whenever blocks
                // change. Each list maps to whether any entry's targetId equals the chat's target.
                // For example, a list holding target "B" yields true for a chat whose targetId is
                // "B".
                emitAll(
                    accountRepository.blockFlow(sharedPreferences.loadMongoId()).transformLatest { flow ->
                        emit(
                            flow.any { block -> block.targetId == it }
                        )
                    }
                )
            }
        }.flowOn(Dispatchers.IO).catch { emit(true) }

    // Returns a LiveData of paged messages, or null when no pending-chat record exists for the
    // chat's requestChat, even after the refresh below.
    suspend fun load(chatUid: String) = withContext(Dispatchers.IO) {
        // On a local miss, the remote chat gets its unread count from local messages and is
        // inserted, so the next load finds it locally.
        _chat = appDatabase.chatDao().loadSingleUid(chatUid) ?: run {
            val chat = pendingRepository.loadChatSingleRemote(chatUid)
            chat.unreadMessage = appDatabase.messageDao().loadUnreadMessage(sharedPreferences.loadMongoId(), chatUid)
            appDatabase.chatDao().insert(chat)
            chat
        }
        _chat?.let {
            _nickname.postValue(it.targetNicknameValue)
        }
        // Only when the pending-chat record is missing are the receiver and sender lists reloaded.
        // The same lookup then runs again below.
        if (appDatabase.pendingChatDao().loadSingle(_chat!!.requestChat) == null) {
            pendingRepository.loadReceiver()
            pendingRepository.loadSender()
        }
        appDatabase.pendingChatDao().loadSingle(_chat!!.requestChat)?.let { chatData ->
            _pendingChat.postValue(chatData)
            // Failures while resending pending messages are swallowed, so load still returns the
            // message list.
            runCatching {
                sendPendingChat()
            }
        } ?: return@withContext null
        // Wraps Room's paged query with myPagingConfig in a liveData builder, so the returned
        // object stays live as messages change.
        return@withContext liveData<PagedList<Message>>(Dispatchers.Default) {
            emitSource(
                appDatabase.messageDao().loadData(chatUid).toLiveData(myPagingConfig)
            )
        }
    }

    fun sendText(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                _chat?.run {
                    // A one-off read of the block list, unlike the isBlock flow. If the target is
                    // blocked, an Error is posted and nothing is sent. Any exception inside
                    // runCatching is dropped without posting a state.
                    val isBlock = accountRepository.loadBlock(sharedPreferences.loadMongoId()).any { it.targetId == this.targetId }
                    if (isBlock) {
                        _state.postValue(
                            Error(
                                message = "You blocked this user, please unblock to sent a message"
                            ).toEvent()
                        )
                        return@launch
                    }
                }
                // Each message gets a fresh random UUID as its id. The message is only posted as a
                // SendText state, and this method does not transmit it itself.
                _chat?.let {
                    _state.postValue(
                        SendText(
                            MessageService.buildObject(
                                sender = sharedPreferences.loadMongoId(),
                                receiver = it.targetId,
                                chatId = it.uid,
                                messageId = UUID.randomUUID().toString(),
                                text = text
                            )
                        ).toEvent()
                    )
                }
            }
        }
    }

    // Maps the sticker's id, stickerId and link onto stickerImageId, stickerId and stickerValue.
    // Unlike sendText, exceptions here are swallowed without posting any state.
    suspend fun sendSticker(item: ItemSticker) {
        _chat ?: return
        runCatching {
            withContext(Dispatchers.IO) {
                MessageService.buildObject(
                    sender = sharedPreferences.loadMongoId(),
                    receiver = _chat!!.targetId,
                    chatId = _chat!!.uid,
                    messageId = UUID.randomUUID().toString(),
                    stickerImageId = item.id,
                    stickerId = item.stickerId,
                    stickerValue = item.link
                ).apply {
                    _state.postValue(
                        SendText(this).toEvent()
                    )
                }
            }
        }
    }

    // Locally stored stickers win. shopRepository.stickerUser() is queried only when the local
    // list is empty. An empty result posts StickerEmpty, and an exception posts ErrorDialog.
    suspend fun openSticker() {
        runCatching {
            withContext(Dispatchers.IO) {
                try {
                    val haveItem = shopRepository.stickerLocal(sharedPreferences.loadMongoId())
                    if (haveItem.isNotEmpty()) {
                        _state.postValue(
                            ShowStickerDialog(
                                haveItem
                            ).toEvent()
                        )
                        return@withContext
                    }
                    val stickers = shopRepository.stickerUser()

                    if (stickers.isEmpty()) {
                        _state.postValue(
                            StickerEmpty.toEvent()
                        )
                        return@withContext
                    }

                    _state.postValue(
                        ShowStickerDialog(
                            list = stickers
                        ).toEvent()
                    )
                } catch (e: Exception) {
                    _state.postValue(
                        ErrorDialog.toEvent()
                    )
                }
            }
        }
    }

    // Clears the chat's messages before deleting the chat row, then posts Close. report also calls
    // this when isDelete is true.
    fun deleteChat() {
        //REQUIRE UID CHAT IS NOT NULL
        _chat ?: return
        viewModelScope.launch(Dispatchers.IO) {
            appDatabase.messageDao().clearChat(_chat!!.uid)
            appDatabase.chatDao().deleteChat(_chat!!.uid)
            _state.postValue(
                Close.toEvent()
            )
        }
    }

    // Nothing local is removed here. The block uses a fresh UUID, and on success
    // ShowAskReportDialog carries the target id. Any failure posts ErrorDialog.
    fun deleteAndBlock() {
        _chat ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.blockUser(
                    targetId = _chat!!.targetId,
                    uid = UUID.randomUUID().toString()
                )
                _state.postValue(
                    ShowAskReportDialog(
                        userID = _chat!!.targetId
                    ).toEvent()
                )
            } catch (e: Exception) {
                _state.postValue(
                    ErrorDialog.toEvent()
                )
            }
        }
    }

    // Rebuilds every pending message of this chat and posts one SendText per message. It keeps the
    // stored uid as messageId, so a resent message has the same id as before. The TEXT type
    // selects text fields, and every other type selects sticker fields.
    private suspend fun sendPendingChat() {
        _chat ?: return
        withContext(Dispatchers.IO) {
            appDatabase.messageDao().loadPendingMessage(_chat!!.userId, _chat!!.uid).map { message ->
                val data = if (message.type == Message.Companion.Type.TEXT) {
                    MessageService.buildObject(
                        sender = message.userId,
                        receiver = _chat!!.targetId,
                        chatId = _chat!!.uid,
                        messageId = message.uid,
                        text = message.text
                    )
                } else {
                    MessageService.buildObject(
                        sender = message.userId,
                        receiver = _chat!!.targetId,
                        chatId = _chat!!.uid,
                        messageId = message.uid,
                        stickerId = message.stickerId,
                        stickerValue = message.stickerValue,
                        stickerImageId = message.stickerImageId
                    )
                }
                _state.postValue(
                    SendText(data).toEvent()
                )
                data
            }
        }
    }

    // Each user id is reported at most once. An existing local record posts an Error, and the
    // local record is written only after the remote report call succeeds.
    fun report(userId: String, isDelete: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (appDatabase.reportDao().get(userId) != null) {
                    _state.postValue(
                        Error("Kamu sudah me-report konten ini!").toEvent()
                    )
                    return@launch
                }
                accountRepository.report(
                    targetUserId = userId,
                    category = 0
                )
                appDatabase.reportDao()
                    .insert(data = Report(idContent = userId))

                // deleteChat launches its own coroutine, and its Close state follows the report.
                if (isDelete)
                    deleteChat()
            } catch (e: Exception) {
                _state.postValue(
                    ErrorDialog.toEvent()
                )
            }
        }
    }

    // A null placeholder item compares null with the stored id, so it counts as mine only if
    // loadMongoId returns null.
    fun isMine(item: Message?): Boolean {
        return item?.userId == sharedPreferences.loadMongoId()
    }

    // Toggles the block by reading the first value of isBlock. Because isBlock reports true for a
    // chat with no local row or on any error, those cases lead to an unblock call. Blocking posts
    // ShowAskReportDialogWithoutDelete.
    fun blockUnBlock() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                _chat ?: return@launch
                val isBlock = isBlock(_chat!!.uid).firstOrNull() ?: return@launch
                if (isBlock) {
                    accountRepository.unblockUser(sharedPreferences.loadMongoId(), _chat!!.targetId)
                } else {
                    accountRepository.blockUser(_chat!!.targetId, UUID.randomUUID().toString())
                    _state.postValue(
                        ShowAskReportDialogWithoutDelete(
                            userID = _chat!!.targetId
                        ).toEvent()
                    )
                }
            }
        }
    }
}
