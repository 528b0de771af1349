/*
 * Maps the timelineThread endpoints to Retrofit suspend calls that return the raw Response
 * wrapping a SuccessResponse. Loaders are GETs that take only headers and return lists of Thread.
 * changeLike, createPost and deletePost are POSTs with a String body that answer with the single
 * affected Thread. The set mirrors the timeline endpoints under a different path prefix and adds
 * searchThread.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.response.SuccessResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ThreadApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment in the base URL; the same holds for every endpoint here.
     */
    @GET("/timelineThread/loadEditorChoice")
    suspend fun loadEditorChoice(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadLatestPopular")
    suspend fun loadLatestPopular(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadLatestPost")
    suspend fun loadLatestPost(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadLocationPost")
    suspend fun loadLocationPost(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadLove")
    suspend fun loadLove(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadSearchThread")
    suspend fun searchThread(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Thread>>>

    @GET("/timelineThread/loadUserPost")
    suspend fun loadUserPost(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Thread>>>

    @POST("/timelineThread/changeLike")
    suspend fun changeLike(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Thread>>

    @POST("/timelineThread/createPost")
    suspend fun createPost(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Thread>>

    @POST("/timelineThread/deletePost")
    suspend fun deletePost(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Thread>>

    /**
     * Unlike the other POSTs, report sends no body, so whatever is reported must be described in
     * the headers, and the reply is a StringResponse.
     */
    @POST("/timelineThread/report")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>
    ) : Response<SuccessResponse<StringResponse>>
}
