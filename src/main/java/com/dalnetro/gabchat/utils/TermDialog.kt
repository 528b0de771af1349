/*
 * Shows the terms of service in one of two ways. show uses a MaterialDialog with an embedded
 * WebView and an accept checkbox. showLegacy uses a plain AlertDialog that holds a WebView. In
 * show, every link leads back to the terms page, JavaScript is off, and the dialog closes only
 * when accept is pressed with the box ticked. showLegacy runs the caller's callback from its
 * Accept button and then dismisses.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R

class TermDialog(private val context: Context) {
    private var materialDialog: MaterialDialog? = null

    fun show() {
        val dialog = MaterialDialog(context)
        val view = if (Application.isNightMode()) R.layout.view_term_of_service_dark else R.layout.view_term_of_service
        dialog.title(text = "Term of Service")
        // scrollable lets the custom view scroll inside the dialog, and noVerticalPadding drops
        // the default padding above and below it.
        dialog.customView(viewRes = view, scrollable = true, noVerticalPadding = true, dialogWrapContent = false)
        val customView = dialog.getCustomView()


        customView.findViewById<WebView>(R.id.tos_web_view).loadUrl("https://terms.example/page/tos_policy.html")
        // Any link tapped in the page reloads the terms url instead. Returning true tells the
        // WebView the navigation was handled, so the requested page is never opened.
        customView.findViewById<WebView>(R.id.tos_web_view).setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl("https://terms.example/page/tos_policy.html")
                return true
            }
        })
        customView.findViewById<WebView>(R.id.tos_web_view).settings.javaScriptEnabled = false
        customView.findViewById<WebView>(R.id.tos_web_view).settings.setJavaScriptCanOpenWindowsAutomatically(false)

        // With the box unticked the tap does nothing. This dialog has no callback, so acceptance
        // shows only as the dialog closing.
        customView.findViewById<Button>(R.id.tos_accept).setOnClickListener {
            if (customView.findViewById<CheckBox>(R.id.tos_check).isChecked) dialog.dismiss()
        }
        // Back presses and outside taps are blocked, leaving the ticked accept button as the only
        // exit.
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.show()
        materialDialog = dialog
    }

    /**
     * Unlike show, this WebView gets no client and no settings changes. The caller learns of
     * acceptance only through click, which runs before the dialog is dismissed.
     */
    fun showLegacy(click: () -> Unit) {
        val view = WebView(context)
        view.loadUrl("https://terms.example/page/tos_policy.html")

        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setNeutralButton("Accept") { di, _ ->
                click()
                di.dismiss()
            }
            .setCancelable(false)
            .create()
        // getButton returns a button only after the dialog is shown, so the text colour is set in
        // the show listener rather than right after create.
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            button.setTextColor(Color.parseColor("#000000"))
        }
        dialog.show()
    }
}
