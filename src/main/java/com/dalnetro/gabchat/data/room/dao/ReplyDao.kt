/*
 * Pages a comment's replies from newest to oldest, 100 per offset step, and finds a single reply
 * by _id.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Reply

@Dao
interface ReplyDao : BaseDao<Reply> {

    /**
     * Offset 0 gives the newest 100 replies and offset 100 the next 100.
     */
    @Query("SELECT * FROM replies WHERE commentId = :commentId ORDER BY date DESC LIMIT 100 OFFSET :offset")
    fun find(commentId: String, offset: Int): List<Reply>

    @Query("SELECT * FROM replies WHERE _id = :id LIMIT 1")
    fun findSingle(id: String): Reply?

    @Query("DELETE FROM replies WHERE commentId = :commentId")
    fun deleteReply(commentId: String)
}
