/*
 * Shows a scrolling list of timeline threads and routes each user action on a thread (share,
 * options, comment, like, sticker) to another screen or to the view model. Shared state comes from
 * an activity-scoped MainViewModel: its block list, premium flag, ad stock, chosen category and
 * reload flag all feed into this screen's own view model. Reloads always follow one order: clear
 * the adapter, reset the view model, load data, then end the refresh spinner. Thread lists and
 * one-off state events come back from the view model through LiveData observers, which redraw the
 * list or open dialogs and activities.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.main.MainViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity.Companion.TypeRequest
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import com.dalnetro.gabchat.utils.livedata.EventObserver
import kotlinx.android.synthetic.main.timeline_tab_content_fragment.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import timber.log.Timber

/**
 * Subclasses supply the concrete view model class; everything here relies only on the
 * TimelineThreadViewModel methods it calls.
 */
abstract class TimelineThreadFragment<T : TimelineThreadViewModel>(clazz: Class<T>) :
    BaseFragment<T>(clazz) {

    /**
     * Fetched from the activity, so it is the same instance that other fragments of that activity
     * see; it must be set in onActivityCreated before onResume reads it.
     */
    private lateinit var mainViewModel: MainViewModel
    protected lateinit var adapter: ThreadAdapter
    /**
     * Holds the most recent ad list emitted by mainViewModel, kept alongside the copy handed to
     * the adapter.
     */
    var adsStock = emptyList<NativeAd>()

    override fun getLayoutId(): Int = R.layout.timeline_tab_content_fragment
    override fun getLayoutIdDark(): Int? = R.layout.timeline_tab_content_fragment_dark

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The activity's ViewModelProvider returns the activity-scoped instance rather than one
        // owned by this fragment.
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
        mainViewModel.block.observe(viewLifecycleOwner, {
            viewModel.updateBlocks(it)
        })

        // The adapter reports every click as one Click subtype, and the when below picks the
        // action for each type.
        adapter = ThreadAdapter {
            when (it) {
                is ThreadAdapter.Click.OnShare -> {
                    // The message is cut to its first 31 characters, so a 50-character message
                    // keeps characters 1 to 31 before the fixed suffix.
                    val url =
                        StringBuilder(it.item.title).appendLine().append(it.item.message.take(31)).append("Baca selengkapnya di https://play.google.com/store/apps/details?id=com.dalnetro.gabchat")

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url.toString())
                    sendIntent.type = "text/plain"

                    startActivity(Intent.createChooser(sendIntent, null))
                }
                is ThreadAdapter.Click.OnOptions -> {
                    // The viewModel decides ownership: the owner gets only a delete sheet, and
                    // anyone else gets ask-chat, block and report.
                    if (viewModel.isMine(it.item))
                        showOptionsMine(it.item)
                    else
                        showOptions(it.item)
                }
                is ThreadAdapter.Click.OnComment -> {
                    val intent = Intent(context, CommentThreadActivity::class.java)
                    intent.putExtra("post_id", it.item.id)
                    startActivity(intent)
                }
                is ThreadAdapter.Click.OnLike -> {
                    // Run in a coroutine so that viewModel.like can run without blocking the click
                    // handler.
                    launch {
                        viewModel.like(it.item)
                    }
                }
                is ThreadAdapter.Click.OnPrangko -> {
                    val intent = Intent(context, PrangkoDetailsActivity::class.java)
                    intent.putExtra("STICKER_ITEM", it.item.prangkoId)
                    startActivity(intent)
                }
            }
        }

        // Collected in lifecycleScope, so this and the ad collector below keep running until the
        // fragment is destroyed.
        lifecycleScope.launch {
            mainViewModel.isPremium.collect {
                viewModel.setPremium(it)
            }
        }

        lifecycleScope.launch {
            mainViewModel.nativeAdsStock.collect {
                adsStock = it
                // Each new ad emission is passed to the adapter again, so ads follow the latest
                // stock.
                adapter.addAds(it)
            }
        }

        // Stays null when there is no context; the scroll listener then does nothing.
        val mLayoutManager: LinearLayoutManager? = context?.createLinearLayoutManagerVertical()

        view?.timeline_content_rv?.apply {
            layoutManager = mLayoutManager
            adapter = this@TimelineThreadFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (mLayoutManager != null) {
                        val firstVisible: Int =
                            mLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // On any scroll the floating refresh button is hidden during a refresh and
                        // shown otherwise, so it first appears after the user scrolls.
                        if (view?.timeline_content_refresh?.isRefreshing!!) view?.timeline_content_refresh_button?.visibility =
                            View.GONE
                        else view?.timeline_content_refresh_button?.visibility =
                            View.VISIBLE
                    }
                }


            })
        }
        // Manual reload: the button hides itself and the spinner is turned on before the list is
        // cleared.
        view?.timeline_content_refresh_button?.setOnClickListener {
            it.visibility = View.GONE
            view?.timeline_content_refresh?.isRefreshing = true
            launch {
                adapter.updateList(listOf())
                viewModel.reset()
                viewModel.loadData()
                // Because this runs after loadData inside the same coroutine, the spinner stops
                // only once loading has returned.
                view?.timeline_content_refresh?.isRefreshing = false
            }
        }

        launch {
            // If a refresh is already running when this coroutine starts, swipe-to-refresh is
            // never wired up.
            if (view?.timeline_content_refresh?.isRefreshing == true) return@launch
            // Suspends inside this coroutine and runs the block on every swipe, using the same
            // clear, reset, load order as the button.
            view?.timeline_content_refresh?.refreshes {
                adapter.updateList(listOf())
                viewModel.reset()
                viewModel.loadData()
                view?.timeline_content_refresh?.isRefreshing = false
            }
        }
        mainViewModel.selectedCategory.observe(viewLifecycleOwner, {
            // A null category is ignored; any other category triggers a full reload filtered by
            // its name.
            if (it == null) return@observe
            launch {
                view?.timeline_content_refresh?.isRefreshing = true
                adapter.updateList(listOf())
                viewModel.reset()
                viewModel.loadData(it.name)
                view?.timeline_content_refresh?.isRefreshing = false
            }
        })

        viewModel.threadData.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            Timber.i("Update List ${it.size}")
            // A new first item means fresh content arrived at the top: if the adapter's first id
            // is A and the new list starts with B, the list is updated and then scrolled to
            // position 0. This branch leaves the empty view unchanged.
            if (adapter.items.isNotEmpty() && it.isNotEmpty() && adapter.items[0].id != it[0].id)
                adapter.updateList(it) {
                    view?.timeline_content_rv?.scrollToPosition(0)
                }
            else {
                adapter.updateList(it)
                // The empty view is shown only when the list is empty and no refresh is running,
                // so a list cleared at the start of a reload does not flash the empty message.
                if (it.isEmpty() && view?.timeline_content_refresh?.isRefreshing == false) {
                    view?.timeline_content_rv?.visibility = View.INVISIBLE
                    view?.timeline_content_empty?.visibility = View.VISIBLE
                } else {
                    view?.timeline_content_rv?.visibility = View.VISIBLE
                    view?.timeline_content_empty?.visibility = View.INVISIBLE
                }
            }
        })
        // One-off events from the view model, such as errors, navigation and dialogs, are handled
        // here.
        viewModel.state.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    is TimelineThreadState.ErrorSnackBar -> {
                        Snackbar.make(
                            view!!.timeline_content_root,
                            it.message.toString(),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    is TimelineThreadState.OpenChat -> {
                        val intent = Intent(requireContext(), MessageActivity::class.java)
                        intent.putExtra("chat_uid", it.chatId)
                        startActivity(intent)
                    }
                    is TimelineThreadState.OpenRequestChat -> {

                        // A current value of -1 skips the usage toast, and the chat request screen
                        // opens either way.
                        if (it.current != -1) {
                            Toast.makeText(
                                requireActivity().applicationContext,
                                " Kamu telah menggunakan ${it.current} dari 4 slot Ask Chat untuk hari ini.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        val intent = Intent(requireContext(), SendRequestChatActivity::class.java)
                        // The request screen is told that the content is a thread and is handed
                        // the thread item itself.
                        intent.putExtra("type", TypeRequest.THREAD)
                        intent.putExtra("content", it.item)
                        startActivity(intent)
                    }
                    is TimelineThreadState.OpenBlockAfterReport -> {
                        requireContext().showBlockAfterReportDialog(onClick = { which, mDig ->
                            mDig.dismiss()
                            when (which) {
                                // Only choice 1 blocks the author; any other choice just closes
                                // the dialog.
                                1 -> {
                                    viewModel.block(it.item.author)
                                }

                            }

                        })
                    }
                    (TimelineThreadState.LimitRequestChat) -> {


                        // Shown when the chat request limit is reached, and only the yes button
                        // leads to the premium screen.
                        requireContext().showUpgradePremiumDialog(
                            onClickYes = { d ->
                                d.dismiss()
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        PremiumActivity::class.java
                                    )
                                )
                            },
                            onClickNo = { d ->
                                d.dismiss()
                            })
                    }
                    TimelineThreadState.ErrorDialog -> {
                        // This state carries no message, so the generic offline snackbar from
                        // BaseFragment is shown.
                        showSnackBarOffline(view!!)
                    }
                }
            })

        // The refresh button starts hidden and appears only through the scroll listener.
        view?.timeline_content_refresh_button?.visibility = View.GONE
    }


    private fun showOptionsMine(item: Thread) {

        // The click ignores which entry was picked, so any choice in the owner's sheet deletes the
        // thread.
        BottomSheetFactory(context!!).showOptionsDialog(click = { _, mDig ->
            Timber.i("Delete post clicked!")
            mDig.dismiss()
            launch {
                viewModel.deleteData(item)
            }
        }).apply {
            cornerRadius(16f)
            cancelOnTouchOutside(true)
            cancelable(true)

        }.show()
    }

    private fun showOptions(item: Thread) {

        // Entries are matched by index: 0 asks to chat, 1 blocks the author and 2 opens the report
        // dialog.
        BottomSheetFactory(context!!).showOptionsOtherDialog(click = { which, mDig ->
            when (which) {
                0 -> {
                    Timber.i("Ask chat clicked!")
                    mDig.dismiss()
                    // Silent threads cannot receive chat requests, so the user gets a toast
                    // instead of a request.
                    if (!item.silent) {
                        launch {
                            viewModel.openRequestChat(item)
                        }
                    } else {
                        Toast.makeText(context, "Can't Ask chat in silent", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                1 -> {
                    Timber.i("Block clicked!")
                    mDig.dismiss()
                    launch {
                        viewModel.block(item.author)
                    }
                }
                2 -> {
                    Timber.i("Report clicked!")
                    mDig.dismiss()
                    // The report dialog's selected index is passed straight to viewModel.report
                    // along with the thread.
                    requireContext().showReportDialog(
                        onClick = { which, mDig ->
                            viewModel.report(which, item)
                            mDig.dismiss()
                        })
                }
            }
        }).apply {
            cornerRadius(16f)
            cancelOnTouchOutside(true)
            cancelable(true)

        }.show()

    }

    /**
     * Reloads on resume only when mainViewModel.isUpdatedThread is set.
     */
    override fun onResume() {
        super.onResume()


        launch(Dispatchers.IO) {
            if (!mainViewModel.isUpdatedThread) return@launch
            // The flag is cleared before loading, so later resumes do not reload again until it is
            // set once more.
            mainViewModel.isUpdatedThread = false
            // reset is switched to the main thread, while loadData below stays on the IO
            // coroutine.
            withContext(Dispatchers.Main) {
                viewModel.reset()
            }
            viewModel.loadData()
        }

    }


}
