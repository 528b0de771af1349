/*
 * Holds the screen state for sending a chat request about one piece of content. The screen binds a
 * content item and its kind. The user then picks a required prangko and an optional sticker from
 * lists loaded here, and send files a pending request through PendingRepository. Each loading and
 * sending outcome is posted to state as a SendRequestChatState wrapped in an Event, and none is
 * returned to the caller. bind must run first, since every private lookup reads type and the item
 * with non-null assertions and casts the item to the class matching the kind.
 */
package com.dalnetro.gabchat.ui.sendrequestchat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity.Companion.TypeRequest
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendRequestChatViewModel(app: Application) : AndroidViewModel(app) {
    init {
        // Fills the @Inject fields below from the app component; reading any of them before this
        // runs would throw UninitializedPropertyAccessException.
        component(app).inject(this@SendRequestChatViewModel)
    }

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var shopRepository: ShopRepository

    @Inject
    lateinit var sharedPreferences: ISharedPreference
    /**
     * The bound content object; its real class has to match _type, because every lookup below
     * casts it by that kind.
     */
    private val _item = MutableLiveData<Serializable>()
    private val _type = MutableLiveData<TypeRequest>()
    private val _prangko = MutableLiveData<ItemSticker>()
    private val _sticker = MutableLiveData<ItemSticker>()
    private val _state = MutableLiveData<Event<SendRequestChatState>>()
    private val _stickerItem = MutableLiveData<ItemSticker>()
    private val _contentItem = MutableLiveData<String>()

    val type: LiveData<TypeRequest> = _type
    val prangko: LiveData<ItemSticker> = _prangko
    val sticker: LiveData<ItemSticker> = _sticker
    val state: LiveData<Event<SendRequestChatState>> = _state
    val stickerItem: LiveData<ItemSticker> = _stickerItem
    val contentItem: LiveData<String> = _contentItem

    /**
     * Uses setValue for type and item so both are set before getStickerItemId and getContentItemId
     * read them; setValue needs the main thread, so bind must be called from it. A mismatched
     * item, e.g. a Thread bound with POST, throws ClassCastException here.
     */
    fun bind(type: TypeRequest, item: Serializable) {
        _type.value = type
        _item.value = item
        _stickerItem.postValue(getStickerItemId())
        _contentItem.postValue(getContentItemId())
    }

    fun selectSticker(item: ItemSticker) {
        _sticker.postValue(item)
    }

    fun selectPrangko(item: ItemSticker) {
        _prangko.postValue(item)
    }

    // Prefers the locally cached prangko list and only falls back to the remote one when it is empty
    suspend fun openPrangko() = withContext(Dispatchers.IO) {
        try {
            // The cached list is looked up by the id loaded from sharedPreferences; a non-empty
            // result is shown without the remote call.
            var localData = shopRepository.prangkoLocal(sharedPreferences.loadMongoId())
            if (localData.isNotEmpty()) {
                _state.postValue(SendRequestChatState.ShowPrangkoDialog(localData).toEvent())
                return@withContext
            }
            // Remote fetch; an empty answer means the user owns no prangko, which is reported as a
            // plain Error message.
            localData = shopRepository.prangkoUser()
            if (localData.isEmpty()) {
                _state.postValue(SendRequestChatState.Error("You have no Prangko!").toEvent())
                return@withContext
            }
            _state.postValue(SendRequestChatState.ShowPrangkoDialog(localData).toEvent())
        } catch (e: Exception) {
            // Server errors carry a message to show; any other failure falls back to the generic
            // error dialog.
            if (e is ExceptionResponse) {
                _state.postValue(SendRequestChatState.Error(e.message).toEvent())
            } else {
                _state.postValue(SendRequestChatState.ErrorDialog.toEvent())
            }
        }
    }

    // Prefers the locally cached sticker list and only falls back to the remote one when it is empty
    suspend fun openSticker() = withContext(Dispatchers.IO) {
        try {
            // Same cache-then-remote order as openPrangko, keyed by the same stored id.
            var localData = shopRepository.stickerLocal(sharedPreferences.loadMongoId())
            if (localData.isNotEmpty()) {
                _state.postValue(SendRequestChatState.ShowStickerDialog(localData).toEvent())
                return@withContext
            }
            localData = shopRepository.stickerUser()
            if (localData.isEmpty()) {
                // Unlike openPrangko, having no stickers gets its own state instead of an Error,
                // since a sticker is optional for send.
                _state.postValue(SendRequestChatState.StickerEmpty.toEvent())
                return@withContext
            }
            _state.postValue(SendRequestChatState.ShowStickerDialog(localData).toEvent())
        } catch (e: Exception) {
            if (e is ExceptionResponse) {
                _state.postValue(SendRequestChatState.Error(e.message).toEvent())
            } else {
                _state.postValue(SendRequestChatState.ErrorDialog.toEvent())
            }
        }
    }

    suspend fun send(intro: String) {
        // Checked before switching threads; a prangko is required, while the sticker falls back to
        // an empty string when none was picked.
        if (_prangko.value == null) {
            _state.postValue(SendRequestChatState.Error("Prangko can't empty!").toEvent())
            return
        }
        withContext(Dispatchers.IO) {
            try {
                // A fresh random id per call, so two sends about the same content make two
                // distinct requests.
                val requestId = UUID.randomUUID().toString()
                val targetItemId = getTargetItemId()
                val typeItemId = getTypeItemId()
                val prangkoId = _prangko.value!!.id
                val stickerId = _sticker.value?.id ?: ""
                val typeNumber = getTypeItemNumber()
                // typeItemId is the content's own id, targetItemId its owner's id, and typeNumber
                // the numeric kind from getTypeItemNumber.
                pendingRepository.add(requestId, targetItemId, typeItemId, prangkoId, stickerId, intro,typeNumber)
                // The success dialog is posted only after both add and loadSender return; if
                // loadSender throws, add has already returned but the user sees an error.
                pendingRepository.loadSender()
                _state.postValue(SendRequestChatState.ShowSuccessDialog.toEvent())
            } catch (e: Exception) {
                if (e is ExceptionResponse) {
                    _state.postValue(SendRequestChatState.Error(e.message).toEvent())
                } else {
                    _state.postValue(SendRequestChatState.ErrorDialog.toEvent())
                }
            }
        }
    }

    /**
     * Returns the bound content's own id, e.g. a Comment's id for COMMENT.
     */
    private fun getTypeItemId(): String {
        return when (type.value!!) {
            TypeRequest.POST -> (_item.value as Post).id
            TypeRequest.THREAD -> (_item.value as Thread).id
            TypeRequest.COMMENT -> (_item.value as Comment).id
            TypeRequest.REPLY -> (_item.value as Reply).id
            TypeRequest.THREAD_COMMENT -> (_item.value as CommentThread).id
            TypeRequest.THREAD_REPLY -> (_item.value as ReplyThread).id
        }
    }

    /**
     * Copies the sticker already attached to the bound content into a new ItemSticker with only
     * stickerId and link set, for bind to post to stickerItem.
     */
    private fun getStickerItemId(): ItemSticker {
        return when (type.value!!) {
            TypeRequest.POST -> ItemSticker().apply {
                this.stickerId = (_item.value as Post).stickerId
                this.link = (_item.value as Post).stickerImage
            }
            TypeRequest.THREAD -> ItemSticker().apply {
                this.stickerId = (_item.value as Thread).stickerId
                this.link = (_item.value as Thread).stickerImage
            }
            TypeRequest.COMMENT -> ItemSticker().apply {
                this.stickerId = (_item.value as Comment).stickerId
                this.link = (_item.value as Comment).stickerImage
            }
            TypeRequest.REPLY -> ItemSticker().apply {
                this.stickerId = (_item.value as Reply).stickerId
                this.link = (_item.value as Reply).stickerImage
            }
            TypeRequest.THREAD_COMMENT -> ItemSticker().apply {
                this.stickerId = (_item.value as CommentThread).stickerId
                this.link = (_item.value as CommentThread).stickerImage
            }
            TypeRequest.THREAD_REPLY -> ItemSticker().apply {
                this.stickerId = (_item.value as ReplyThread).stickerId
                this.link = (_item.value as ReplyThread).stickerImage
            }
        }
    }

    /**
     * Returns the bound content's message text, which bind posts to contentItem.
     */
    private fun getContentItemId(): String {
        return when (type.value!!) {
            TypeRequest.POST -> (_item.value as Post).message
            TypeRequest.THREAD -> (_item.value as Thread).message
            TypeRequest.COMMENT -> (_item.value as Comment).message
            TypeRequest.REPLY -> (_item.value as Reply).message
            TypeRequest.THREAD_COMMENT -> (_item.value as CommentThread).message
            TypeRequest.THREAD_REPLY -> (_item.value as ReplyThread).message
        }
    }

    /**
     * The request goes to the content's owner: Comment and CommentThread keep that id in user, the
     * other four kinds in author.
     */
    private fun getTargetItemId(): String {
        return when (type.value!!) {
            TypeRequest.POST -> (_item.value as Post).author
            TypeRequest.THREAD -> (_item.value as Thread).author
            TypeRequest.COMMENT -> (_item.value as Comment).user
            TypeRequest.REPLY -> (_item.value as Reply).author
            TypeRequest.THREAD_COMMENT -> (_item.value as CommentThread).user
            TypeRequest.THREAD_REPLY -> (_item.value as ReplyThread).author
        }
    }

    /**
     * Maps each kind to the number passed to pendingRepository.add, from POST as 1 through
     * THREAD_REPLY as 6.
     */
    private fun getTypeItemNumber(): Int{
        return when (type.value!!) {
            TypeRequest.POST -> 1
            TypeRequest.THREAD -> 2
            TypeRequest.COMMENT -> 3
            TypeRequest.REPLY -> 4
            TypeRequest.THREAD_COMMENT -> 5
            TypeRequest.THREAD_REPLY -> 6
        }
    }
}
