/*
 * Adds a cache lifetime to responses whose request asked for caching. The request goes to the
 * network first, then the response is checked. If the request's Cache-Control header is exactly
 * "cache", the response's Cache-Control is replaced with a five-minute max-age. Any other request
 * gets its response back unchanged.
 */
package com.dalnetro.gabchat.utils

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        var expectedTimeCache = 0
        var cacheControl: CacheControl? = null
        // The response is fetched before the header check, so every request reaches the network
        // whether or not it is cacheable.
        val response = chain.proceed(request)

        if (request.header("Cache-Control") == "cache") {
            expectedTimeCache = 5
            // Five minutes renders as "max-age=300", and that string replaces whatever
            // Cache-Control the server sent.
            cacheControl = CacheControl.Builder()
                .maxAge(expectedTimeCache, TimeUnit.MINUTES)
                .build()

            return response.newBuilder()
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheControl.toString())
                .build()
        }
        return response
    }
}
