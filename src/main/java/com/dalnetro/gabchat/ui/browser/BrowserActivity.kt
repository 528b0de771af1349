/*
 * Shows one web page in a WebView, picking a dark or light layout from the injected preference's
 * night-mode flag. The caller passes the page address in the "link" extra and can hide the up
 * arrow with "top". Injection must run before the layout is chosen, because the layout choice
 * reads the injected preference.
 */
package com.dalnetro.gabchat.ui.browser

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject

class BrowserActivity : AppCompatActivity() {

    @Inject lateinit var shared: ISharedPreference

    @LayoutRes
    private fun getContentView(): Int {
        // Reading the lateinit shared before inject() has run would throw, so this is only called
        // after injection.
        return if (shared.nightMode) R.layout.activity_browser_dark else R.layout.activity_browser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.component().inject(this)
        setContentView(getContentView())
        setSupportActionBar(findViewById<Toolbar>(R.id.browser_toolbar))
        // "top" defaults to false, so the up arrow shows unless the caller sets it to true.
        if (!intent.getBooleanExtra("top", false)) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // With no "link" extra the toolbar is still set up but the WebView loads nothing.
        val extra = intent.getStringExtra("link") ?: return
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        findViewById<WebView>(R.id.browser).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.browser).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.browser).settings.javaScriptCanOpenWindowsAutomatically = false
        findViewById<WebView>(R.id.browser).loadUrl(extra)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts like back, and the item still goes on to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
