/*
 * Common activity base that gives subclasses a main-thread coroutine scope cancelled in onDestroy,
 * a theme chosen from the app's night-mode flag, and long snackbars whose action opens an info
 * page in the browser.
 */
package com.dalnetro.gabchat.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

open class BaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * One job per activity instance; every coroutine launched in this scope is its child, so
     * cancelling it stops them all.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Starts the target, then finishes this activity so back navigation does not return here.
     */
    protected fun startActivityFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(if (Application.isNightMode()) R.style.AppTheme_Dark else R.style.AppTheme)
    }

    /**
     * A null message shows the text "null" through toString, not the default.
     */
    protected fun showSnackBarSignUp(view: View, message : String? = "Internal error"){
        val snackBar = Snackbar.make(
            view,
            message.toString(),
            Snackbar.LENGTH_LONG
        )

        snackBar.setAction("Info Selengkapnya") {
            openBrowserLink(view.context, "https://info.site.example/error_register.html")
        }.show()
    }

    protected fun showSnackBarOffline(view: View, message: String? = "Internal error") {
        val snackBar = Snackbar.make(
            view,
            message.toString(),
            Snackbar.LENGTH_LONG
        )

        snackBar.setAction("Info Selengkapnya") {
            openBrowserLink(view.context, "https://info.site.example/error_connection.html")
        }.show()
    }

    /**
     * Receiver form for calls like someView.showSnackBarOffline(); JvmName keeps its JVM signature
     * apart from the two-argument method.
     */
    @JvmName("showSnackBarOfflineOn") protected fun View.showSnackBarOffline(message: String? = "Internal error") = showSnackBarOffline(this, message)


    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
