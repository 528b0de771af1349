/*
 * Retrofit calls under /commentReply to insert, list, delete and report post comments, each
 * answering with a Response that the caller unwraps.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CommentApi {
    @POST("/commentReply/insertComment")
    suspend fun insert(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Comment>>

    /**
     * This GET has no body, so the post whose comments are listed must be named in the header map.
     */
    @GET("/commentReply/loadCommentPost")
    suspend fun load(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<Comment>>>


    /**
     * Delete answers with the Comment itself rather than a StringResponse.
     */
    @POST("/commentReply/deleteComment")
    suspend fun delete(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<Comment>>

    @POST("/commentReply/reportComment")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<StringResponse>>
}
