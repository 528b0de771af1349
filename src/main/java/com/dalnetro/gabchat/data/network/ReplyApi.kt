/*
 * Retrofit calls for replies on /commentReply, following CommentApi's insert, load, delete and
 * report but typed with Reply.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ReplyApi {
    @POST("/commentReply/insertReply")
    suspend fun insert(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Reply>>

    /**
     * Reply listing is a GET, so the comment or post it covers comes only from the header map.
     */
    @GET("/commentReply/loadReplyPost")
    suspend fun load(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<Reply>>>

    @POST("/commentReply/deleteReply")
    suspend fun delete(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Reply>>

    /**
     * Report sends an empty POST body, and the header map carries the target.
     */
    @POST("/commentReply/reportReply")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<StringResponse>>
}
