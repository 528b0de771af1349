package com.dalnetro.gabchat.data.repository

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.FirebaseToken
import com.dalnetro.gabchat.data.model.Token
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.network.AuthApi
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.handleResponseCoroutine
import com.dalnetro.gabchat.utils.headerbuilder.IHeaderBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(
    private val authApi: AuthApi,
    private val appDatabase: IAppDatabase,
    private val headerBuilder: IHeaderBuilder
) {
    suspend fun checkUserDb(firebaseId: String): User? = withContext(Dispatchers.IO) {
        appDatabase.userDao().findUserByFirebaseId(firebaseId)
    }

    suspend fun checkUserRemote(firebaseId: String): User = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create()
            .add("firebaseid", firebaseId)
            .build()
        val response = authApi.checkUser(headers)
        val user = handleResponseCoroutine(response)
        // The cache is written only after handleResponseCoroutine returns, so a failed response
        // leaves the stored user unchanged.
        appDatabase.userDao().insert(user)
        return@withContext user
    }

    // Emits the cached user first (if any), then the remote one.
    suspend fun checkUser(
        firebaseId: String,
        next: suspend (User) -> Unit,
        error: suspend (Throwable) -> Unit,
        complete: suspend () -> Unit
    ) = withContext(Dispatchers.IO) {
        val user = checkUserDb(firebaseId)
        user?.let { next(it) }
        // Only the remote step is guarded. A failure in the local lookup or in the first next call
        // escapes before complete runs.
        try {
            // Any exception thrown by next while handling the remote user is also caught here and
            // passed to error, so error can follow a successful remote fetch.
            next(checkUserRemote(firebaseId))
        } catch (e: Exception) {
            error(e)
        }
        // complete runs after either a remote success or a remote error. Callers can get next
        // twice, next then error, or only error.
        complete()
    }

    suspend fun loginRemote(firebaseId: String, userId: String): Token = withContext(Dispatchers.IO) {
        val headers = headerBuilder.create()
            .add("firebaseid", firebaseId)
            .add("uid", userId)
            .build()
        val response = authApi.login(headers)
        return@withContext handleResponseCoroutine(response)
    }

    suspend fun insertFirebaseTokenRemote(token: String): FirebaseToken = withContext(Dispatchers.IO) {
        // Unlike the other calls, this one sends the default headers rather than a firebase ID.
        val headers = headerBuilder.create().addDefault().build()
        val body = JsonObject().apply { addProperty("token", token) }.toString()
        val response = authApi.insertToken(headers, body)
        return@withContext handleResponseCoroutine(response)
    }

    suspend fun registerUser(
        firebaseId: String,
        nickname: String,
        username: String,
        age: Int,
        gender: Int,
        location: String,
        profile: String,
        longitude: Double,
        latitude: Double
    ): User = withContext(Dispatchers.IO) {
        // These JSON keys are snake_case, while the header names above are lowercase words.
        val body = JsonObject().apply {
            addProperty("firebase_id", firebaseId)
            addProperty("nickname", nickname)
            addProperty("username", username)
            addProperty("age", age)
            addProperty("gender", gender)
            addProperty("location", location)
            addProperty("profile", profile)
            addProperty("longitude", longitude)
            addProperty("latitude", latitude)
        }.toString()
        val response = authApi.register(body)
        val user = handleResponseCoroutine(response)
        appDatabase.userDao().insert(user)
        return@withContext user
    }

    suspend fun insertUserDb(user: User) = withContext(Dispatchers.IO) {
        appDatabase.userDao().insert(user)
    }
}
