/*
 * Pages a post's comments from newest to oldest, 100 per page by offset, and finds a single
 * comment by _id.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Comment

@Dao
interface CommentDao : BaseDao<Comment> {

    /**
     * The offset counts rows, so the second page uses offset 100.
     */
    @Query("SELECT * FROM comments WHERE postId = :postId ORDER BY date DESC LIMIT 100 OFFSET :offset")
    fun find(postId: String, offset: Int): List<Comment>

    @Query("SELECT * FROM comments WHERE _id = :id LIMIT 1")
    fun findSingle(id: String): Comment?

    @Query("DELETE FROM comments WHERE postId = :postId")
    fun deleteComment(postId: String)
}
