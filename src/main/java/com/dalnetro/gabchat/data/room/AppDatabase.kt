/*
 * Defines the Room database of eight tables and six views and hands out one lazily built instance
 * per process. Callers reach the DAOs through the IAppDatabase accessors, which Room implements
 * for this abstract class. TypeConverter lets sticker lists be stored as strings, and
 * clearDatabase empties every table through Room's clearAllTables.
 */
package com.dalnetro.gabchat.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.Location
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.model.PostTimeline
import com.dalnetro.gabchat.data.model.Profile
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.model.User

/**
 * The schema is at version 1 and is not exported. Changing these entities or views without raising
 * the version or adding a migration makes Room refuse to open an existing database file.
 */
@Database(
    entities = [ItemSticker::class, User::class, StickerUser::class, StickerDetails::class, NotificationThread::class, NotificationPost::class, Location::class, Chat::class],
    views = [Thread::class, PostTimeline::class, Profile::class, Sticker::class, Message::class, PendingChat::class],
    version = 1,
    exportSchema = false
)

@TypeConverters(TypeConverter::class)
abstract class AppDatabase : RoomDatabase(), IAppDatabase {


    companion object {

        /**
         * Volatile, so a thread that reads the field outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {

            // Double-checked locking. The outer test skips the lock once the database exists, and
            // the inner test stops a thread that waited on the lock from building a second one.
            if (instance == null) {
                synchronized(AppDatabase::class) {
                    // The application context is used so the singleton never keeps an Activity
                    // alive.
                    if (instance == null) instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "gabut-baru.db"
                    ).build()
                }
            }

            if (instance == null)
                throw Exception("AppDatabase Instance Failed")

            return instance!!
        }

    }

    /**
     * Removes the rows from every table but keeps the schema. Room rejects this call on the main
     * thread.
     */
    override fun clearDatabase() {
        clearAllTables()
    }

}
