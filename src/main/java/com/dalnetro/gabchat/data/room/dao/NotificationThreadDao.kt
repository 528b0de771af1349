/*
 * Handles thread notifications. Only unread rows (readNumber 0) are listed and counted, and read
 * sets the value to 1, which drops the row from both.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.NotificationThread

@Dao
interface NotificationThreadDao : BaseDao<NotificationThread> {

    @Query("SELECT * FROM notification_threads WHERE readNumber = 0 ORDER BY date DESC LIMIT 100")
    fun load(): List<NotificationThread>

    @Query("SELECT * FROM notification_threads WHERE readNumber = 0 ORDER BY date DESC LIMIT 100")
    fun loadLive(): LiveData<List<NotificationThread>>

    @Query("SELECT COUNT(id) FROM notification_threads WHERE readNumber = 0")
    fun live(): LiveData<Int>

    /**
     * Not suspend, unlike the post version, so callers must run it off the main thread.
     */
    @Query("UPDATE notification_threads SET readNumber = 1 where id = :id")
    fun read(id: String)
}
