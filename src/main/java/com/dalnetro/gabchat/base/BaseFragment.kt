/*
 * Generic fragment base that builds the shared-preference wrapper, lets the subclass inject, then
 * fetches a ViewModel of the given class scoped to this fragment. The inflated layout follows the
 * stored night-mode flag, and a main-thread coroutine scope is cancelled in onDestroy.
 */
package com.dalnetro.gabchat.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseFragment<T : ViewModel>(private val clazz: Class<T>,
): Fragment(), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var viewModel: T
        protected set

    protected lateinit var shared: ISharedPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before onInject so injection code and getContentView can read preferences.
        shared = SharedPreference(requireContext())

        // onInject runs before the ViewModel is fetched, so reading viewModel inside onInject
        // throws UninitializedPropertyAccessException.
        onInject()
        viewModel = ViewModelProvider(this)[clazz]
    }

    abstract fun onInject()
    abstract fun getLayoutId(): Int


    /**
     * The default null makes night mode fall back to getLayoutId.
     */
    protected open fun getLayoutIdDark(): Int? = null

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Example: nightMode true with no dark override still yields getLayoutId(); only a non-null
     * override replaces it.
     */
    private fun getContentView(): Int {
        return if (shared.nightMode) {
            getLayoutIdDark() ?: getLayoutId()
        } else {
            getLayoutId()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentView(), container, false)
    }

    protected fun showSnackBarOffline(view: View, message: String? = "Internal error") {
        val snackBar = Snackbar.make(
            view,
            message.toString(),
            Snackbar.LENGTH_LONG
        )

        snackBar.setAction("Info selengkapnya") {
            openBrowserLink(view.context, "file:///android_res/raw/other_offline.html")
        }.show()
    }

}
