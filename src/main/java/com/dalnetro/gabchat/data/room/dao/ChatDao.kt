/*
 * Reads the chats owned by a user with the most recent lastUpdate first, finds single chats and
 * deletes a chat by uid.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Chat

@Dao
interface ChatDao : BaseDao<Chat> {


    @Query("SELECT * FROM chats WHERE user = :userId ORDER BY lastUpdate DESC")
    fun loadChat(userId: String): List<Chat>

    /**
     * One argument is tested against both id and uid, so either key finds the chat.
     */
    @Query("SELECT * FROM chats WHERE id = :id OR uid = :id LIMIT 1")
    fun loadSingle(id: String): Chat?

    @Query("SELECT * FROM chats WHERE uid = :uid LIMIT 1")
    fun loadSingleUid(uid: String): Chat?

    @Query("SELECT * FROM chats WHERE user = :userId AND (requester = :targetId OR recipient = :targetId)")
    fun loadSingleUserTarget(userId: String, targetId: String): Chat?

    @Query("DELETE FROM chats WHERE uid = :uid")
    fun deleteChat(uid: String)

    /**
     * Room re-runs this LiveData version of loadChat whenever the chats table changes.
     */
    @Query("SELECT * FROM chats WHERE user = :userId ORDER BY lastUpdate DESC")
    fun loadChatLiveData(userId: String): LiveData<List<Chat>>
}
