/*
 * Reads and clears stored block rows, each of which links a user to a target. Most queries match
 * rows where the given id is on either side, stop at 300 rows and apply no ordering. They come as
 * a plain list, LiveData, Flow or a paging source.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Block
import kotlinx.coroutines.flow.Flow

@Dao
interface BlockDao : BaseDao<Block> {


    /**
     * Returns blocks for all users, with no id filter.
     */
    @Query("SELECT * FROM blocks LIMIT 300")
    fun get(): LiveData<List<Block>>

    /**
     * Has no ORDER BY, so which rows come back once the 300 cap is hit is not defined.
     */
    @Query("SELECT * FROM blocks WHERE user = :mineId OR target = :mineId LIMIT 300")
    fun findList(mineId: String): List<Block>

    @Query("SELECT * FROM blocks WHERE user = :mineId OR target = :mineId LIMIT 300")
    fun findListLiveData(mineId: String): LiveData<List<Block>>

    /**
     * LIMIT applies to the single result row, so the count itself is not capped at 300.
     */
    @Query("SELECT COUNT(id) FROM blocks WHERE user = :mineId OR target = :mineId LIMIT 300")
    fun findCount(mineId: String): LiveData<Int>

    @Query("SELECT * FROM blocks WHERE user = :mineId OR target = :mineId LIMIT 300")
    fun find(mineId: String): DataSource.Factory<Int, Block>

    @Query("DELETE FROM blocks")
    fun clear()

    @Query("SELECT * FROM blocks WHERE user = :mineId OR target = :mineId LIMIT 300")
    fun getFlow(mineId: String): Flow<List<Block>>

    /**
     * Directional: it finds only a block by mineId on targetId, not the reverse, and returns null
     * when none exists.
     */
    @Query("SELECT * FROM blocks WHERE user = :mineId AND target = :targetId LIMIT 1")
    fun findSingle(mineId: String, targetId: String): Block?

    @Query("SELECT * FROM blocks WHERE  target = :targetId LIMIT 300")
    fun getFlowTarget(targetId: String): Flow<List<Block>>

    /**
     * Returns only the blocks mineId made, not those made against them.
     */
    @Query("SELECT * FROM blocks WHERE user = :mineId LIMIT 300")
    fun findListLiveDataOnlyMe(mineId: String): LiveData<List<Block>>
}
