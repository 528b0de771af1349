/*
 * Shared helpers for parsing timestamps, defaulting nulls, building list layout managers,
 * unwrapping Retrofit responses, loading images and choosing values for night mode. Most
 * extensions have a @JvmName top-level twin that only delegates, giving Java callers a plain
 * static function. handleResponseCoroutine turns failures into thrown ExceptionResponse objects
 * through asExceptionMessage, and asExceptionMessage strips links from server messages with clean.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.response.SuccessResponse
import com.dalnetro.gabchat.utils.livedata.Event

import java.time.Instant
import java.time.ZoneId

import java.util.Locale

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.math.roundToInt

import org.ocpsoft.prettytime.PrettyTime

import retrofit2.Response

import timber.log.Timber

/**
 * Converting [String] to [Instant]
 * @return [Instant]
 */
fun String.toInstant(): Instant {
    // Empty text yields the current time. Any other text must be ISO-8601, or Instant.parse throws
    // DateTimeParseException.
    return if (this == "") {
        Instant.now()
    } else {
        Instant.parse(this)
    }
}

@JvmName("toInstantOf") fun toInstant(text: String): Instant = text.toInstant()

/**
 * Returning 0 if unsafe int is undefined
 * @return [Int]
 */
fun Int?.asSafe(): Int {
    return this ?: 0
}

fun Context.createLinearLayoutManagerVertical(reverse: Boolean = false): LinearLayoutManager {
    return LinearLayoutManager(this, RecyclerView.VERTICAL, reverse)
}

@JvmName("createLinearLayoutManagerVerticalOf") fun createLinearLayoutManagerVertical(context: Context, reverse: Boolean = false) = context.createLinearLayoutManagerVertical(reverse)

fun Context.createLinearLayoutManagerHorizontal(reverse: Boolean = false): LinearLayoutManager {
    return LinearLayoutManager(this, RecyclerView.HORIZONTAL, reverse)
}

@JvmName("createLinearLayoutManagerHorizontalOf") fun createLinearLayoutManagerHorizontal(context: Context, reverse: Boolean = false) = context.createLinearLayoutManagerHorizontal(reverse)

/***
 *  To Handle Error Response from server
 * @return [ExceptionResponse] object from our backend error log object.
 */
fun String?.asExceptionMessage(code: Int = 500): ExceptionResponse {
    val tag = "Exception Response"
    Timber.e("$tag: $this")
    Timber.e("Exception Code: $code")
    // With no error body, a fixed message is returned, and the HTTP code is still attached.
    if (this == null) {
        return ExceptionResponse().apply {
            this.message = "Internal Android Error!"
            this.code = code
        }
    }
    // Malformed JSON falls into the JsonSyntaxException branch, and any other failure falls into
    // the generic one. Every branch copies the code onto the result.
    return try {
        Gson().fromJson(this, ExceptionResponse::class.java).apply {
            this.code = code
            // Links are removed from the server text, and a null message becomes clean's fallback
            // text.
            this.message = this.message.clean()
        }
    } catch (e: JsonSyntaxException) {
        ExceptionResponse().apply {
            this.message = "Internal Server Error!"
            this.code = code
        }
    } catch (e: Exception) {
        ExceptionResponse().apply {
            this.message = "Internal Parse Error!"
            this.code = code
        }
    }
}

/***
 * Handling Retrofit response for Kotlin Coroutine.
 *
 * If this [SuccessResponse.data] is not null it will be returning return us a data as [T]
 *
 * Otherwise it will be throwing [ExceptionResponse] catch object
 * @return [T]
 */
fun <T> Response<SuccessResponse<T>>.handleResponseCoroutine(): T {
    Timber.i("${body()}")
    // On a 2xx status, a missing body or null data is thrown as an ExceptionResponse, so callers
    // get either non-null data or an exception.
    if (isSuccessful) {
        val data = body()?.data
        if (data == null) {
            throw ExceptionResponse().apply {
                this.message = "Response is null"
            }
        }
        return data
    } else {
        Timber.i("URI: ${this.raw().request().url().uri().toURL().path}")
        // On a non-2xx status, the error body is read as a string, parsed with the status code
        // attached, and thrown.
        throw errorBody()?.string().asExceptionMessage(code())
    }
}

@JvmName("handleResponseCoroutineOf") fun <T> handleResponseCoroutine(response: Response<SuccessResponse<T>>): T = response.handleResponseCoroutine()

/**
 * Describes the instant relative to now in the system time zone, worded for the Indonesian locale.
 */
fun Instant.pretty(): String = PrettyTime(Locale("in", "ID")).format(this.atZone(ZoneId.systemDefault()))

@JvmName("prettyOf") fun pretty(instant: Instant): String = instant.pretty()

/**
 * Scales by horizontal dpi over the 160 baseline and rounds the result, so 10 dp at 320 xdpi gives
 * 20 px.
 */
fun Int.dpToPx(context: Context): Int = (this * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

@JvmName("dpToPxOf") fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

fun User.isPremium(): Boolean{
    // An empty premiumValid means not premium. Otherwise the value must parse as an Instant, and
    // the user counts as premium only while that instant is in the future.
    return if (this.premiumValid != ""){
        Instant.parse(this.premiumValid).isAfter(Instant.now())
    }else{
        false
    }
}

/**
 * Convert object class to event wrapper
 *
 * Usage example:
        _objClass.value = data.toEvent()
 * @return [Event]<[T]>
 */
fun <T> T.toEvent(): Event<T>{
    return Event(this)
}

@JvmName("toEventOf") fun <T> toEvent(content: T): Event<T> = content.toEvent()

/**
 * Making a result list which has a different hashcode even if they have the same object values
 * @return [List]<[T]>
 */
inline fun <T> List<T>.fresh(copy: (T)->T): List<T>{
    val result = mutableListOf<T>()
    // The lock is the list itself, so it only excludes writers that also synchronize on the same
    // list. The copy argument decides how deep each element is copied.
    synchronized(this){
        for (i in this){
            result += copy(i)
        }
    }
    return result
}

fun ImageView.load(link:Uri,blur: Boolean = false){
    if (blur){
        // Links whose text contains ".webp" load through GlideApp, and all others load through
        // plain Glide. Both paths apply the same blur transform.
        if (link.toString().contains(".webp")){
            GlideApp.with(this)
                .load(link)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 2)))
                .into(this)
        }else{
            Glide.with(this)
                .load(link)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 2)))
                .into(this)
        }
    }else{
        // These are the same two paths as above, without the blur.
        if (link.toString().contains(".webp")){
            GlideApp.with(this)
                .load(link)
                .into(this)
        }else{
            Glide.with(this)
                .load(link)
                .into(this)
        }
    }
}

@JvmName("loadOf") fun load(view: ImageView, link: Uri, blur: Boolean = false) = view.load(link, blur)

fun String?.clean(): String{
    if (this == null) return "Internal android error with no data"
    // Removes substrings shaped like a URL or domain: an optional scheme or www, two or more
    // dotted lowercase labels, and an optional path or query. Matching is case-sensitive.
    return replace("((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?".toRegex(),"")
}

fun String?.asSafe():String = this ?: ""

@JvmName("asSafeOf") fun asSafe(value: String?): String = value.asSafe()

@JvmName("asSafeOf") fun asSafe(value: Int?): Int = value.asSafe()

@JvmName("cleanOf") fun clean(text: String?): String = text.clean()

fun selectorAssert(dark:String,normal:String) =
    if (!Application.isNightMode())
        normal
    else
        dark

fun selectorAssert(dark:Int,normal:Int) =
    if (!Application.isNightMode())
        normal
    else
        dark
