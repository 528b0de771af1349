/*
 * Inflates every layout file found in the source resource folder under a matching theme. Failures
 * are collected per layout name so one assertion can report all of them at once.
 */
package com.dalnetro.gabchat.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class LayoutsTest : AppTest() {
    /** Every layout, light and dark, inflates with the app's own theme: no missing resource or view class. */
    @Test
    fun everyLayoutInflatesInItsTheme() {
        // The path is relative to the working directory; list() returns null there if it is not a
        // folder, and the !! then throws.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        val failures = names.mapNotNull { name ->
            val theme = if (name.endsWith("_dark")) R.style.AppTheme_Dark else R.style.AppTheme
            val context = ContextThemeWrapper(app, theme)
            // A name with no layout resource gives id 0, which then fails to inflate.
            val id = app.resources.getIdentifier(name, "layout", app.packageName)
            // A parent supplies layout params without attaching the view; each failure becomes its
            // name plus the exception's cause, or the exception itself.
            runCatching { LayoutInflater.from(context).inflate(id, FrameLayout(context), false) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
        // Guards against the folder being empty or wrong, which would otherwise pass with no
        // failures.
        assertTrue(names.size > 150)
    }
}
