/*
 * Handles replies under thread comments, paged by offset or replaced all at once through fresh.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dalnetro.gabchat.data.model.ReplyThread

@Dao
interface ReplyThreadDao : BaseDao<ReplyThread> {

    @Query("SELECT * FROM reply_threads WHERE commentId = :commentId ORDER BY date DESC LIMIT 100 OFFSET :offset")
    fun find(commentId: String, offset: Int): List<ReplyThread>

    @Query("SELECT * FROM reply_threads WHERE _id = :id LIMIT 1")
    fun findSingle(id: String): ReplyThread?

    @Query("DELETE FROM reply_threads WHERE commentId = :commentId")
    fun deleteReply(commentId: String)

    /**
     * Deletes the comment's cached replies and inserts the new list in one transaction, so readers
     * never see a state with none. An empty list only clears them.
     */
    @Transaction
    suspend fun fresh(commentId: String, list: List<ReplyThread>) {
        deleteReply(commentId)
        insert(list)
    }
}
