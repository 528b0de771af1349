/*
 * Shows one timeline tab as a swipe-to-refresh list of posts, as a generic base fragment bound to
 * a TimelineTabViewModel subclass. In onActivityCreated it gets the activity-wide MainViewModel
 * and builds the PostAdapter, whose click callback opens sharing, option sheets, the comment
 * screen, prangko or sticker details, or sends a like. It then feeds the premium flag and native
 * ad stock from MainViewModel into the tab's view model and adapter, and mirrors the tab's loading
 * flow onto the refresh spinner. Reloads happen from the refresh button, a swipe, a category
 * change or the saved-holder flag; all but the category change call reset() before load(true).
 * Observers then push each new post list into the adapter and turn one-shot state events into
 * snackbars, dialogs, toasts and screen launches.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.PostAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.main.MainViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import timber.log.Timber

abstract class TimelineTabFragment<T : TimelineTabViewModel>(clazz: Class<T>) :
    BaseFragment<T>(clazz) {

    /**
     * Subclasses may override this to give their own name; the base returns a fixed string.
     */
    open fun getClassName(): String = "TimelineTabViewModel"

    /**
     * Obtained from the activity's ViewModelProvider, so every tab in the same activity shares
     * this instance and its premium, ad and category state.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Assigned early in onActivityCreated, before any collector or observer that calls it is
     * started; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var adapter: PostAdapter

    /**
     * Dark-theme layout; getLayoutId below supplies the regular one.
     */
    override fun getLayoutIdDark(): Int? = R.layout.timeline_tab_content_fragment_dark

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mainViewModel =
            ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Application.BLOCKS may be null, in which case the view model gets an empty block list
        // instead.
        viewModel.updateBlocks((Application.BLOCKS) ?: listOf())

        // One callback handles every click type from the list, keyed on the sealed Click subtype.
        adapter = PostAdapter { click ->
            when (click) {
                is PostAdapter.Click.OnShare -> {

                    // Builds three labelled lines of sender, recipient and message, then a fixed
                    // store line. The message is cut with take(31), so a 50-character message
                    // keeps its first 31 characters and a 20-character one is kept whole.
                    val message = buildString {
                        append("Dari: ${click.item.from}")
                        appendLine()
                        append("Ke: ${click.item.to}")
                        appendLine()
                        append("Pesan: ${click.item.message.take(31)}")
                            .append("Baca selengkapnya di " + "https://play.google.com/store/apps/details?id=com.dalnetro.gabchat")

                    }

                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, message.toString())
                        type = "text/plain"
                    }

                    // A null title lets the system chooser use its default heading.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    startActivity(shareIntent)
                }

                is PostAdapter.Click.OnOptions -> {
                    // Own posts get the delete-only sheet; other users' posts get the ask-chat,
                    // block and report sheet.
                    if (viewModel.isMine(click.item)) {
                        showOptionsMine(click.item)
                    } else {
                        showOptions(click.item)
                    }
                }

                is PostAdapter.Click.OnComment -> {
                    // The comment screen receives only the post id, under the key "post_id".
                    startActivity(Intent(context, CommentActivity::class.java).apply {
                        putExtra(
                            "post_id",
                            click.item.id
                        )
                    })
                }

                is PostAdapter.Click.OnLike -> {
                    // Runs the like in a coroutine so the click handler returns at once.
                    launch { viewModel.like(click.item) }
                }

                is PostAdapter.Click.OnPrangko -> {
                    // Prangko and sticker details both read their id from the extra
                    // "STICKER_ITEM"; only the target activity and the id field differ.
                    val intent = Intent(context, PrangkoDetailsActivity::class.java)
                    intent.putExtra(
                        "STICKER_ITEM",
                        click.item.prangkoId
                    )
                    startActivity(intent)
                }

                is PostAdapter.Click.OnSticker -> {
                    val intent = Intent(context, StickerDetailsActivity::class.java)
                    intent.putExtra(
                        "STICKER_ITEM",
                        click.item.stickerId
                    )
                    startActivity(intent)
                }
            }
        }

        /**
         * Observe premium value
         */
        lifecycleScope.launch {
            // Each premium value emitted by the shared view model is copied into this tab's view
            // model.
            mainViewModel.isPremium.collect { viewModel.setPremium(it) }
        }

        lifecycleScope.launch {
            // Each new ad list replaces adsStock and is handed to the adapter.
            mainViewModel.nativeAdsStock.collect {
                adsStock = it
                adapter.addAds(it)
            }
        }

        /**
         * Mirror the loading state on the refresh layout
         */
        lifecycleScope.launch {
            // onEach sets the spinner for every loading value, and the empty collect() keeps the
            // flow running for the coroutine's lifetime.
            viewModel.isLoading
                .onEach { requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = it }
                .collect()
        }

        /**
         * Set layout manager and adapter
         */
        val layoutManager = context?.createLinearLayoutManagerVertical()
        // The same layoutManager is reused by the scroll listener below. If context is null it is
        // null, and that listener then does nothing.
        requireView().findViewById<RecyclerView>(R.id.timeline_content_rv).layoutManager =
            layoutManager
        requireView().findViewById<RecyclerView>(R.id.timeline_content_rv).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // On every scroll the refresh button is hidden while the spinner is on and shown
                // otherwise.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    layoutManager?.let {
                        val position: Int = it.findFirstCompletelyVisibleItemPosition()
                        if (requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh).isRefreshing) {
                            requireView().findViewById<Button>(R.id.timeline_content_refresh_button).visibility = View.GONE
                        } else {
                            requireView().findViewById<Button>(R.id.timeline_content_refresh_button).visibility = View.VISIBLE
                        }
                    }
                }
            })

        // Manual refresh: the button hides itself, the spinner turns on and the list is cleared
        // before the view model is reset and reloaded.
        requireView().findViewById<Button>(R.id.timeline_content_refresh_button).setOnClickListener{
            requireView().findViewById<Button>(R.id.timeline_content_refresh_button).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = true
            adapter.updateList(listOf())
            launch {
                viewModel.reset()
                viewModel.load(true)
            }
        }

        // Registers the swipe handler only when the spinner is off at setup; if it is already
        // refreshing, the coroutine returns and no swipe handler is installed.
        launch {
            val isRefreshing = requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing
            if (isRefreshing != null && isRefreshing) return@launch
            // refreshes suspends and runs the block once for each swipe gesture, resetting and
            // reloading the first page each time.
            requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.refreshes {
                viewModel.reset()
                viewModel.load(true)
            }
        }

        /**
         * Listen to category change
         */
        mainViewModel.selectedCategory.observe(viewLifecycleOwner) {
            // A null category is ignored, so no reload happens for it.
            if (it == null) return@observe
            launch {
                requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = true
                viewModel.reset()
                // The category named "Semua" is loaded with the flag false; every other category
                // is loaded with true.
                if (it.name != "Semua") {
                    viewModel.loadData(it.name, true)
                } else {
                    viewModel.loadData(it.name, false)
                }
                // The spinner is turned off only after loadData returns.
                requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = false
            }
        }

        /**
         * Observe live data list changed!
         */
        viewModel.data.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            Timber.i("Update List ${list.size}")

            // A changed first id means new posts arrived on top. For example, if the adapter
            // starts with id 5 and the new list with id 9, the list scrolls to position 0 after
            // the update is applied.
            if (adapter.items.isNotEmpty() && list.isNotEmpty() && adapter.items[0].id != list[0].id) {
                adapter.updateList(list) { //in case of new item added on top, it will scroll to position 0
                    Timber.i("scrollToPosition to 0")
                    requireView().findViewById<RecyclerView>(R.id.timeline_content_rv).scrollToPosition(0)
                }
            } else {
                adapter.updateList(list)
                // The empty image replaces the list only when the list is empty and no refresh is
                // running, so an empty list during a reload keeps the RecyclerView visible.
                if (list.isEmpty() && requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing == false) {
                    requireView().findViewById<RecyclerView>(R.id.timeline_content_rv).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.timeline_content_empty).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.timeline_content_rv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.timeline_content_empty).visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Observe state event
         */
        viewModel.state.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is TimelineTabState.ErrorSnackBar -> Snackbar.make(
                    requireView().findViewById(R.id.timeline_content_root),
                    state.message.toString(),
                    Snackbar.LENGTH_SHORT
                )
                    .show()

                // Subclasses can override isShowError to suppress the offline snackbar.
                TimelineTabState.ErrorDialog -> {
                    if (isShowError()) {
                        showSnackBarOffline(requireView())
                    }
                }

                is TimelineTabState.OpenBlockAfterReport -> {
                    requireContext().showBlockAfterReportDialog { status, dialog ->
                        dialog.dismiss()
                        // Only status 1 blocks the post's author; any other status just closes the
                        // dialog.
                        when (status) {
                            1 -> viewModel.block(
                                state.item.author
                            )
                            else -> {
                            }
                        }
                    }
                }

                is TimelineTabState.LimitRequestChat -> {
                    requireContext().showUpgradePremiumDialog({ dialog ->
                        dialog.dismiss()
                        val intent = Intent(requireContext(), PremiumActivity::class.java)
                        startActivity(intent)
                    }, { dialog ->
                        dialog.dismiss()
                    })
                }

                is TimelineTabState.OpenRequestChat -> {
                    // A current value of -1 skips the usage toast; any other value is shown as
                    // used slots out of 4 for the day.
                    if (state.current != -1) {
                        Toast.makeText(
                            requireActivity().applicationContext,
                            " Kamu telah menggunakan ${state.current} dari 4 slot Ask Chat untuk hari ini.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The request-chat screen gets the request type POST and the post itself as
                    // its content.
                    Intent(requireContext(), SendRequestChatActivity::class.java).also {
                        it.putExtra(
                            "type",
                            SendRequestChatActivity.Companion.TypeRequest.POST
                        )

                        it.putExtra(
                            "content",
                            state.item
                        )
                        startActivity(it)
                    }
                }

                is TimelineTabState.OpenChat -> {
                    val intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra(
                        "chat_uid",
                        state.chatId
                    )
                    startActivity(intent)
                }


            }
        })
        // The refresh button starts visible, whatever the scroll listener sets later.
        requireView().findViewById<Button>(R.id.timeline_content_refresh_button).visibility = View.VISIBLE

        // When the view model's isSaveTimelineHolder flag is set, the timeline is reset and
        // reloaded as soon as the view is set up.
        if (viewModel.isSaveTimelineHolder) {
            viewModel.reset()
            viewModel.load(true)
        }

    }

    /**
     * Shows a bottom sheet for the user's own post; its single action closes the sheet and deletes
     * the post in a coroutine.
     */
    private fun showOptionsMine(item: Post) {
        requireContext().let {
            val dialog = BottomSheetFactory(it).showOptionsDialog { _, dialog ->
                Timber.i("Delete post clicked!")
                dialog.dismiss()
                launch { viewModel.deleteData(item) }
            }
            dialog.cornerRadius(16f)
            dialog.cancelOnTouchOutside(true)
            dialog.cancelable(true)
            dialog.show()
        }
    }

    /**
     * Shows a bottom sheet for another user's post, with options 0 to ask for a chat, 1 to block
     * the author and 2 to report the post.
     */
    private fun showOptions(item: Post) {
        requireContext().let {
            val dialog = BottomSheetFactory(it).showOptionsOtherDialog { option, dialog ->
                when (option) {
                    0 -> { //ask chat
                        Timber.i("Ask chat clicked!")
                        dialog.dismiss()
                        // Asking for a chat is refused with a toast when the post is marked
                        // silent.
                        if (!item.silent) {
                            launch { viewModel.openRequestChat(item) }
                        } else {
                            Toast.makeText(context, "Can't Ask chat in silent", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    1 -> { //block
                        Timber.i("Block clicked!")
                        dialog.dismiss()
                        launch {
                            viewModel.block(item.author)
                        }
                    }

                    2 -> { // report
                        Timber.i("Report clicked!")
                        dialog.dismiss()
                        // The report dialog passes the chosen reason, and the post is reported
                        // before that dialog is closed.
                        requireContext().showReportDialog { reason, reportStatus ->
                            viewModel.report(reason, item)
                            reportStatus.dismiss()
                        }
                    }
                }
            }
            dialog.cornerRadius(16f)
            dialog.cancelOnTouchOutside(true)
            dialog.cancelable(true)
            dialog.show()
        }

    }

    override fun getLayoutId(): Int = R.layout.timeline_tab_content_fragment

    /**
     * Defaults to true, so the offline snackbar shows unless a subclass returns false.
     */
    protected open fun isShowError(): Boolean = true

    /**
     * Holds the latest native ad list from MainViewModel; it is replaced whenever the ad stock
     * flow emits.
     */
    var adsStock: List<NativeAd> = listOf()
}
