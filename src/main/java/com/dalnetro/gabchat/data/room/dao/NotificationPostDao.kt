/*
 * Lists, counts and marks read the post notifications, newest first, with lists capped at 100.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.NotificationPost

@Dao
interface NotificationPostDao : BaseDao<NotificationPost> {

    /**
     * readNumber <= 1 keeps both unread rows and rows marked read (1). The list therefore still
     * shows read posts, while the count does not.
     */
    @Query("SELECT * FROM notification_posts WHERE readNumber <= 1 ORDER BY date DESC LIMIT 100")
    fun load(): List<NotificationPost>

    @Query("SELECT * FROM notification_posts WHERE readNumber <= 1 ORDER BY date DESC LIMIT 100")
    fun loadLive(): LiveData<List<NotificationPost>>

    /**
     * Counts the unread rows only (readNumber 0), so reading a post lowers the count.
     */
    @Query("SELECT COUNT(id) FROM notification_posts WHERE readNumber = 0")
    fun live(): LiveData<Int>

    /**
     * Declared suspend, so callers run it from a coroutine and Room keeps it off the main thread.
     */
    @Query("UPDATE notification_posts SET readNumber = 1 WHERE id = :id")
    suspend fun read(id: String)
}
