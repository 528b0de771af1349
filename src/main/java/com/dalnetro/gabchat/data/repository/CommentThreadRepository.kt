/*
 * Keeps comment threads in the local database in step with the server. Reads go straight to the
 * DAO. sync, create and delete each build a header, call CommentThreadApi on the IO dispatcher,
 * unwrap the reply with handleResponseCoroutine, then write the result through the DAO. Fetched
 * and newly created comments have phone-number-like digit runs and blocked words masked before
 * storage, so the database holds only masked text.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.network.CommentThreadApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CommentThreadRepository(
    private val commentThreadApi: CommentThreadApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {
    fun loadComment(postId: String, offset: Int) =
        appDatabase.commentThreadDao().find(postId, offset)

    fun loadComment(postId: String) =
        appDatabase.commentThreadDao().findAll(postId)

    /**
     * The thread id travels as a "threaduid" header rather than in a body.
     */
    suspend fun sync(threadId: String): Unit = withContext(Dispatchers.IO) {
        val header = headerBuilder
            .create()
            .addDefault()
            .add("threaduid", threadId)
            .build()
        val init = commentThreadApi.load(header).handleResponseCoroutine()

        // Mask phone numbers, then blocked words
        val list = init.map {
            // Separators and a leading country code are optional, so "+1 (555) 123-4567" and a
            // bare "5551234567" both become "***-****-****-****".
            it.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
                .replace(it.message, "***-****-****-****")
            it
        }.map {
            it.message = it.message.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
            it
        }

        // Deleting the thread's rows before inserting makes the server list replace the local
        // copy. An empty server list leaves the thread empty locally.
        appDatabase.commentThreadDao().deleteComment(threadId)
        appDatabase.commentThreadDao().insert(list)
    }

    suspend fun deleteComment(commentId: String, threadId: String) = withContext(Dispatchers.IO) {
        val header = headerBuilder
            .create()
            .addDefault()
            .build()
        val json = JsonObject()
        json.addProperty("thread_uid", threadId)
        json.addProperty("comment_id", commentId)

        // The ids go in a JSON body, not in headers as in sync and report.
        val response = commentThreadApi.delete(header, json.toString()).handleResponseCoroutine()
        // The local row is removed with the object the server returned, and only after the remote
        // call has returned.
        appDatabase.commentThreadDao().delete(response)
        response
    }

    suspend fun create(
        threadId: String,
        uid: String,
        message: String,
        sticker: String,
        profile: String,
        nickname: String
    ) = withContext(Dispatchers.IO) {
        val header = headerBuilder
            .create()
            .addDefault()
            .build()

        val json = JsonObject()
        json.addProperty("thread_uid", threadId)
        json.addProperty("uid", uid)
        json.addProperty("nickname", nickname)
        json.addProperty("profile", profile)
        json.addProperty("message", message)
        json.addProperty("sticker", sticker)

        val response = commentThreadApi.insert(header, json.toString()).handleResponseCoroutine()
        // Mask phone numbers, then blocked words
        response.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
            .replace(response.message, "***-****-****-****")
        // Masking runs before the insert, so both the stored row and the returned value hold the
        // masked message.
        response.message = response.message.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
        appDatabase.commentThreadDao().insert(response)
        response
    }

    fun findLocalSingle(id: String) = appDatabase.commentThreadDao().findSingle(id)

    /**
     * report comment
     */
    suspend fun report(contentId: String, category: Int) = withContext(Dispatchers.IO) {
        val header = headerBuilder
            .create()
            .addDefault()
            .add("content", contentId)
            .add("category", category)
            .build()
        val response = commentThreadApi.report(header).handleResponseCoroutine()

        // The report result is only logged, so callers get Unit back.
        Timber.i("Report with Result ${response.value}")
    }
}
