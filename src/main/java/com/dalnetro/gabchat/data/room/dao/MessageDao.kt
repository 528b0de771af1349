/*
 * Reads messages through the vw_message view for display and for pending sends. It counts or
 * blanks rows directly in the messages table. A chat's messages are paged through a DataSource
 * factory. Unread counts take rows with status 0 whose recipient is the user.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Message

@Dao
interface MessageDao : BaseDao<Message> {

    /**
     * Overrides BaseDao's REPLACE with IGNORE for lists, so a batch never overwrites a message
     * that is already stored. The vararg insert still replaces.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override fun insert(items: List<Message>)

    @Query("SELECT * FROM vw_message WHERE chatId = :chatUid ORDER BY date DESC")
    fun loadData(chatUid: String): DataSource.Factory<Int, Message>


    @Query("SELECT * FROM vw_message WHERE uid = :uid LIMIT 1")
    fun findSingle(uid: String): Message

    @Query("SELECT * FROM vw_message WHERE id = :id LIMIT 1")
    fun findSingleId(id: String): Message

    /**
     * Returns rows with stateMessage 0 for one user and one chat. pendingMessage takes the same
     * state across all chats.
     */
    @Query("SELECT * FROM vw_message WHERE stateMessage = 0 AND user = :user AND chatUid = :chat")
    fun loadPendingMessage(user: String, chat: String): List<Message>

    @Query("SELECT * FROM vw_message WHERE stateMessage = 0")
    fun pendingMessage(): List<Message>

    /**
     * Counts the user's unread rows in a single chat. loadAllUnreadMessage counts them across all
     * chats.
     */
    @Query("SELECT COUNT(id) FROM messages WHERE recipient = :user AND status = 0 AND chatId = :chatUid")
    fun loadUnreadMessage(user: String, chatUid: String): Int

    @Query("SELECT * FROM messages WHERE chatId = :chatUid ORDER BY date DESC LIMIT 1")
    fun loadLastMessage(chatUid: String): Message

    @Query("SELECT COUNT(id) FROM messages WHERE recipient = :user AND status = 0")
    fun loadAllUnreadMessage(user: String): Int

    /**
     * Blanks the message text but keeps the rows, so the counts and last-message queries still
     * find them.
     */
    @Query("UPDATE messages SET message = '' WHERE chatId = :chatUid")
    fun clearChat(chatUid: String)


    /**
     * Room emits a new LiveData value whenever the messages table changes.
     */
    @Query("SELECT COUNT(id) FROM messages WHERE recipient = :user AND status = 0")
    fun loadAllUnreadMessageLiveData(user: String): LiveData<Int>

}
