/*
 * Has the same shape as PostDao but reads vw_thread and applies no approved filter. Each query
 * comes as a plain list or a paging source.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Thread

@Dao
interface ThreadDao : BaseDao<Thread> {

    /**
     * Offset-paged by 100, with deleted rows included and no ordering.
     */
    @Query("SELECT * FROM vw_thread WHERE owner = :userId LIMIT 100 OFFSET :offset")
    fun findMineLegacy(userId: String, offset: Int): List<Thread>

    /**
     * Returns only the owner's threads that are not deleted, newest first, as a paging source.
     */
    @Query("SELECT * FROM vw_thread WHERE owner = :userId AND deleted = 0 ORDER BY date DESC")
    fun findMine(userId: String): DataSource.Factory<Int, Thread>

    @Query("SELECT * FROM vw_thread WHERE deleted = 0 AND isPrivate = 0 ORDER BY date DESC LIMIT 100")
    fun findPreload(): List<Thread>

    @Query("SELECT * FROM vw_thread WHERE _id = :id  LIMIT 1")
    fun findSingle(id: String): Thread?

    @Query("SELECT * FROM vw_thread WHERE deleted = 1 AND isPrivate = 0 ORDER BY date DESC LIMIT 100 OFFSET :offset")
    fun findLoveLegacy(offset: Int): List<Thread>

    /**
     * Unlike the post version, there is no LIMIT, so paging can reach every matching row.
     */
    @Query("SELECT * FROM vw_thread WHERE deleted = 1 AND isPrivate = 0 ORDER BY date DESC")
    fun findLove(): DataSource.Factory<Int, Thread>
}
