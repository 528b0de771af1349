package com.dalnetro.gabchat.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.replaceMultiple

class ChatRepository(private val appDatabase: IAppDatabase) {
    fun loadSingleLocal(id: String) : Chat? {
        return appDatabase.chatDao().loadSingle(id)
    }

    fun loadSingleLocalUI(uid: String) : Chat? {
        return appDatabase.chatDao().loadSingleUid(uid)
    }

    // Masks phone numbers and blocked words in message content.
    fun loadChatLiveData(userId: String): LiveData<List<Chat>> {
        // This mapping runs again on every database emission and overwrites contentValue on the
        // loaded items.
        return appDatabase.chatDao().loadChatLiveData(userId).map {
            return@map it.map { item ->
                item.contentValue = item.contentValue
                    .replace(Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*"), "***-****-****-****")
                    .replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
                item
            }
        }
    }

    fun loadChat(userId: String): List<Chat> {
        return appDatabase.chatDao().loadChat(userId)
    }

    fun insertChat(chat: Chat) {
        appDatabase.chatDao().insert(chat)
    }

    fun loadSingleUserTarget(userId: String, targetId: String): Chat? {
        return appDatabase.chatDao().loadSingleUserTarget(userId, targetId)
    }
}
