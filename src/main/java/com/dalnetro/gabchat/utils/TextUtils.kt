/*
 * Helpers for TextView text and strings: one swaps each URL span for a clickable span that hands
 * its URL to a callback, and the others mask given words with asterisks.
 */
package com.dalnetro.gabchat.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val strBuilder = SpannableStringBuilder.valueOf(text)
    val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)

    // Each URL span is swapped for a clickable span over the same range, so a tap calls onClicked
    // instead of opening the link; with a null callback, links do nothing.
    urls.forEach { span ->
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(span.url)
            }
        }, strBuilder.getSpanStart(span), strBuilder.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        strBuilder.removeSpan(span)
    }
    text = strBuilder
    // Without LinkMovementMethod, the clickable spans never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun String.replaceMultiple(vararg replacements: String): String {
    var newString = this
    replacements.forEach {
        // Matching ignores case and keeps the length, so "Bad" turns "a bad day" into "a *** day";
        // words are masked in the order given.
        newString = newString.replace(it, charArrayOf('*').concatToString().repeat(it.length), true)
    }
    return newString
}

@JvmName("replaceMultipleOf") fun replaceMultiple(text: String, vararg replacements: String) = text.replaceMultiple(*replacements)
