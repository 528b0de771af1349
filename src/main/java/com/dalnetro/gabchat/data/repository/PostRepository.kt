package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.network.TimelineApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Wraps TimelineApi calls and mirrors their results into the local post table, the same way
 * ThreadRepository does for threads. Every suspend method moves to Dispatchers.IO, and a failed
 * call leaves the cache untouched.
 */
class PostRepository(
    private val timelineApi: TimelineApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {

    suspend fun createPost(
        uid: String,
        from: String,
        to: String,
        silentMode: Boolean,
        message: String,
        prangkoId: String,
        locationId: String,
        stickerId: String,
        category: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        bodyObj.addProperty("uid", uid)
        bodyObj.addProperty("from", from)
        bodyObj.addProperty("to", to)
        bodyObj.addProperty("silent", silentMode)
        bodyObj.addProperty("message", message)
        bodyObj.addProperty("prangko", prangkoId)
        bodyObj.addProperty("location", locationId)
        bodyObj.addProperty("sticker", stickerId)
        bodyObj.addProperty("category", category)
        val body = bodyObj.toString()
        val response = timelineApi.createPost(headers, body)
        val result = handleResponseCoroutine(response)
        appDatabase.postDao().insert(result)
        result
    }

    suspend fun deletePost(postId: String) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        // The post id goes under the "uid" key, as it does in changeLike.
        bodyObj.addProperty("uid", postId)
        val body = bodyObj.toString()
        val response = timelineApi.deletePost(headers, body)
        val result = handleResponseCoroutine(response)
        // This removes the Post the server returns, not a row looked up by postId.
        appDatabase.postDao().delete(result)
        result
    }

    /**
     * Null when the post was never cached. This is not switched to Dispatchers.IO, so the lookup
     * runs on the calling thread.
     */
    fun findLocalSingle(id: String): Post? {
        return appDatabase.postDao().findSingle(id)
    }

    suspend fun changeLike(postId: String) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        bodyObj.addProperty("uid", postId)
        val body = bodyObj.toString()
        val response = timelineApi.changeLike(headers, body)
        val result = handleResponseCoroutine(response)
        // The server's updated copy is written back, so the cache holds its returned state.
        appDatabase.postDao().insert(result)
        result
    }

    suspend fun loadLatestPost(
        categoryName: String?,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        // The paging offset is sent as a header.
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName ?: "")
            .add("offset", offset)
            .build()
        val response = timelineApi
            .loadLatestPost(headers)
        cache(handleResponseCoroutine(response))
    }

    suspend fun loadLatestPopular(
        categoryName: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .build()
        val response = timelineApi
            .loadLatestPopular(headers)
        cache(handleResponseCoroutine(response))
    }

    suspend fun loadUserPost(
        categoryName: String,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .add("offset", offset)
            .build()
        val response = timelineApi
            .loadUserPost(headers)
        cache(handleResponseCoroutine(response))
    }

    suspend fun loadLocationPost(
        categoryName: String,
        locationId: String,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .add("offset", offset)
            .add("location", locationId)
            .build()
        val response = timelineApi
            .loadLocationPost(headers)
        cache(handleResponseCoroutine(response))
    }

    suspend fun loadEditorChoice(
        categoryName: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .build()
        val response = timelineApi
            .loadEditorChoice(headers)
        cache(handleResponseCoroutine(response))
    }

    /**
     * The posts the user loves. The server takes no category or offset here, so the whole list
     * comes back at once.
     */
    suspend fun loadLoveLegacy() = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .build()
        val response = timelineApi
            .loadLove(headers)
        cache(handleResponseCoroutine(response))
    }

    /**
     * Returns Unit. The report outcome is only logged and nothing is cached.
     */
    suspend fun report(contentId: String, category: Int) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("content", contentId)
            .add("category", category)
            .build()
        val response = timelineApi
            .report(headers)
        val handledResponse: StringResponse = handleResponseCoroutine(response)
        Timber.i("Report with Result ${handledResponse.value}")
    }

    /**
     * Posts flagged as deleted by the server are removed from the local cache; the rest get phone
     * numbers and blocked words masked in the message, are cached and returned.
     */
    private fun cache(handledResponse: List<Post>): MutableList<Post> {
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.postDao().delete(it) }

        return handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                // Mask phone numbers, then blocked words
                it.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
                    .replace(it.message, "***-****-****-****")
                it.message = it.message.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
                it
            }
            .toMutableList()
            .also { appDatabase.postDao().insert(it) }
    }
}
