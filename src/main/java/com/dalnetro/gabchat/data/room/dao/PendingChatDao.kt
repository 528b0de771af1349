/*
 * Reads pending chat requests from vw_pending_chat by the user's side, either sender or recipient.
 * Deletes go to the pending_chats table by the same side. The size queries count only rows with
 * pending 0, while the lists return every row for that side.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.PendingChat

@Dao
interface PendingChatDao : BaseDao<PendingChat> {

    @Query("SELECT * FROM vw_pending_chat WHERE sender = :userId")
    fun loadSender(userId: String): List<PendingChat>

    @Query("SELECT * FROM vw_pending_chat WHERE sender = :userId")
    fun loadSenderLiveData(userId: String): LiveData<List<PendingChat>>

    @Query("SELECT * FROM vw_pending_chat WHERE recipient = :userId")
    fun loadReceiver(userId: String): List<PendingChat>

    @Query("SELECT * FROM vw_pending_chat WHERE recipient = :userId")
    fun loadReceiverLiveData(userId: String): LiveData<List<PendingChat>>

    /**
     * Counts requests the user sent with pending 0. The recipient version counts those the user
     * received.
     */
    @Query("SELECT COUNT(id) FROM vw_pending_chat WHERE sender = :userId AND pending = 0")
    fun loadSenderSizeLiveData(userId: String): LiveData<Int>

    @Query("SELECT COUNT(id) FROM vw_pending_chat WHERE recipient = :userId AND pending = 0")
    fun loadReceiverSizeLiveData(userId: String): LiveData<Int>

    /**
     * Deletes from the base table, so the view and any LiveData watching it update.
     */
    @Query("DELETE FROM pending_chats WHERE sender = :userId")
    fun deleteSender(userId: String)

    @Query("DELETE FROM pending_chats WHERE recipient = :userId")
    fun deleteReceiver(userId: String)

    /**
     * One argument matches either id or uid; returns null if neither matches.
     */
    @Query("SELECT * FROM vw_pending_chat WHERE id = :id OR uid = :id LIMIT 1")
    fun loadSingle(id: String): PendingChat?
}
