package com.dalnetro.gabchat.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens url in BrowserActivity. top hides its up arrow.
 */
fun openBrowserLink(context: Context, url: String, top: Boolean = false) {
    val intent = Intent(context, BrowserActivity::class.java)
    intent.putExtra("link", url)
    intent.putExtra("top", top)
    context.startActivity(intent)
}

@JvmName("openBrowserLinkOn") fun Context.openBrowserLink(url: String) = openBrowserLink(this, url)

/**
 * Opens url in the system browser instead of BrowserActivity.
 */
fun openGoogleChrome(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
