/*
 * Works like the post comment DAO but reads comment_threads keyed by threadId.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.CommentThread

@Dao
interface CommentThreadDao : BaseDao<CommentThread> {

    /**
     * Pages hold 100 rows, so offset 200 returns the third page.
     */
    @Query("SELECT * FROM comment_threads WHERE threadId = :threadId ORDER BY date DESC LIMIT 100 OFFSET :offset")
    fun find(threadId: String, offset: Int): List<CommentThread>

    /**
     * Has no limit and loads every comment in the thread, newest first.
     */
    @Query("SELECT * FROM comment_threads WHERE threadId = :threadId ORDER BY date DESC")
    fun findAll(threadId: String): List<CommentThread>

    @Query("SELECT * FROM comment_threads WHERE _id = :id LIMIT 1")
    fun findSingle(id: String): CommentThread?

    @Query("DELETE FROM comment_threads WHERE threadId = :threadId")
    fun deleteComment(threadId: String)
}
