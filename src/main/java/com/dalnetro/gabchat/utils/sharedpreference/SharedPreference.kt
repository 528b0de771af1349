/*
 * Stores the app's settings, identity strings and rate-limit counters in one private
 * SharedPreferences file, reading each value on demand with a default when its key is missing.
 * Most writes use apply, which updates the in-memory values at once and writes to disk later. The
 * save methods for the mongo id, token and location id use commit, which finishes the disk write
 * before returning. Each isCan check reads and updates its own counter and timestamp keys on every
 * call, so calling one only to test it uses up an action.
 */
package com.dalnetro.gabchat.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences

import org.joda.time.DateTime

class SharedPreference(context: Context) : ISharedPreference {

    /**
     * Key names for the identity strings; the other keys are written inline in each accessor, so
     * renaming one means changing both its getter and its setter.
     */
    private val firebaseKey: String = "firebaseKey"
    private val mongoKey: String = "mongoKey"
    private val tokenKey: String = "tokenKey"
    private val locationIdKey: String = "locationIdKey"

    private val prefs: SharedPreferences = context.getSharedPreferences("com.dalnetro.gabchat", Context.MODE_PRIVATE)

    /**
     * Drops every key in this file. Afterwards loads return empty strings, counters read 0,
     * firstTime and the firstChat-style flags read true again, and the next isCan calls start new
     * cycles.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Stored under firebase_token, a different key from the firebaseKey used by saveFirebaseId and
     * loadFirebaseId, so the two values are kept apart.
     */
    override var firebaseToken: String
        get() = prefs.getString("firebase_token", "") ?: ""
        set(value) {
            prefs.edit().putString("firebase_token", value).apply()
        }

    override var silentMode: Boolean
        get() = prefs.getBoolean("silent_mode", false)
        set(value) {
            prefs.edit().putBoolean("silent_mode", value).apply()
        }

    override var nightMode: Boolean
        get() = prefs.getBoolean("night_mode", false)
        set(value) {
            prefs.edit().putBoolean("night_mode", value).apply()
        }

    override fun loadFirebaseId(): String {
        // getString returns a nullable value in Kotlin, so the elvis fallback keeps the result
        // non-null when the key is missing.
        return prefs.getString(firebaseKey, "") ?: ""
    }

    override fun loadMongoId(): String {
        return prefs.getString(mongoKey, "") ?: ""
    }

    override fun loadToken(): String {
        return prefs.getString(tokenKey, "") ?: ""
    }

    override fun saveFirebaseId(firebaseId: String) {
        prefs.edit().putString(firebaseKey, firebaseId).apply()
    }

    override fun saveMongoId(mongoId: String) {
        // commit writes to disk synchronously before returning, unlike the apply used by
        // saveFirebaseId; its boolean result is ignored.
        prefs.edit().putString(mongoKey, mongoId).commit()
    }

    override fun saveToken(token: String) {
        prefs.edit().putString(tokenKey, token).commit()
    }

    override fun saveLocationId(locationId: String) {
        prefs.edit().putString(locationIdKey, locationId).commit()
    }

    override fun loadLocationId(): String {
        return prefs.getString(locationIdKey, "") ?: ""
    }

    /**
     * Kept as a raw Long with default 0L; this class only stores it and never compares it to the
     * clock.
     */
    override var showDialogUntil: Long
        get() = prefs.getLong("show_dialog_until", 0L)
        set(value) {
            prefs.edit().putLong("show_dialog_until", value).apply()
        }

    /**
     * Defaults to true, so a new install or a cleared store reads as the first time until false is
     * written.
     */
    override var firstTime: Boolean
        get() = prefs.getBoolean("first_time", true)
        set(value) {
            prefs.edit().putBoolean("first_time", value).apply()
        }

    /**
     * Backs the daily quota in isCanAskChat, so setting it directly changes how many chat requests
     * remain today.
     */
    override var chatCount: Long
        get() = prefs.getLong("chat_count", 0L)
        set(value) {
            prefs.edit().putLong("chat_count", value).apply()
        }

    /**
     * Falls back to a fixed date string when nothing is stored, so the first call never matches
     * today and isCanAskChat takes the new-day branch.
     */
    private fun getCurrentChatDate(): String = prefs.getString("current_chat_date", "17/09/1995") ?: "17/09/1995"

