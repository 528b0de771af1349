/*
 * Builds the app's Retrofit instance from a Context. An OkHttp interceptor rebuilds each request
 * before sending it. The base URL comes from host. The scalars converter is registered first, so
 * Retrofit tries it before Gson for every type.
 */
package com.dalnetro.gabchat.service.worker

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.gson.PostListDeserializer
import com.dalnetro.gabchat.utils.host
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

fun Context.getRetrofit() = run {

    // Strip the Content-Type header from every outgoing request
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            // The rebuilt request keeps the original method and body; only the header removal
            // differs.
            chain.proceed(
                request.newBuilder()
                    .removeHeader("Content-Type")
                    .method(request.method(), request.body())
                    .build()
            )
        }
        .build()
    Retrofit.Builder()
        .baseUrl(host("https://chat-server.example"))
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().apply {
            // Only the exact List<Post> type goes through PostListDeserializer; other types use
            // Gson's default handling.
            registerTypeAdapter(object : TypeToken<List<Post>>() {}.type, PostListDeserializer())
        }.create()))
        .build()
}
