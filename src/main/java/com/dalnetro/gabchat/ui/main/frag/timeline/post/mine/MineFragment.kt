/*
 * Timeline tab bound to MineViewModel that adds endless scrolling to the base list. Once the
 * activity is created, a scroll listener built on the list's LinearLayoutManager is attached. Each
 * load-more callback asks the view model to load again, unless the refresh indicator is already
 * showing.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabFragment
import com.dalnetro.gabchat.utils.EndlessScrollListener

class MineFragment: TimelineTabFragment<MineViewModel>(MineViewModel::class.java) {
    override fun onInject() {
        activity?.application?.let { component(it)?.inject(this) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the list's layout manager is null or is not a LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
                ?.addOnScrollListener(getEndlessScroll(requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)?.layoutManager as LinearLayoutManager))
    }

    private fun getEndlessScroll(layoutManager: LinearLayoutManager) = object : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(current_page: Int, totalItem: Int): Boolean {
            // While a refresh is showing, the callback returns without calling load, so a scroll
            // does not start a second load.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh).isRefreshing) {
                return false
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = true
            viewModel.load()
            requireView().findViewById<SwipeRefreshLayout>(R.id.timeline_content_refresh)?.isRefreshing = false
            return false
        }
    }

    override fun getClassName() = "MineViewModel"

    companion object {
        fun newInstance() = MineFragment()
    }
}
