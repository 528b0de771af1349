/*
 * Shows the latest-threads tab inside a parent timeline fragment, backed by LatestThreadViewModel.
 * Once the activity is created, it attaches an endless-scroll listener that asks the view model
 * for more items. It also listens to the parent's TimelineViewModel, so items changed elsewhere
 * are refreshed in this list.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineState
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineViewModel
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadFragment
import com.dalnetro.gabchat.utils.EndlessScrollListener
import com.dalnetro.gabchat.utils.livedata.EventObserver
import kotlinx.coroutines.launch
import timber.log.Timber

class LatestThreadFragment : TimelineThreadFragment<LatestThreadViewModel>(LatestThreadViewModel::class.java){

    companion object{
        fun newInstance():LatestThreadFragment = LatestThreadFragment()
    }

    /**
     * If the fragment has no activity yet, the chain stops at null and nothing is injected.
     */
    override fun onInject() {
        activity?.application?.let { component(it) }?.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the parent fragment, so it is shared with any other child
        // that asks the parent for it; the !! means this fragment must be hosted inside another
        // fragment.
        val parentViewModel = ViewModelProvider(parentFragment!!).get(TimelineViewModel::class.java)
        // The cast requires the list's layout manager to be a LinearLayoutManager.
        view!!.findViewById<RecyclerView>(R.id.timeline_content_rv)?.addOnScrollListener(getEndlessScroll(view!!.findViewById<RecyclerView>(R.id.timeline_content_rv)?.layoutManager as LinearLayoutManager))

        parentViewModel.state.observe(viewLifecycleOwner , EventObserver {
            when(it){
                is TimelineState.UpdateItem -> {
                    Timber.i("Update item from parent!")
                    // A non-Thread item fails the cast.
                    launch { viewModel.updateSingle(it.item as Thread) }
                }
                is TimelineState.ErrorSnackBar -> {

                }
                else -> {}
            }
        })
    }

    private fun getEndlessScroll(layoutManager: LinearLayoutManager): EndlessScrollListener {
        return object : EndlessScrollListener(layoutManager){
            override fun onLoadMore(current_page: Int, totalItem: Int): Boolean {
                // Scroll triggers are skipped while the refresh indicator shows; the indicator is
                // set around load(), and the method always returns false.
                if (view!!.findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh).isRefreshing) return false

                view!!.findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = true
                viewModel.load()
                view!!.findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = false
                return false
            }

        }
    }
}
