/*
 * Retrofit calls for pending chat requests: listing sent and received entries, fetching one,
 * accepting or rejecting it, creating one, and loading a Chat through two POST calls. The list
 * calls are GETs driven only by headers, while calls that name a specific entry are POSTs with a
 * String body. Each returns a Response, so a failed status arrives as data rather than an
 * exception.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PendingApi {

    /**
     * The sender and receiver lists share the PendingChat type, so only the endpoint tells them
     * apart.
     */
    @GET("/pending/loadSender")
    suspend fun loadSender(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<PendingChat>>>

    @GET("/pending/loadReceiver")
    suspend fun loadReceiver(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<PendingChat>>>


    @POST("/pending/loadSingle")
    suspend fun loadSingle(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<PendingChat>>

    /**
     * Accept and reject answer with a StringResponse, not the updated PendingChat, so fresh state
     * must be fetched separately, for example with loadSingle.
     */
    @POST("/pending/accept")
    suspend fun accept(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/pending/reject")
    suspend fun reject(
        @HeaderMap header: HashMap<String, String>,
         @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/pending/addPendingChat")
    suspend fun addPendingChat(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/pending/loadChatFromPending")
    suspend fun loadChatFromPending(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Chat>>

    @POST("/pending/loadChatSingleUidMine")
    suspend fun loadChatSingleUidMine(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Chat>>

}
