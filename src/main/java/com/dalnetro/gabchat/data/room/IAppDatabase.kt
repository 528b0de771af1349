/*
 * Declares everything callers may use from the database: one accessor per DAO plus clearDatabase.
 * Code can therefore depend on this interface instead of the Room class. AppDatabase implements
 * it, and because AppDatabase is abstract, Room generates the accessor bodies. Each accessor
 * returns a DAO whose queries and inserts act on the shared database instance.
 */
package com.dalnetro.gabchat.data.room

import com.dalnetro.gabchat.data.room.dao.BlockDao
import com.dalnetro.gabchat.data.room.dao.ChatDao
import com.dalnetro.gabchat.data.room.dao.CommentDao
import com.dalnetro.gabchat.data.room.dao.CommentThreadDao
import com.dalnetro.gabchat.data.room.dao.LocationDao
import com.dalnetro.gabchat.data.room.dao.MessageDao
import com.dalnetro.gabchat.data.room.dao.NicknameDao
import com.dalnetro.gabchat.data.room.dao.NotificationPostDao
import com.dalnetro.gabchat.data.room.dao.NotificationThreadDao
import com.dalnetro.gabchat.data.room.dao.PendingChatDao
import com.dalnetro.gabchat.data.room.dao.PostDao
import com.dalnetro.gabchat.data.room.dao.PostTimelineDao
import com.dalnetro.gabchat.data.room.dao.ProfileDao
import com.dalnetro.gabchat.data.room.dao.ReplyDao
import com.dalnetro.gabchat.data.room.dao.ReplyThreadDao
import com.dalnetro.gabchat.data.room.dao.ReportDao
import com.dalnetro.gabchat.data.room.dao.StickerDetailsDao
import com.dalnetro.gabchat.data.room.dao.StickerUserDao
import com.dalnetro.gabchat.data.room.dao.ThreadDao
import com.dalnetro.gabchat.data.room.dao.UserDao

interface IAppDatabase {

    /**
     * AppDatabase forwards this to clearAllTables, so every row goes but the tables remain.
     */
    fun clearDatabase()

    /**
     * Thread and post DAOs read through views and also take the BaseDao insert and delete methods.
     */
    fun threadDao(): ThreadDao

    fun postDao(): PostDao

    fun nicknameDao(): NicknameDao

    fun profileDao(): ProfileDao

    fun stickerUserDao(): StickerUserDao

    fun stickerDetailsDao(): StickerDetailsDao

    fun userDao(): UserDao

    fun notificationThreadDao(): NotificationThreadDao

    fun notificationPostDao(): NotificationPostDao

    fun commentDao(): CommentDao

    fun replyDao(): ReplyDao

    fun locationDao(): LocationDao

    fun chatDao(): ChatDao

    fun messageDao(): MessageDao

    fun commentThreadDao(): CommentThreadDao

    fun replyThreadDao(): ReplyThreadDao

    /**
     * Of these DAOs, only ReportDao does not extend BaseDao. It has just a single-row insert that
     * ignores conflicts and no delete.
     */
    fun reportDao(): ReportDao

    fun pendingChatDao(): PendingChatDao

    /**
     * This DAO's clearInsert swaps out the whole cached timeline inside one transaction.
     */
    fun postTimelineDao(): PostTimelineDao

    fun blockDao(): BlockDao

}
