/*
 * Follows CommentApi's insert, load, delete and report shape, but on /commentReplyThread and typed
 * with CommentThread; its paths say Story, except report, which uses reportComment.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CommentThreadApi {
    @POST("/commentReplyThread/insertStory")
    suspend fun insert(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<CommentThread>>

    @GET("/commentReplyThread/loadStory")
    suspend fun load(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<CommentThread>>>

    /**
     * The String body is sent as given, and the response carries the affected CommentThread.
     */
    @POST("/commentReplyThread/deleteStory")
    suspend fun delete(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<CommentThread>>

    /**
     * With no body, Retrofit sends an empty POST, and the header map identifies the target.
     */
    @POST("/commentReplyThread/reportComment")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<StringResponse>>
}
