/*
 * Caches the timeline in post_timelines and exposes the newest 100 rows as a Flow.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dalnetro.gabchat.data.model.PostTimeline
import kotlinx.coroutines.flow.Flow

@Dao
interface PostTimelineDao : BaseDao<PostTimeline> {

    @Query("SELECT * FROM post_timelines ORDER BY date DESC LIMIT 100")
    fun fetch(): Flow<List<PostTimeline>>

    @Query("DELETE FROM post_timelines")
    suspend fun clear()

    /**
     * Clear and insert run as one transaction, so Flow collectors never see the empty table in
     * between. Passing an empty list leaves the cache empty.
     */
    @Transaction
    suspend fun clearInsert(data: List<PostTimeline>) {

        clear()
        insert(data)
    }
}
