/*
 * Fetches chat threads from the server through ThreadApi and keeps the local database in step with
 * what comes back. Each network method builds headers from a fresh IHeaderBuilder chain starting
 * with addDefault, runs the call on Dispatchers.IO, passes the response through
 * handleResponseCoroutine and casts the result to the type it expects. Single-thread calls insert
 * or delete the Thread the server returns. List loads first delete the threads the server flags
 * with deleteCode. They then fill in blank nickname and location names, trim messages, insert the
 * rest and return that cleaned list. findLocalSingle and loadLoveLegacy only read the local
 * database.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.network.ThreadApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Each method starts a new header chain with create(), so headers built for one call are not
 * reused by another.
 */
class ThreadRepository(
    private val threadApi: ThreadApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {

    /**
     * Sends every argument in a JSON string body, with categoryName under the key "category". What
     * gets cached and returned is the Thread the server sends back, not an object built from these
     * arguments.
     */
    suspend fun createThread(
        uid: String,
        title: String,
        silent: Boolean,
        message: String,
        prangko: String,
        location: String,
        nickname: String,
        profile: String,
        categoryName: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        bodyObj.addProperty("uid", uid)
        bodyObj.addProperty("title", title)
        bodyObj.addProperty("silent", silent)
        bodyObj.addProperty("message", message)
        bodyObj.addProperty("prangko", prangko)
        bodyObj.addProperty("location", location)
        bodyObj.addProperty("nickname", nickname)
        bodyObj.addProperty("profile", profile)
        bodyObj.addProperty("category", categoryName)
        val body = bodyObj.toString()
        val postResponse = threadApi.createPost(headers, body)
        // The cast throws ClassCastException if handleResponseCoroutine yields anything other than
        // a Thread, and in that case nothing is inserted.
        val result = handleResponseCoroutine(postResponse) as Thread
        appDatabase.threadDao().insert(result)
        // This is the last expression of withContext, so the caller receives the same object that
        // was just inserted.
        result
    }

    /**
     * The thread id is sent under the key "uid". The object passed to delete is the server's
     * response, not a row looked up locally by threadId.
     */
    suspend fun deleteThread(threadId: String) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        bodyObj.addProperty("uid", threadId)
        val body = bodyObj.toString()
        val postResponse = threadApi.deletePost(headers, body)
        val result = handleResponseCoroutine(postResponse) as Thread
        appDatabase.threadDao().delete(result)
        result
    }

    /**
     * Reads the cache only, with no dispatcher switch, so the query runs on whatever thread the
     * caller uses; a null result means no cached thread matched.
     */
    fun findLocalSingle(id: String): Thread? {
        return appDatabase.threadDao().findSingle(id)
    }

    /**
     * Like deleteThread, this sends the id as "uid". The returned thread, carrying the like state
     * the server now reports, is inserted into the cache.
     */
    suspend fun changeLike(threadId: String) = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault().build()
        val bodyObj = JsonObject()
        bodyObj.addProperty("uid", threadId)
        val body = bodyObj.toString()
        val response = threadApi.changeLike(headers, body)
        val result = handleResponseCoroutine(response) as Thread
        appDatabase.threadDao().insert(result)
        result
    }

    suspend fun loadLatest(
        categoryName: String,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        // offset and category both travel as headers, not in a body or query.
        val headers = headerBuilder.create()
            .addDefault()
            .add("category", categoryName)
            .add("offset", offset)
            .build()
        val response = threadApi
            .loadLatestPost(headers)
        // The generic cast checks only that the value is a List; a wrong element type fails later,
        // when an element is read as a Thread.
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        // Flagged threads are filtered out again here, so the returned list and the insert hold
        // only live threads. A response made only of flagged threads yields an empty list and an
        // empty insert. The second copy trims message, so "  hi \n" becomes "hi".
        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                // Inside apply, it still names the original element while the assignments go to
                // the copy. A thread with nicknameName "" gets the placeholder, while one with
                // "abc" keeps "abc"; locationName is handled the same way.
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map { it.copy().apply { message = it.message.trim() } }
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * Takes no category or offset: only the default headers go out, and the whole returned list is
     * reconciled with the cache.
     */
    suspend fun loadLoveSync() = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .build()
        val response = threadApi
            .loadLove(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        // As in the other list loads, deleted threads are left out and the rest are normalised
        // before they are cached.
        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map { it.copy().apply { message = it.message.trim() } }
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * Reads a page of cached threads at offset straight from the DAO, with no network call and no
     * dispatcher switch.
     */
    fun loadLoveLegacy(offset: Int): List<Thread> {
        return appDatabase.threadDao().findLoveLegacy(offset)
    }

    /**
     * Same flow as loadLatest but with no offset header, so each call fetches a single batch per
     * category.
     */
    suspend fun loadLatestPopular(
        categoryName: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .build()
        val response = threadApi
            .loadLatestPopular(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map { it.copy().apply { message = it.message.trim() } }
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * Adds four mapping steps, each taking and returning a thread. The two BlockWords functions
     * run on the normalised copy before message is trimmed. The two MaskPhone functions run after
     * the trim, so they see the trimmed text.
     */
    suspend fun loadUser(
        categoryName: String,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .add("offset", offset)
            .build()
        val response = threadApi
            .loadUserPost(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map(LoadUserBlockWordsInMessage).map(LoadUserBlockWordsInTitle)
            .map { it.copy().apply { message = it.message.trim() } }
            .map(LoadUserMaskPhoneInMessage).map(LoadUserMaskPhoneInTitle)
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    suspend fun loadLocationPost(
        categoryName: String,
        locationId: String,
        offset: Int
    ) = withContext(Dispatchers.IO) {
        // The location id is sent under "location" next to category and offset.
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .add("offset", offset)
            .add("location", locationId)
            .build()
        val response = threadApi
            .loadLocationPost(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        // Only one extra step, LocationPostBlockWordsInMessage, runs here, before trimming; titles
        // get no extra mapping in this load.
        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map(LocationPostBlockWordsInMessage)
            .map { it.copy().apply { message = it.message.trim() } }
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * Sends only category, with no offset; otherwise the flow matches loadLatestPopular.
     */
    suspend fun loadEditorChoice(
        categoryName: String
    ) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("category", categoryName)
            .build()
        val response = threadApi
            .loadEditorChoice(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map { it.copy().apply { message = it.message.trim() } }
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * The search text travels as the "title" header. Results go through the same four extra steps
     * as loadUser, in the same order, and are cached like any other load, so search hits also land
     * in the local store.
     */
    suspend fun searchThread(title: String) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("title", title)
            .build()
        val response = threadApi
            .searchThread(headers)
        val handledResponse = handleResponseCoroutine(response) as List<Thread>

        // Threads flagged as deleted by the server are removed from the local cache
        handledResponse
            .filter { it.deleteCode }
            .forEach { appDatabase.threadDao().delete(it) }

        handledResponse
            .asSequence()
            .filter { it.deleteCode.not() }
            .map {
                it.copy().apply {
                    nicknameName = if (it.nicknameName.isEmpty()) "Anak Ayam" else it.nicknameName
                    locationName = if (it.locationName.isEmpty()) "Planet Bumi" else it.locationName
                }
            }
            .map(SearchThreadBlockWordsInMessage).map(SearchThreadBlockWordsInTitle)
            .map { it.copy().apply { message = it.message.trim() } }
            .map(SearchThreadMaskPhoneInMessage).map(SearchThreadMaskPhoneInTitle)
            .toList()
            .also { appDatabase.threadDao().insert(it) }
    }

    /**
     * Sends the content id and the numeric category as headers. Nothing is cached: the handled
     * StringResponse is only logged, so the function returns Unit.
     */
    suspend fun report(contentId: String, category: Int) = withContext(Dispatchers.IO) {
        val headers = headerBuilder
            .create()
            .addDefault()
            .add("content", contentId)
            .add("category", category)
            .build()
        val response = threadApi
            .report(headers)
        // The cast throws if the handled value is not a StringResponse, and then nothing is
        // logged.
        val handledResponse = handleResponseCoroutine(response) as StringResponse
        Timber.i("Report with Result ${handledResponse.value}")
    }

}