    private fun setCurrentChatDate(data: String) {
        prefs.edit().putString("current_chat_date", data).apply()
    }

    /**
     * Allows a limited number of chat requests per local calendar day. On the first call of a day
     * it stores the date, sets the count to 1 and returns true. Later calls see counts 1, 2 and 3,
     * return true and raise the count to 4. The next call sees 4 > 3 and returns false until the
     * date changes, so four calls succeed per day.
     */
    override fun isCanAskChat(): Boolean {
        var result = false

        // Builds the day key as dd/MM/yyyy in the device's default time zone; matching is by
        // string equality, so the quota resets at local midnight.
        val now = DateTime.now().toLocalDateTime().toString("dd/MM/yyyy")

        if (getCurrentChatDate() == now) {
            if (chatCount > 3) {
                // A refused call leaves the count unchanged.
                result = false
            } else {
                result = true
                chatCount = chatCount + 1
            }
        } else {
            result = true
            setCurrentChatDate(now)
            chatCount = 1
        }

        return result
    }

    private fun getLastTimePost(): Long {
        return prefs.getLong("last_time_post", 0L)
    }

    private fun setLastTimePost(time: Long) {
        prefs.edit().putLong("last_time_post", time).apply()
    }

    private fun getCountTimePost(): Long {
        return prefs.getLong("count_time_post", 0L)
    }

    private fun setCountTimePost(count: Long) {
        prefs.edit().putLong("count_time_post", count).apply()
    }

