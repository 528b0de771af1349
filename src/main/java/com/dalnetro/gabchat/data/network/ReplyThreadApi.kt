/*
 * Reply calls on /commentReplyThread typed with ReplyThread, parallel to ReplyApi; load uses
 * loadReplyStory, while insert, delete and report use Reply paths.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ReplyThreadApi {
    @POST("/commentReplyThread/insertReply")
    suspend fun insert(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<ReplyThread>>

    @GET("/commentReplyThread/loadReplyStory")
    suspend fun load(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<List<ReplyThread>>>

    /**
     * Delete returns the ReplyThread inside the SuccessResponse, matching insert rather than
     * report's StringResponse.
     */
    @POST("/commentReplyThread/deleteReply")
    suspend fun delete(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<ReplyThread>>

    /**
     * This is an empty-body POST, so the headers alone identify the reply to report.
     */
    @POST("/commentReplyThread/reportReply")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>,
    ): Response<SuccessResponse<StringResponse>>
}
