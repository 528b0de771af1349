/*
 * Keeps a local Room cache of reply threads in step with a remote API, running every database and
 * network call on the IO dispatcher. Reads come only from the cache through load, while sync,
 * insert and delete call the API with headers from the header builder and then write the unwrapped
 * result into the DAO. Text from sync and insert is masked before it is stored, so the cache holds
 * filtered messages. report touches only the network.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.network.ReplyThreadApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReplyThreadRepository(
	private val replyThreadApi: ReplyThreadApi,
	private val appDatabase: IAppDatabase,
	private val headerBuilder: IHeaderBuilder
) {

	/**
	 * Pages through cached replies for a story by offset. No network request is made, so results
	 * reflect the last sync or insert.
	 */
	suspend fun load(storyId: String, offset: Int): List<ReplyThread> {
		Timber.i("Load data from $storyId with offset $offset")
		return withContext(Dispatchers.IO) {
			val data = appDatabase.replyThreadDao().find(storyId, offset)
			// onEach logs each reply and returns the same list unchanged.
			data.onEach { reply ->
				Timber.i("${reply.nicknameName} - ${reply.message} - ${reply.id}")
			}
		}
	}

	/**
	 * The thread and story ids travel as headers rather than in a body.
	 */
	suspend fun sync(threadId: String, storyId: String) {
		withContext(Dispatchers.IO) {
			val response = replyThreadApi.load(
				header = headerBuilder.create()
					.addDefault()
					.add("threaduid", threadId)
					.add("storyuid", storyId)
					.build()
			)

			// Mask phone numbers, then blocked words, before caching
			var message = handleResponseCoroutine(response)
				.map { item ->
					item.message = item
						.message
						.replace(
							"(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex(),
							"***-****-****-****"
						)
					// Each item is mutated in place and passed on, so the blocked-word pass below
					// works on the already masked text.
					item
				}.map { item ->
					item.message = item
						.message
						.replaceMultiple(
							*Global.BLOCK_WORD.toTypedArray()
						)
					item
				}
			Timber.i("Insert sync data to $storyId")
			// fresh is given the story id along with the whole masked list.
			appDatabase.replyThreadDao()
				.fresh(storyId, message)
		}
	}

	suspend fun delete(threadId: String, replyId: String, storyId: String): ReplyThread {
		return withContext(Dispatchers.IO) {
			val response = replyThreadApi.delete(
				header = headerBuilder.create()
					.addDefault()
					.build(),
				body = JsonObject().apply {
					addProperty("reply_id", replyId)
					addProperty("story_id", storyId)
					addProperty("thread_uid", threadId)
				}.toString()
			)

			// The local row is removed only after the response is handled, using the item the
			// server returned.
			handleResponseCoroutine(response).also { item ->
				appDatabase.replyThreadDao().delete(item)
			}
		}
	}

	suspend fun insert(uid: String, threadId: String, storyId: String, message: String, sticker: String): ReplyThread {
		return withContext(Dispatchers.IO) {
			val response = replyThreadApi.insert(
				header = headerBuilder.create()
					.addDefault()
					.build(),
				body = JsonObject().apply {
					addProperty("thread_uid", threadId)
					addProperty("story_uid", storyId)
					addProperty("uid", uid)
					addProperty("message", message)
					addProperty("sticker", sticker)
				}.toString()
			)

			// Mask phone numbers, then blocked words, before caching
			handleResponseCoroutine(response).also { item ->
				item.message = item
					.message
					.replace(
						"(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex(),
						"***-****-****-****"
					)
				item.message = item
					.message
					.replaceMultiple(
						*Global.BLOCK_WORD.toTypedArray()
					)
				Timber.i("Insert data to $storyId")
				// The cached copy holds the masked message, not the text the caller sent.
				appDatabase.replyThreadDao().insert(item)
			}
		}
	}

	suspend fun report(contentId: String, category: Int) {
		return withContext(Dispatchers.IO) {
			val response = replyThreadApi.report(
				header = headerBuilder.create()
					.addDefault()
					.add("content", contentId)
					.add("category", category)
					.build()
			)

			handleResponseCoroutine(response).also {
				// Nothing is cached for a report. The result value is only logged.
				Timber.i("Report with Result ${it.value}")
			}
		}
	}
}
