/*
 * Shows a news page in a WebView, light or dark for night mode. onCreate builds the preference
 * store, which getContentView reads during onCreateView to choose the layout. onActivityCreated
 * then chooses the page address and configures and loads the WebView in a main-thread coroutine.
 * onDestroy cancels that coroutine.
 */
package com.dalnetro.gabchat.ui.main.frag.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsFragment : Fragment() {

    private var viewModel: NewsViewModel? = null
    private var job: Job? = null
    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, so getContentView
     * can read it.
     */
    private lateinit var shared: ISharedPreference

    companion object {
        fun newInstance() = NewsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shared = SharedPreference(requireContext())
    }

    private fun getContentView(): Int {
        return if (shared.nightMode) {
            R.layout.news_fragment_dark
        } else {
            R.layout.news_fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The page follows Application.isNightMode(), while the layout followed the stored
        // preference.
        val myUrl = if (Application.isNightMode()) {
            "https://darkfront.newsportal.example/"
        } else {
            "https://front.newsportal.example/"
        }
        // The job is kept so onDestroy can cancel it, and view!! throws if no view exists when the
        // block runs.
        job = GlobalScope.launch(Dispatchers.Main) {
            // A plain WebViewClient keeps link navigation inside this WebView.
            view!!.findViewById<WebView>(R.id.news_web_view).webViewClient =
                WebViewClient()
            view!!.findViewById<WebView>(R.id.news_web_view).settings.javaScriptEnabled =
                true
            view!!.findViewById<WebView>(R.id.news_web_view).settings.javaScriptCanOpenWindowsAutomatically =
                false
            view!!.findViewById<WebView>(R.id.news_web_view).loadUrl(myUrl)
        }
    }

    override fun onDestroy() {
        // Cancelling first stops the block if it has not yet run.
        job?.cancel()
        super.onDestroy()
    }

}
