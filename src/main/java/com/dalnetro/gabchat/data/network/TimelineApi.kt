/*
 * Maps the timeline endpoints to Retrofit suspend calls. GET loaders return lists of Post, and
 * POST actions return the changed Post. It matches the timelineThread set endpoint for endpoint
 * except for search, which it lacks, and differs only in path prefix and model type.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Every loader passes its inputs only through the header map, since none declares a query or path
 * parameter; errors come back in the Response rather than as thrown HTTP exceptions.
 */
interface TimelineApi {

    @GET("/timeline/loadEditorChoice")
    suspend fun loadEditorChoice(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Post>>>

    @GET("/timeline/loadLatestPopular")
    suspend fun loadLatestPopular(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Post>>>

    @GET("/timeline/loadLatestPost")
    suspend fun loadLatestPost(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Post>>>

    @GET("/timeline/loadLocationPost")
    suspend fun loadLocationPost(
        @HeaderMap header: HashMap<String,String>
    ): Response<SuccessResponse<List<Post>>>

    @GET("/timeline/loadLove")
    suspend fun loadLove(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Post>>>

    @GET("/timeline/loadUserPost")
    suspend fun loadUserPost(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Post>>>

    @POST("/timeline/changeLike")
    suspend fun changeLike(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Post>>

    @POST("/timeline/createPost")
    suspend fun createPost(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Post>>

    @POST("/timeline/deletePost")
    suspend fun deletePost(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ) : Response<SuccessResponse<Post>>

    /**
     * report is the one POST here without a body, so all its input comes from headers.
     */
    @POST("/timeline/report")
    suspend fun report(
        @HeaderMap header: HashMap<String, String>
    ) : Response<SuccessResponse<StringResponse>>
}
