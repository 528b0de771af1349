/*
 * Keeps a local database copy of the replies to a comment in step with a remote reply API. Reads
 * come only from the local DAO. Sync, insert and delete call the API with headers from the header
 * builder, unwrap the result through handleResponseCoroutine, then apply the change to the DAO.
 * Sync and insert mask phone-like numbers and blocked words before storing, so the local rows hold
 * the cleaned text.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.network.ReplyApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import com.dalnetro.gabchat.utils.replaceMultiple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReplyRepository(
    private val replyApi: ReplyApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {

    /**
     * No network call here, so replies only show up after sync or insert has stored them.
     */
    suspend fun load(commentId: String, offset: Int): List<Reply> = withContext(Dispatchers.IO) {
        appDatabase.replyDao().find(commentId, offset)
    }

    suspend fun sync(postId: String, commentId: String) {
        withContext(Dispatchers.IO) {
            val headers =
                headerBuilder.create().addDefault().add("postid", postId).add("commentid", commentId).build()

            // mask phone numbers in message
            val listReplies = handleResponseCoroutine(replyApi.load(headers)).map { reply ->
                reply.message = "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex()
                    .replace(reply.message, "***-****-****-****")
                // The map changes each reply in place and returns the same object. For example,
                // "555.123.4567" matches the groups 555, 123 and 4567, and the whole match becomes
                // the fixed mask.
                reply
            }

            // remove inappropriate words from message
            val filteredReplies = listReplies.map { reply ->
                reply.message = replaceMultiple(reply.message, *Global.BLOCK_WORD.toTypedArray())
                reply
            }

            // The old rows for commentId are removed only after the fetch and filtering have
            // finished. The local set is then replaced as a whole, so replies that are gone on the
            // server don't stay behind.
            appDatabase.replyDao().deleteReply(commentId)
            appDatabase.replyDao().insert(filteredReplies)
            filteredReplies
        }
    }

    suspend fun delete(commentId: String, replyId: String): Reply = withContext(Dispatchers.IO) {
        val headers =
            headerBuilder.create().addDefault().build()
        val body = JsonObject().apply {
            addProperty("comment_id", commentId)
            addProperty("reply_id", replyId)
        }
        val deletedReply = handleResponseCoroutine(
            replyApi.delete(
                headers, body.toString()
            )
        )
        // The row removed is the reply the server returns, not one built from the arguments.
        appDatabase.replyDao().delete(deletedReply)
        deletedReply
    }

    suspend fun insert(uid: String, postId: String, commentId: String, message: String, sticker: String): Reply = withContext(
        Dispatchers.IO
    ) {
        val headers =
            headerBuilder.create().addDefault().build()
        val body = JsonObject().apply {
            addProperty("post_id", postId)
            addProperty("comment_id", commentId)
            addProperty("uid", uid)
            addProperty("message", message)
            addProperty("sticker", sticker)
        }
        // Applies the same two cleaning steps as sync, in the same order: phone masking first,
        // then blocked words.
        val reply = handleResponseCoroutine(replyApi.insert(headers, body.toString())).apply {
            this.message = "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex()
                .replace(this.message, "***-****-****-****")
            this.message = replaceMultiple(this.message, *Global.BLOCK_WORD.toTypedArray())
        }
        appDatabase.replyDao().insert(reply)
        reply
    }

    suspend fun report(contentId: String, category: Int) = withContext(Dispatchers.IO) {
        // The report goes only in headers, with no body, and its result is just logged.
        val headers =
            headerBuilder.create().addDefault().add("content", contentId).add("category", category).build()
        val response = handleResponseCoroutine(replyApi.report(headers))
        Timber.i("Report with Result ${response.value}")
    }
}
