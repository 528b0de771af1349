/*
 * Declares the shop's sticker and prangko endpoints as Retrofit suspend calls, each run inside a
 * coroutine and yielding the raw Response. The two catalogs are symmetric: new, popular,
 * recommended, single item, per user, search and purchase. Both catalogs decode into the same
 * Sticker, StickerDetails and StickerUser models. No method takes a path or query parameter, so
 * anything that selects what to load travels in the header map.
 */
package com.dalnetro.gabchat.data.network

import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.StringResponse
import com.dalnetro.gabchat.data.response.SuccessResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Because these methods return Response instead of the bare body, an HTTP error status does not
 * throw. Callers must test isSuccessful and read body() or errorBody() themselves, while
 * connection failures still surface as exceptions.
 */
interface ShopApi {

    @GET("/shop/loadStickerNew")
    suspend fun loadStickerNew(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/loadStickerPopular")
    suspend fun loadStickerPopular(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/loadStickerRecommend")
    suspend fun loadStickerRecommend(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    /**
     * Takes only headers, so the item to show must be identified inside the header map; the reply
     * is one StickerDetails object, not a list.
     */
    @GET("/shop/loadStickerSingle")
    suspend fun stickerDetails(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<StickerDetails>>

    @GET("/shop/loadUserSticker")
    suspend fun stickerUser(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<StickerUser>>>

    @GET("/shop/loadPrangkoNew")
    suspend fun loadPrangkoNew(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/loadPrangkoPopular")
    suspend fun loadPrangkoPopular(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/loadPrangkoRecommend")
    suspend fun loadPrangkoRecommend(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/loadPrangkoSingle")
    suspend fun prangkoDetails(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<StickerDetails>>

    @GET("/shop/loadUserPrangko")
    suspend fun prangkoUser(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<StickerUser>>>

    @GET("/shop/searchSticker")
    suspend fun searchSticker(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    @GET("/shop/searchPrangko")
    suspend fun searchPrangko(
        @HeaderMap header: HashMap<String, String>
    ): Response<SuccessResponse<List<Sticker>>>

    /**
     * Unlike the loaders, a purchase sends a String body as well as headers, and the server
     * answers with a StringResponse rather than item data.
     */
    @POST("/shop/purchaseSticker")
    suspend fun purchaseSticker(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>

    @POST("/shop/purchasePrangko")
    suspend fun purchasePrangko(
        @HeaderMap header: HashMap<String, String>,
        @Body body: String
    ): Response<SuccessResponse<StringResponse>>
}