    /**
     * Lets posts through at any pace until the stored count exceeds 18, then refuses them until
     * one minute after the post that crossed the limit. Starting from 0, calls raise the count
     * from 1 to 19 and all return true, and the 19th also stores its time. A 20th call within that
     * minute returns false. The first call after the minute returns true and resets the count to
     * 1, so 19 posts pass in each cycle.
     */
    override fun isCanPost(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimePost() > 18) {
            // The current time must be strictly after the stored time plus one minute; a call at
            // exactly that instant is still refused.
            if (nowTime > DateTime(getLastTimePost()).plusMinutes(1).millis) {
                result = true
                setCountTimePost(1)
                setLastTimePost(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            // apply updates the in-memory value at once, so the check that follows reads back the
            // incremented count.
            setCountTimePost(getCountTimePost() + 1)
            // Stores the time only on the call that first pushes the count past the limit, which
            // starts the pause.
            if (getCountTimePost() > 18) {
                setLastTimePost(nowTime)
            }
        }

        return result
    }

    private fun getLastTimeThread(): Long {
        return prefs.getLong("last_time_thread", 0L)
    }

    private fun setLastTimeThread(time: Long) {
        prefs.edit().putLong("last_time_thread", time).apply()
    }

    private fun getCountTimeThread(): Long {
        return prefs.getLong("count_time_thread", 0L)
    }

    private fun setCountTimeThread(count: Long) {
        prefs.edit().putLong("count_time_thread", count).apply()
    }

    /**
     * Same scheme as isCanPost with a limit of 8: nine threads pass in each cycle, then a
     * one-minute pause counted from the ninth.
     */
    override fun isCanThread(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimeThread() > 8) {
            if (nowTime > DateTime(getLastTimeThread()).plusMinutes(1).millis) {
                result = true
                setCountTimeThread(1)
                setLastTimeThread(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            setCountTimeThread(getCountTimeThread() + 1)
            if (getCountTimeThread() > 8) {
                setLastTimeThread(nowTime)
            }
        }

        return result
    }

    private fun getLastTimeComment(): Long {
        return prefs.getLong("last_time_comment", 0L)
    }

    private fun setLastTimeComment(time: Long) {
        prefs.edit().putLong("last_time_comment", time).apply()
    }

    private fun getCountTimeComment(): Long {
        return prefs.getLong("count_time_comment", 0L)
    }

    private fun setCountTimeComment(count: Long) {
        prefs.edit().putLong("count_time_comment", count).apply()
    }

    /**
     * Same scheme with a limit of 100: 101 comments pass before a one-minute pause.
     */
    override fun isCanComment(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimeComment() > 100) {
            if (nowTime > DateTime(getLastTimeComment()).plusMinutes(1).millis) {
                result = true
                setCountTimeComment(1)
                setLastTimeComment(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            setCountTimeComment(getCountTimeComment() + 1)
            if (getCountTimeComment() > 100) {
                setLastTimeComment(nowTime)
            }
        }

        return result
    }

    private fun getLastTimeCommentThread(): Long {
        return prefs.getLong("last_time_comment_thread", 0L)
    }

    private fun setLastTimeCommentThread(time: Long) {
        prefs.edit().putLong("last_time_comment_thread", time).apply()
    }

    private fun getCountTimeCommentThread(): Long {
        return prefs.getLong("count_time_comment_thread", 0L)
    }

    private fun setCountTimeCommentThread(count: Long) {
        prefs.edit().putLong("count_time_comment_thread", count).apply()
    }

    /**
     * Limit of 8 and a one-minute pause as in isCanThread, but kept under separate keys, so
     * threads and comments on threads do not share a quota.
     */
    override fun isCanCommentThread(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimeCommentThread() > 8) {
            if (nowTime > DateTime(getLastTimeCommentThread()).plusMinutes(1).millis) {
                result = true
                setCountTimeCommentThread(1)
                setLastTimeCommentThread(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            setCountTimeCommentThread(getCountTimeCommentThread() + 1)
            if (getCountTimeCommentThread() > 8) {
                setLastTimeCommentThread(nowTime)
            }
        }

        return result
    }

    private fun getLastTimeReply(): Long {
        return prefs.getLong("last_time_reply", 0L)
    }

    private fun setLastTimeReply(time: Long) {
        prefs.edit().putLong("last_time_reply", time).apply()
    }

    private fun getCountTimeReply(): Long {
        return prefs.getLong("count_time_reply", 0L)
    }

    private fun setCountTimeReply(count: Long) {
        prefs.edit().putLong("count_time_reply", count).apply()
    }

    /**
     * Limit of 100 as in isCanComment, but the pause lasts two minutes from the 101st reply.
     */
    override fun isCanReply(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimeReply() > 100) {
            // Two minutes here, against one minute in the post, thread and comment checks.
            if (nowTime > DateTime(getLastTimeReply()).plusMinutes(2).millis) {
                result = true
                setCountTimeReply(1)
                setLastTimeReply(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            setCountTimeReply(getCountTimeReply() + 1)
            if (getCountTimeReply() > 100) {
                setLastTimeReply(nowTime)
            }
        }

        return result
    }

    private fun getLastTimeReplyThread(): Long {
        return prefs.getLong("last_time_reply_thread", 0L)
    }

    private fun setLastTimeReplyThread(time: Long) {
        prefs.edit().putLong("last_time_reply_thread", time).apply()
    }

    private fun getCountTimeReplyThread(): Long {
        return prefs.getLong("count_time_reply_thread", 0L)
    }

    private fun setCountTimeReplyThread(count: Long) {
        prefs.edit().putLong("count_time_reply_thread", count).apply()
    }

    /**
     * Limit of 20 with a two-minute pause: 21 replies on threads pass in each cycle.
     */
    override fun isCanReplyThread(): Boolean {
        var result = false
        val now = DateTime.now()
        val nowTime = now.millis

        if (getCountTimeReplyThread() > 20) {
            if (nowTime > DateTime(getLastTimeReplyThread()).plusMinutes(2).millis) {
                result = true
                setCountTimeReplyThread(1)
                setLastTimeReplyThread(nowTime)
            } else {
                result = false
            }
        } else {
            result = true
            setCountTimeReplyThread(getCountTimeReplyThread() + 1)
            if (getCountTimeReplyThread() > 20) {
                setLastTimeReplyThread(nowTime)
            }
        }

        return result
    }

    /**
     * Defaults to true, as do firstPost and firstThread, until false is written.
     */
    override var firstChat: Boolean
        get() = prefs.getBoolean("firstChat", true)
        set(value) {
            // The outer apply is Kotlin's scope function on the editor; the inner apply() takes no
            // block, so it resolves to the editor's own asynchronous write.
            prefs.edit().apply(){
                putBoolean("firstChat", value)
                apply()
            }
        }

    override var firstPost: Boolean
        get() = prefs.getBoolean("firstPost", true)
        set(value) {
            prefs.edit().apply(){
                putBoolean("firstPost", value)
                apply()
            }
        }

    override var firstThread: Boolean
        get() = prefs.getBoolean("firstThread", true)
        set(value) {
            prefs.edit().apply(){
                putBoolean("firstThread", value)
                apply()
            }
        }
}
