/*
 * Declares the Retrofit account endpoints as suspend calls, each returning the raw Response so
 * HTTP error codes reach the caller instead of being thrown; callers must check isSuccessful and a
 * possibly null body before reading the SuccessResponse. Every path starts with a slash, so
 * Retrofit resolves it against the base URL's host and drops any path prefix the base URL has.
 * Per-user calls take a header map whose entries become request headers, and POST calls that
 * change state pass a prepared String body.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Location
import com.dalnetro.gabchat.data.model.Nickname
import com.dalnetro.gabchat.data.model.Profile
import com.dalnetro.gabchat.data.model.StatusChat
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AccountApi {
    @GET("/account/loadSingleUser")
    suspend fun loadUser(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<User>>

    /**
     * These three lookup lists take no header map, so they are fetched without any per-call user
     * headers.
     */
    @GET("/account/loadLocation")
    suspend fun loadDataLocation(): Response<SuccessResponse<List<Location>>>

    @GET("/account/loadProfile")
    suspend fun loadDataProfile(): Response<SuccessResponse<List<Profile>>>

    @GET("/account/loadNickname")
    suspend fun loadDataNickname(): Response<SuccessResponse<List<Nickname>>>

    @POST("/account/report")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<StringResponse>>

    @POST("/account/blockUser")
    suspend fun blockUser(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Block>>

    @GET("/account/loadBlockUser")
    suspend fun loadBlockUser(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Block>>>

    @POST("/account/unblockUser")
    suspend fun unblockUser(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/account/requestAds")
    suspend fun requestAds(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/account/purchaseCoins")
    suspend fun purchaseCoins(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/account/purchasePremium")
    suspend fun purchasePremium(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/account/checkRequestChat")
    suspend fun checkRequestChat(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<StatusChat>>
}
