/*
 * Keeps a post's comments in the local database in step with a remote comment API. Each network
 * method runs on the IO dispatcher, builds headers through the header builder, unwraps the
 * response with handleResponseCoroutine, then mirrors the result into the comment DAO. Messages
 * from sync and create have phone-number patterns masked and block words replaced before they are
 * stored.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.network.CommentApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import com.dalnetro.gabchat.utils.replaceMultiple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CommentRepository(
  private val commentApi: CommentApi,
  private val appDatabase: IAppDatabase,
  private val headerBuilder: IHeaderBuilder
) {

  /**
   * Unlike the other methods, this one does not switch to the IO dispatcher, so it runs on the
   * caller's thread.
   */
  fun findLocalSingle(id: String): Comment? {
    return appDatabase.commentDao().findSingle(id)
  }

  suspend fun loadComment(postId: String, offset: Int): List<Comment> {
    return withContext(Dispatchers.IO) {
      appDatabase.commentDao().find(postId, offset)
    }
  }

  suspend fun sync(postId: String) {
    withContext(Dispatchers.IO) {
      val headers = headerBuilder.create().addDefault().add("postuid", postId).build()
      val response = commentApi.load(headers)
      // Masking runs before block-word replacement, so block words are matched against the masked
      // text. For example, "call 555-123-4567" becomes "call ***-****-****-****".
      val body = handleResponseCoroutine(response)
        .map {
          // Mask phone numbers in the message
          it.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
            .replace(it.message, "***-****-****-****")
          it
        }.map {
          it.message = replaceMultiple(it.message, *Global.BLOCK_WORD.toTypedArray())
          it
        }
      // The post's old rows are cleared before the fetched list is inserted, so comments missing
      // from the response do not remain locally.
      appDatabase.commentDao().deleteComment(postId)
      appDatabase.commentDao().insert(body)
    }
  }

  suspend fun deleteComment(commentId: String, postId: String): Comment {
    return withContext(Dispatchers.IO) {
      val headers = headerBuilder
        .create()
        .addDefault()
        .build()
      val jsonBody = JsonObject()
      jsonBody.addProperty("comment_id", commentId)
      jsonBody.addProperty("post_id", postId)
      val response = commentApi.delete(headers, jsonBody.toString())
      val comment = handleResponseCoroutine(response)
      // The row to remove is the comment the server returned, not a record looked up locally by
      // commentId.
      appDatabase.commentDao().delete(comment)
      return@withContext comment
    }
  }

  suspend fun create(postId: String, uid: String, message: String, sticker: String): Comment {
    return withContext(Dispatchers.IO) {
      val headers = headerBuilder
        .create()
        .addDefault()
        .build()
      val jsonBody = JsonObject()
      jsonBody.addProperty("post_uid", postId)
      jsonBody.addProperty("uid", uid)
      jsonBody.addProperty("message", message)
      jsonBody.addProperty("sticker", sticker)
      // The server receives the unfiltered message; masking below changes only the copy that is
      // stored locally and returned.
      val response = commentApi.insert(headers, jsonBody.toString())
      val comment = handleResponseCoroutine(response)
      // Mask phone numbers in the message
      comment.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
        .replace(comment.message, "***-****-****-****")
      comment.message = replaceMultiple(comment.message, *Global.BLOCK_WORD.toTypedArray())
      appDatabase.commentDao().insert(comment)
      return@withContext comment
    }
  }

  suspend fun report(contentId: String, category: Int) {
    return withContext(Dispatchers.IO) {
      val headers =
        headerBuilder.create().addDefault().add("content", contentId).add("category", category)
          .build()
      // The report result is only logged, and nothing is written to the database.
      val result = handleResponseCoroutine<StringResponse>(commentApi.report(headers)).value
      Timber.i("Report with Result $result")
    }
  }
}
