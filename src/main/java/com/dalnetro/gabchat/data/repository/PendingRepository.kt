/*
 * Manages pending chat requests: it fetches them from a remote API, masks phone numbers and
 * blocked words in their intro text, and caches them in the local database filtered by
 * headerBuilder.mongo. Each remote method switches to Dispatchers.IO, builds a header with
 * headerBuilder.create().addDefault().build(), sends a JSON body as a string and passes the
 * response to handleResponseCoroutine. Local reads return either plain lists or LiveData for the
 * receiver or sender side. loadReceiver and loadSender refresh the cache by deleting that side's
 * rows and inserting the cleaned list. The accept, reject and add methods send actions and return
 * a StringResponse.
 */
package com.dalnetro.gabchat.data.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.network.PendingApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PendingRepository(
    private val pendingApi: PendingApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {


    /**
     * Sends the id under the key "id", while the chat lookups below send their identifier under
     * "uid".
     */
    suspend fun loadSingleRemote(id: String): PendingChat =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("id", id)
            }.toString()

            val response =
                pendingApi.loadSingle(header, body)
            return@withContext handleResponseCoroutine(response)
        }

    /**
     * Not a suspend function and does not switch dispatchers, so the query runs on whatever thread
     * the caller uses, unlike the remote methods.
     */
    fun loadReceiverLocal(): List<PendingChat> =
        appDatabase.pendingChatDao().loadReceiver(headerBuilder.mongo)

    fun loadSenderLocal(): List<PendingChat> =
        appDatabase.pendingChatDao().loadSender(headerBuilder.mongo)


    suspend fun loadChatSingleRemote(uidChat: String): Chat =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("uid", uidChat)
            }.toString()

            val response =
                pendingApi.loadChatSingleUidMine(header, body)
            return@withContext handleResponseCoroutine(response)
        }

    /**
     * The pending id goes in the "uid" field, and the body is logged as a JsonObject before it
     * becomes a string.
     */
    suspend fun loadChatFromPending(pendingID: String): Chat =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("uid", pendingID)
            }.also {
                Timber.i("loadChatFromPending with body $it")
            }.toString()

            val response =
                pendingApi.loadChatFromPending(header, body)
            return@withContext handleResponseCoroutine(response)
        }

    /**
     * Both LiveData queries read the same rows that loadReceiver and loadSender replace, so
     * observers can pick up a refresh without calling again.
     */
    fun loadReceiverLocalLiveData(): LiveData<List<PendingChat>> =
        appDatabase.pendingChatDao().loadReceiverLiveData(headerBuilder.mongo)

    fun loadSenderLocalLiveData(): LiveData<List<PendingChat>> =
        appDatabase.pendingChatDao().loadSenderLiveData(headerBuilder.mongo)


    suspend fun loadReceiver(): List<PendingChat> =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val response = pendingApi.loadReceiver(header)
            val dataResponse = handleResponseCoroutine(response)

            // Mask phone numbers in the intro text
            val listReplacedPhone = dataResponse.map {
                it.intro =
                    it.intro.replace(
                        Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*"),
                        "***-****-****-****"
                    )
                it
            }
            // Censor blocked words in the intro text
            val listBlock = listReplacedPhone.map {
                // Runs after phone masking, so the censoring sees the already masked text; every
                // entry of Global.BLOCK_WORD is spread into replaceMultiple as varargs.
                it.intro = it.intro.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
                it
            }

            // Only this user's receiver rows are cleared, and only after the network call and
            // cleaning have finished, so the old cache is dropped only once a new list is ready to
            // insert.
            appDatabase.pendingChatDao().deleteReceiver(headerBuilder.mongo)
            appDatabase.pendingChatDao().insert(listBlock)

            return@withContext listBlock
        }

    /**
     * Same steps as loadReceiver, but it fetches, cleans and replaces the sender side of the cache
     * instead.
     */
    suspend fun loadSender(): List<PendingChat> =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val response = pendingApi.loadSender(header)
            val dataResponse = handleResponseCoroutine(response)

            // Mask phone numbers in the intro text
            val listReplacedPhone = dataResponse.map {
                it.intro =
                    it.intro.replace(
                        Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*"),
                        "***-****-****-****"
                    )
                it
            }
            // Censor blocked words in the intro text
            val listBlock = listReplacedPhone.map {
                it.intro = it.intro.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
                it
            }

            // Clears only the sender rows for headerBuilder.mongo, so the receiver rows cached by
            // loadReceiver stay.
            appDatabase.pendingChatDao().deleteSender(headerBuilder.mongo)
            appDatabase.pendingChatDao().insert(listBlock)

            return@withContext listBlock
        }

    /**
     * accept and reject send the same body shape, with the id under "pending_uid", and differ only
     * in the endpoint they call.
     */
    suspend fun accept(id: String): StringResponse =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("pending_uid", id)
            }.toString()

            val response = pendingApi.accept(header, body)
            return@withContext handleResponseCoroutine(response)
        }


    suspend fun reject(id: String): StringResponse =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("pending_uid", id)
            }.toString()

            val response = pendingApi.reject(header, body)
            return@withContext handleResponseCoroutine(response)
        }


    /**
     * Parameter names differ from the wire keys: itemId is sent as "item_id", prangkoId as
     * "prangko" and stickerId as "sticker". The type is added as a JSON number, not a string.
     */
    suspend fun add(
        uid: String,
        target: String,
        itemId: String,
        prangkoId: String,
        stickerId: String,
        intro: String,
        type: Int
    ): StringResponse =
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val body = JsonObject().apply {
                addProperty("uid", uid)
                addProperty("target", target)
                addProperty("item_id", itemId)
                addProperty("prangko", prangkoId)
                addProperty("sticker", stickerId)
                addProperty("intro", intro)
                addProperty("type", type)
            }.toString()

            val response = pendingApi.addPendingChat(header, body)
            return@withContext handleResponseCoroutine(response)
        }


}
