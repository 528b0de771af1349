/*
 * Both forms call openBrowserLink; Java sees the second one as openUrlOf.
 */
package com.dalnetro.gabchat

import android.content.Context
import com.dalnetro.gabchat.ui.browser.openBrowserLink

fun Context.openUrl(url: String) = openBrowserLink(this, url)

@JvmName("openUrlOf") fun openUrl(context: Context, url: String) = context.openUrl(url)
