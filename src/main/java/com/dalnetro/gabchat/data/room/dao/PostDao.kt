/*
 * Reads posts from vw_post: the owner's own posts, a public approved feed, and rows with deleted
 * 1. Each comes as a plain list or a paging source.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Post

@Dao
interface PostDao : BaseDao<Post> {

    /**
     * Includes deleted rows and applies no ordering, so which 100 rows come back is not defined.
     */
    @Query("SELECT * FROM vw_post WHERE owner = :userId LIMIT 100")
    fun findMineLegacy(userId: String): List<Post>

    @Query("SELECT * FROM vw_post WHERE owner = :userId AND deleted = 0 ORDER BY date DESC")
    fun findMine(userId: String): DataSource.Factory<Int, Post>

    /**
     * Feed rows must be not deleted, approved and not private; returns the newest 100.
     */
    @Query("SELECT * FROM vw_post WHERE deleted = 0 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100")
    fun findPreload(): List<Post>

    @Query("SELECT * FROM vw_post WHERE _id = :id  LIMIT 1")
    fun findSingle(id: String): Post?

    @Query("SELECT * FROM vw_post WHERE deleted = 1 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100")
    fun findLoveLegacy(): List<Post>

    /**
     * LIMIT 100 caps the total that a pager can ever load from this source.
     */
    @Query("SELECT * FROM vw_post WHERE deleted = 1 AND approved = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100")
    fun findLove(): DataSource.Factory<Int, Post>
}
