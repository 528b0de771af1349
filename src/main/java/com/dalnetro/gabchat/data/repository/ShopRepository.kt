/*
 * Wraps the shop's sticker and prangko endpoints and the local Room store behind suspend calls
 * that run on the IO dispatcher. Each remote call builds its headers through the shared header
 * builder, starting from its defaults and then adding paging or id values, and passes the API
 * response to handleResponseCoroutine. The details and owned-item calls then write the fetched
 * result into the database, and the Local methods read those same rows back. Sticker and prangko
 * details share one details table, while owned items share one user table, told apart by
 * isSticker.
 */
package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.network.ShopApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ShopRepository(
    private val shopApi: ShopApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {

    /**
     * Browse lists page through offset. The search text goes in the header named keyword, while
     * both search methods use the header named keywords.
     */
    suspend fun loadStickerNew(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadStickerNew(headers))
    }

    suspend fun loadStickerPopular(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadStickerPopular(headers))
    }

    suspend fun loadStickerRecommend(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadStickerRecommend(headers))
    }

    /**
     * Takes keywords before offset, the reverse of the browse methods, so positional callers must
     * match this order.
     */
    suspend fun searchSticker(
        keywords: String,
        offset: Int
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keywords", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.searchSticker(headers))
    }

    suspend fun loadPrangkoNew(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadPrangkoNew(headers))
    }

    suspend fun loadPrangkoPopular(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadPrangkoPopular(headers))
    }

    suspend fun loadPrangkoRecommend(
        offset: Int,
        keywords: String
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keyword", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.loadPrangkoRecommend(headers))
    }

    suspend fun searchPrangko(
        keywords: String,
        offset: Int
    ): List<Sticker> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("offset", offset)
            .add("keywords", keywords)
            .build()
        return@withContext handleResponseCoroutine(shopApi.searchPrangko(headers))
    }

    /**
     * Sends the id in the stickerId header and returns the parsed details.
     */
    suspend fun stickerDetails(
        stickerId: String
    ): StickerDetails = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("stickerId", stickerId)
            .build()
        // apply returns the same details object after the insert. The insert runs only once
        // handleResponseCoroutine has returned a value.
        return@withContext handleResponseCoroutine(shopApi.stickerDetails(headers)).apply {
            appDatabase.stickerDetailsDao().insert(this)
        }
    }

    /**
     * Runs on the caller's thread with no dispatcher switch, so the thread choice is up to the
     * caller.
     */
    fun stickerDetailsLocal(stickerId: String): StickerDetails? {
        return appDatabase.stickerDetailsDao().findSingle(stickerId)
    }

    /**
     * Reads the same details table as stickerDetailsLocal, because prangkoDetails stores its
     * results through stickerDetailsDao too.
     */
    fun prangkoDetailsLocal(prangkoId: String): StickerDetails? {
        return stickerDetailsLocal(prangkoId)
    }

    /**
     * Reads rows that stickerUser saved, picked by loadSticker for the given user id.
     */
    fun stickerLocal(userId: String): List<StickerUser> {
        return appDatabase.stickerUserDao().loadSticker(userId)
    }

    fun prangkoLocal(userId: String): List<StickerUser> {
        return appDatabase.stickerUserDao().loadPrangko(userId)
    }

    /**
     * Uses the lowercase header prangkoid, unlike stickerId above. The result goes into the shared
     * details table.
     */
    suspend fun prangkoDetails(
        prangkoId: String
    ): StickerDetails = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .add("prangkoid", prangkoId)
            .build()
        return@withContext handleResponseCoroutine(shopApi.prangkoDetails(headers)).apply {
            appDatabase.stickerDetailsDao().insert(this)
        }
    }

    /**
     * Replaces the stored owned-sticker rows with the server's list and returns that list.
     */
    suspend fun stickerUser(): List<StickerUser> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .build()
        // Sets isSticker to true on each item in place, so the flag is already set when the rows
        // are inserted and when the caller receives them.
        return@withContext handleResponseCoroutine(shopApi.stickerUser(headers)).map {
            it.apply { isSticker = true }
        }.also {
            // The clear runs before the insert, keyed by headerBuilder.mongo, so rows from an
            // earlier fetch do not stay beside the new ones. An empty server list leaves no owned
            // stickers stored.
            appDatabase.stickerUserDao().clearMineSticker(headerBuilder.mongo)
            appDatabase.stickerUserDao().insert(it)
        }
    }

    /**
     * Mirrors stickerUser but marks each item with isSticker false and clears only the prangko
     * rows.
     */
    suspend fun prangkoUser(): List<StickerUser> = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .build()
        return@withContext handleResponseCoroutine(shopApi.prangkoUser(headers)).map {
            it.apply { isSticker = false }
        }.also {
            appDatabase.stickerUserDao().clearMinePrangko(headerBuilder.mongo)
            appDatabase.stickerUserDao().insert(it)
        }
    }

    /**
     * Posts the purchase as a JSON string body alongside the default headers and returns the
     * server's StringResponse.
     */
    suspend fun purchaseSticker(stickerId: String): StringResponse = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .build()
        val params = JsonObject().apply {
            addProperty("sticker_id", stickerId)
            // The transaction_id and sticker_user_id values are new random UUIDs on every call.
            // Calling this again for the same sticker therefore sends different ids each time.
            addProperty("transaction_id", UUID.randomUUID().toString())
            addProperty("sticker_user_id", UUID.randomUUID().toString())
        }.toString()
        return@withContext handleResponseCoroutine(shopApi.purchaseSticker(headers, params))
    }

    /**
     * Same request shape as purchaseSticker, with the prangko_id and prangko_user_id keys and
     * fresh random UUIDs on each call.
     */
    suspend fun purchasePrangko(prangkoId: String): StringResponse = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create().addDefault()
            .build()
        val params = JsonObject().apply {
            addProperty("prangko_id", prangkoId)
            addProperty("transaction_id", UUID.randomUUID().toString())
            addProperty("prangko_user_id", UUID.randomUUID().toString())
        }.toString()
        return@withContext handleResponseCoroutine(shopApi.purchasePrangko(headers, params))
    }

}
