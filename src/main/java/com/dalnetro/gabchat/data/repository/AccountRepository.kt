/*
 * AccountRepository moves account data between the remote AccountApi and the local Room database.
 * Each suspending method switches to Dispatchers.IO. Network replies pass through
 * handleResponseCoroutine before being written to DAOs or returned. The purchase and ads calls
 * fetch the current user again after the server replies and store that user, so readers of the
 * local user row see the change. Block changes call the server, then syncBlock replaces the local
 * block table with the server's full list, while the read methods only query Room.
 */
package com.dalnetro.gabchat.data.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Location
import com.dalnetro.gabchat.data.model.Nickname
import com.dalnetro.gabchat.data.model.Profile
import com.dalnetro.gabchat.data.model.StatusChat
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.network.AccountApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class AccountRepository(
    private val accountApi: AccountApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder,
) {

    /**
     * Nicknames are fetched and stored before profiles are requested, so if the profile call
     * throws, the nickname rows already written stay stored. requestRandomProfile and
     * requestRandomNickname later read from these tables.
     */
    suspend fun syncProfileNickname() {
        withContext(Dispatchers.IO) {
            val nicknames = handleResponseCoroutine(accountApi.loadDataNickname())
            nicknames.forEach { nickname -> appDatabase.nicknameDao().insert(nickname) }
            val profiles = handleResponseCoroutine(accountApi.loadDataProfile())
            profiles.forEach { profile -> appDatabase.profileDao().insert(profile) }
        }
    }

    /**
     * Rows are inserted one by one without clearing the table first, unlike syncBlock, so this
     * code never removes locations that are missing from the new list.
     */
    suspend fun syncLocation() {
        withContext(Dispatchers.IO) {
            val locations = handleResponseCoroutine(accountApi.loadDataLocation())
            locations.forEach { location -> appDatabase.locationDao().insert(location) }
        }
    }

    suspend fun loadLocation(): List<Location> {
        return withContext(Dispatchers.IO) {
            appDatabase.locationDao().loadLocation()
        }
    }

    /**
     * This is a local lookup only and returns null when no stored user has that id.
     */
    suspend fun loadSingleUserDb(userId: String): User? {
        return withContext(Dispatchers.IO) {
            return@withContext appDatabase.userDao().findUserByMongoId(userId)
        }
    }

    /**
     * No id is passed; the request carries only the default headers built by headerBuilder.
     */
    suspend fun loadSingleUserRemote(): User {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val resp = handleResponseCoroutine(accountApi.loadUser(header))
            return@withContext resp
        }
    }

    /**
     * The nested withContext in loadSingleUserRemote runs on the same dispatcher. The fetched user
     * is written to the database before it is returned to the caller.
     */
    suspend fun syncUser(): User {
        return withContext(Dispatchers.IO) {
            val user = loadSingleUserRemote()
            appDatabase.userDao().insert(user)
            return@withContext user
        }
    }

    /**
     * Returns the DAO flow directly without switching dispatcher. The nullable User mirrors what
     * the DAO returns.
     */
    fun getUsersFlow(userId: String): Flow<User?> {
        return appDatabase.userDao().getUserFlow(userId)
    }

    /**
     * The fields are packed into a JsonObject and sent as a string body. After the purchase reply,
     * the user is fetched again and stored, but the purchase reply is what gets returned. If that
     * refetch throws, its exception reaches the caller in place of the reply.
     */
    suspend fun purchasePremium(
        transactionId: String, premiumCode: Int, orderId: String,
        packageName: String, productId: String, developerPayload: String, purchaseState: String,
        purchaseToken: String
    ): StringResponse {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val jsonObject = JsonObject()
            jsonObject.addProperty("transaction_id", transactionId)
            jsonObject.addProperty("premium_code", premiumCode)
            jsonObject.addProperty("order_id", orderId)
            jsonObject.addProperty("packagename", packageName)
            jsonObject.addProperty("product_id", productId)
            jsonObject.addProperty("developer_payload", developerPayload)
            jsonObject.addProperty("purchase_state", purchaseState)
            jsonObject.addProperty("purchase_token", purchaseToken)
            val response = handleResponseCoroutine(
                accountApi.purchasePremium(header, jsonObject.toString())
            )
            val user = loadSingleUserRemote()
            appDatabase.userDao().insert(user)
            return@withContext response
        }
    }

    /**
     * The parameter order puts purchaseToken before purchaseState, which is the reverse of
     * purchasePremium, so positional callers must match this order.
     */
    suspend fun purchaseCoins(
        transactionId: String, coins: Int, orderId: String,
        packageName: String, productId: String, developerPayload: String, purchaseToken: String,
        purchaseState: String
    ): StringResponse {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val jsonObject = JsonObject()
            jsonObject.addProperty("transaction_id", transactionId)
            jsonObject.addProperty("coins", coins)
            jsonObject.addProperty("order_id", orderId)
            jsonObject.addProperty("packagename", packageName)
            jsonObject.addProperty("product_id", productId)
            jsonObject.addProperty("developer_payLoad", developerPayload)
            jsonObject.addProperty("purchase_state", purchaseState)
            jsonObject.addProperty("purchase_token", purchaseToken)
            val response = handleResponseCoroutine(
                accountApi.purchaseCoins(header, jsonObject.toString())
            )
            val user = loadSingleUserRemote()
            appDatabase.userDao().insert(user)
            return@withContext response
        }
    }

    /**
     * Here coins is a String, so it goes into the JSON as a string value, while purchaseCoins
     * sends it as a number.
     */
    suspend fun requestAds(
        transactionId: String,
        coins: String
    ): StringResponse {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val jsonObject = JsonObject()
            jsonObject.addProperty("transaction_id", transactionId)
            jsonObject.addProperty("coins", coins)
            val response = handleResponseCoroutine(
                accountApi.requestAds(header, jsonObject.toString())
            )
            val user = loadSingleUserRemote()
            appDatabase.userDao().insert(user)
            return@withContext response
        }
    }

    /**
     * The single block row from the server is stored first, and then syncBlock replaces the whole
     * local block table with the server's list.
     */
    suspend fun blockUser(targetId: String, uid: String) {
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val jsonObject = JsonObject()
            jsonObject.addProperty("target_user_id", targetId)
            jsonObject.addProperty("uid", uid)
            val response = handleResponseCoroutine(
                accountApi.blockUser(header, jsonObject.toString())
            )
            appDatabase.blockDao().insert(response)
            syncBlock()
        }
    }

    /**
     * The clear runs only after the fetch returns, so a fetch that throws leaves the old block
     * rows in place.
     */
    suspend fun syncBlock() {
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val response = handleResponseCoroutine(
                accountApi.loadBlockUser(header)
            )
            appDatabase.blockDao().clear()
            appDatabase.blockDao().insert(response)
        }
    }

    /**
     * This returns a snapshot of the stored block rows for the user, as filtered by the DAO's
     * findList.
     */
    suspend fun loadBlock(userId: String): List<Block> {
        return withContext(Dispatchers.IO) {
            appDatabase.blockDao().findList(userId)
        }
    }

    /**
     * This returns Room LiveData that updates when syncBlock rewrites the table.
     */
    suspend fun loadBlockLiveData(userId: String): LiveData<List<Block>> {
        return withContext(Dispatchers.IO) {
            appDatabase.blockDao().findListLiveData(userId)
        }
    }

    suspend fun loadBlockLiveDataOnlyMe(userId: String): LiveData<List<Block>> {
        return withContext(Dispatchers.IO) {
            appDatabase.blockDao().findListLiveDataOnlyMe(userId)
        }
    }

    /**
     * The count is exposed as LiveData, so it follows inserts and clears without being called
     * again.
     */
    suspend fun loadBlockCount(userId: String): LiveData<Int> {
        return withContext(Dispatchers.IO) {
            appDatabase.blockDao().findCount(userId)
        }
    }

    /**
     * The server is told first. The matching local row is deleted only if findSingle finds one,
     * and syncBlock then brings the table in line with the server.
     */
    suspend fun unblockUser(userId: String, targetId: String) {
        withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val jsonObject = JsonObject()
            jsonObject.addProperty("target_user_id", targetId)
            handleResponseCoroutine(
                accountApi.unblockUser(header, jsonObject.toString())
            )
            appDatabase.blockDao().findSingle(userId, targetId)?.let {
                appDatabase.blockDao().delete(it)
            }
            syncBlock()
        }
    }

    suspend fun requestRandomProfile(): Profile {
        return withContext(Dispatchers.IO) {
            appDatabase.profileDao().randomProfile()
        }
    }

    suspend fun requestRandomNickname(): Nickname {
        return withContext(Dispatchers.IO) {
            appDatabase.nicknameDao().randomNickname()
        }
    }

    /**
     * The target and category travel as request headers with no body. The reply is only logged and
     * is not returned or stored.
     */
    suspend fun report(targetUserId: String, category: Int) {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault()
                .add("target", targetUserId)
                .add("category", category)
                .build()
            val response = handleResponseCoroutine(
                accountApi.report(header)
            )
            Timber.i("Report with Result ${response.value}")
            return@withContext
        }
    }

    /**
     * This returns the DAO flow directly, so collectors receive a new list each time the block
     * table changes.
     */
    fun blockFlow(mineId: String): Flow<List<Block>> {
        return appDatabase.blockDao().getFlow(mineId)
    }

    /**
     * The status object from the server is returned without being stored locally.
     */
    suspend fun requestChat(): StatusChat {
        return withContext(Dispatchers.IO) {
            val header = headerBuilder.create().addDefault().build()
            val response = handleResponseCoroutine(
                accountApi.checkRequestChat(header)
            )
            Timber.i("Report with Result ${response}")
            return@withContext response
        }
    }
}
