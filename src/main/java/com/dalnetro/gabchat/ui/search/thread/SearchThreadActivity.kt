/*
 * Implements a thread search screen. Text typed into the edit text is debounced, and queries
 * longer than three characters go to the view model's load; its threadData results fill a
 * ThreadAdapter list. When the query is empty, the list shows suggestion terms instead, read from
 * the remote config key "search" as a JSON string array with "Trending" placed first. One-off
 * events from the view model's state open chat screens, show error snackbars or show a block
 * prompt. Taps on list items go through onClick, which opens comments or sticker details, likes
 * the thread, or shows an options sheet chosen by isMine.
 */
package com.dalnetro.gabchat.ui.search.thread

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.TextItemAdapter
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.adapter.ThreadAdapter.Click
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchThreadActivity : BaseActivity() {
    @Inject
    lateinit var shared: ISharedPreference
    /**
     * Assigned in onCreate through ViewModelProvider, so the view model is scoped to this
     * activity.
     */
    lateinit var viewModel: SearchThreadViewModel
    /**
     * Built once in onCreate and reused; the recycler switches between this adapter and the
     * suggestion TextItemAdapter.
     */
    var adapter: ThreadAdapter? = null

    /**
     * Reads the night mode preference through shared, so it must only be read after injection has
     * run.
     */
    @get:LayoutRes
    private val contentView: Int
    get() = if (shared.nightMode) {
        R.layout.search_activity_dark
    } else {
        R.layout.search_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before setContentView, because contentView reads shared.
        application?.component?.inject(this)
        setContentView(contentView)

        setSupportActionBar(findViewById<Toolbar>(R.id.search_toolbar))
        viewModel = ViewModelProvider(this).get(SearchThreadViewModel::class.java)

        // The adapter is not attached to the recycler here; it is attached on the first threadData
        // emission or when a suggestion is tapped.
        adapter = ThreadAdapter { onClick(it) }
        findViewById<RecyclerView>(R.id.search_recycler).layoutManager = LinearLayoutManager(this)

        viewModel.state.observe(this, EventObserver {
            when (it) {
                is State.Error -> showSnackBarOffline(findViewById<ConstraintLayout>(R.id.search_root), it.m)
                is State.OpenChat -> {
                    val intent = Intent(this@SearchThreadActivity, MessageActivity::class.java)
                    intent.putExtra("chat_uid", it.chatId)
                    startActivity(intent)
                }
                is State.OpenRequestChat -> {
                    val intent = Intent(this@SearchThreadActivity, SendRequestChatActivity::class.java)
                    intent.putExtra("type", SendRequestChatActivity.Companion.TypeRequest.THREAD)
                    intent.putExtra("content", it.item)
                    startActivity(intent)
                }
                is State.OpenBlockAfterReport -> showBlockAfterReportDialog { which, dialog ->
                    dialog.dismiss()
                    // Only choice 1 blocks the thread's author; any other choice just closes the
                    // dialog.
                    if (which == 1) {
                        viewModel.block(it.item.author)
                    }
                }
            }
        })

        findViewById<ImageView>(R.id.search_empty).visibility = View.GONE

        viewModel.threadData.observe(this) {
            // Attaches the thread adapter only if the recycler shows something else, such as the
            // suggestion list, so new results replace the suggestions without creating a new
            // adapter.
            if (findViewById<RecyclerView>(R.id.search_recycler).adapter !is ThreadAdapter) {
                findViewById<RecyclerView>(R.id.search_recycler).adapter = adapter
            }
            adapter?.updateList(it)
        }

        // Holds the latest trimmed query; both the listener and the delayed coroutine read it to
        // drop stale searches.
        var currentSearch = ""

        val text = findViewById<EditText>(R.id.search_edit_text)
        text.addTextChangedListener(afterTextChanged = {
            val q = it?.trim().toString()
            if (q != currentSearch) {
                // An empty query clears the search and shows the suggestion list again.
                if (q == "") {
                    currentSearch = q
                    // If the config value is missing or is not a string array, the failure is
                    // swallowed and the recycler keeps its current adapter.
                    runCatching {
                        val f = Gson().fromJson(
                            FirebaseRemoteConfig.getInstance().getString("search"),
                            Array<String>::class.java
                        ).toMutableList()
                        f.add(0, "Trending")
                        findViewById<RecyclerView>(R.id.search_recycler).adapter =
                            TextItemAdapter(f) {
                                findViewById<RecyclerView>(R.id.search_recycler).adapter = adapter
                                // Setting the text fires this listener again with the chosen term,
                                // which starts a normal debounced search for it.
                                findViewById<EditText>(R.id.search_edit_text).setText(it)
                            }
                        findViewById<RecyclerView>(R.id.search_recycler).visibility = View.VISIBLE
                    }
                }
                // Example: typing "cats" and then "catsx" within 500 ms sets currentSearch to
                // "catsx". The coroutine for "cats" wakes, sees a mismatch and returns, so only
                // "catsx" is loaded.
                currentSearch = q
                // Debounce: only search if the text is unchanged after the delay
                launch(Dispatchers.IO) {
                    delay(500)
                    if (q != currentSearch) return@launch
                    // A query must have at least four characters: "cat" is ignored and "cats" is
                    // searched.
                    if (q.length > 3) {
                        viewModel.load(q)
                        Timber.i("searchView->onQueryTextChange : $q")
                    }
                }
            }
        })
        // The edit text starts empty and the listener fires only on changes, so the suggestions
        // are loaded once here for the first display.
        runCatching {
            val f = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("search"),
                Array<String>::class.java
            ).toMutableList()
            f.add(0, "Trending")
            findViewById<RecyclerView>(R.id.search_recycler).adapter =
                TextItemAdapter(f) {
                    findViewById<RecyclerView>(R.id.search_recycler).adapter = adapter
                    findViewById<EditText>(R.id.search_edit_text).setText(it)
                }
            findViewById<RecyclerView>(R.id.search_recycler).visibility = View.VISIBLE
        }
        findViewById<ImageButton>(R.id.search_back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun onClick(click: Click) {
        when (click) {
            is Click.OnShare -> {
            }
            is Click.OnOptions -> {
                // Threads the view model reports as the user's own get the delete sheet; all
                // others get the ask, block and report sheet.
                if (viewModel.isMine(click.item)) {
                    showOptionsMine(click.item)
                } else {
                    showOptions(click.item)
                }
            }
            is Click.OnComment -> {
                val intent = Intent(this, CommentThreadActivity::class.java)
                // The comment screen receives only the thread id under "post_id".
                intent.putExtra("post_id", click.item.id)
                startActivity(intent)
            }
            is Click.OnLike -> {
                viewModel.like(click.item)
            }
            is Click.OnPrangko -> {
                val intent = Intent(this, PrangkoDetailsActivity::class.java)
                intent.putExtra("STICKER_ITEM", click.item.prangkoId)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        searchView?.performClick()
    }

    private var searchView: SearchView? = null
    private var menu: Menu? = null

    private fun showOptionsMine(item: Thread) {
        // The callback ignores which entry was picked, so any selection in this sheet deletes the
        // thread.
        val bottomSheet = BottomSheetFactory(this).showOptionsDialog { _, dialog ->
            Timber.i("Delete post clicked!")
            dialog.dismiss()
            viewModel.deleteData(item)
        }
        // Each sheet gets the same corner radius and can be dismissed by tapping outside it or
        // pressing back, before it is shown.
        bottomSheet.cornerRadius(16f)
        bottomSheet.cancelOnTouchOutside(true)
        bottomSheet.cancelable(true)
        bottomSheet.show()
    }

    private fun showOptions(item: Thread) {
        val bottomSheet = BottomSheetFactory(this)
            .showOptionsOtherDialog { index, dialog ->
                when (index) {
                    0 -> {
                        Timber.i("Ask chat clicked!")
                        dialog.dismiss()
                        // Silent threads cannot receive a chat request, so the user sees a toast
                        // instead of the request screen.
                        if (!item.silent) {
                            viewModel.openRequestChat(item)
                        } else {
                            Toast.makeText(
                                this,
                                "Can't Ask chat in silent",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    1 -> {
                        Timber.i("Block clicked!")
                        dialog.dismiss()
                        viewModel.block(item.author)
                    }
                    2 -> {
                        Timber.i("Report clicked!")
                        dialog.dismiss()
                        // The chosen report reason index is passed to report together with the
                        // thread, and only then is the report dialog dismissed.
                        showReportDialog { which, reportDialog ->
                            viewModel.report(which, item)
                            reportDialog.dismiss()
                        }
                    }
                }
            }
        bottomSheet.cornerRadius(16f)
        bottomSheet.cancelOnTouchOutside(true)
        bottomSheet.cancelable(true)
        bottomSheet.show()
    }
}
