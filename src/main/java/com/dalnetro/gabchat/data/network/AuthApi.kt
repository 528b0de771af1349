/*
 * Retrofit calls for registration, the session check, login and storing a Firebase token; unlike
 * the other APIs here, these take a plain Map for headers.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.FirebaseToken
import com.dalnetro.gabchat.data.model.Token
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.response.SuccessResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthApi {
    @POST("/auth/register")
    suspend fun register(
        @Body body: String
    ): Response<SuccessResponse<User>>

    @GET("/auth/check")
    suspend fun checkUser(
        @HeaderMap headers: Map<String, String>
    ): Response<SuccessResponse<User>>


    @GET("/auth/login")
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
    ): Response<SuccessResponse<Token>>


    @POST("/auth/token")
    suspend fun insertToken(
        @HeaderMap headers: Map<String, String>,
        @Body body: String
    ): Response<SuccessResponse<FirebaseToken>>
}
