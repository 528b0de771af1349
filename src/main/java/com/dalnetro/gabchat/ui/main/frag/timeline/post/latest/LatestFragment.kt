/*
 * A timeline tab fragment that pages in more posts as the list scrolls and applies single-post
 * updates pushed by the parent timeline. Scrolling triggers viewModel.load() through an
 * endless-scroll listener. Post updates from the parent's TimelineViewModel are forwarded to this
 * tab's updateSingle.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.latest

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabFragment
import com.dalnetro.gabchat.utils.EndlessScrollListener
import com.dalnetro.gabchat.utils.livedata.EventObserver
import kotlinx.coroutines.launch
import timber.log.Timber

class LatestFragment : TimelineTabFragment<LatestViewModel>(LatestViewModel::class.java) {
    companion object {
        fun newInstance(): LatestFragment {
            return LatestFragment()
        }
    }

    public override fun getClassName(): String =
        "LatestViewModel"

    override fun isShowError(): Boolean =
        false

    override fun onInject() {
        activity?.application?.component()?.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the provider to the parent fragment returns the parent's own TimelineViewModel
        // instance, so events it emits reach this tab; requireParentFragment throws if the
        // fragment is not nested.
        val parentViewModel = ViewModelProvider(requireParentFragment())[TimelineViewModel::class.java]
        // The cast requires the list's layout manager to be a LinearLayoutManager; it throws if
        // the manager is another type or null.
        requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
            ?.addOnScrollListener(getEndlessScroll(requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)?.layoutManager as LinearLayoutManager))

        // Tied to viewLifecycleOwner, so no events are delivered once this fragment's view is
        // destroyed.
        parentViewModel.state.observe(viewLifecycleOwner, EventObserver { state ->
            if (state is TimelineState.UpdateItem) {
                Timber.i("Update item from parent!")
                // Only Post items are applied here; a Thread or any other item type is ignored by
                // this tab.
                if (state.item is Post) {
                    // updateSingle is a suspend call, so it runs in a coroutine launched from this
                    // fragment.
                    launch { viewModel.updateSingle(state.item) }
                }
            } else if (state is TimelineState.ErrorSnackBar) {
            }
        })
    }

    private fun getEndlessScroll(layoutManager: LinearLayoutManager): EndlessScrollListener {
        return object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItem: Int): Boolean {
                // While the refresh indicator is showing, further load-more callbacks are skipped,
                // which keeps paging requests from piling up.
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh).isRefreshing) {
                    return false
                }

                // The indicator is set before load() and cleared after it returns, so the check
                // above turns away any callback that arrives during the call.
                requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = true
                Timber.i("Request Load")
                viewModel.load()
                requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = false
                return false
            }
        }
    }
}
