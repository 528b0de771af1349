/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that drives paging and a floating
 * control. Each scroll rereads the counts; while loading it waits for the item count to exceed
 * previousTotal, then, once the end is within visibleThreshold, bumps the page and calls
 * onLoadMore, whose result becomes the new loading flag.
 */
package com.dalnetro.gabchat.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private val mLinearLayoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
	
	var firstVisibleItem: Int = 0
	var visibleItemCount: Int = 0
	var totalItemCount: Int = 0
	
	private var previousTotal = 0
	/**
	 * Starts true, so the first scroll only records the initial count, e.g. previousTotal 0 and 20
	 * items gives loading false and previousTotal 20.
	 */
	private var loading = true
	private val visibleThreshold = 1
	private var currentPage = 1
	
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		visibleItemCount = recyclerView.childCount
		totalItemCount = mLinearLayoutManager.itemCount
		firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
		if (loading) {
			if (totalItemCount > previousTotal) {
				loading = false
				previousTotal = totalItemCount
			}
		}
		if (firstVisibleItem != 0) onShowFloat()
		else if (firstVisibleItem == 0) onHideFloat()
		// E.g. 20 items, 5 attached children, first visible 14: 20 - 5 = 15 ≤ 14 + 1, so page 2 is
		// requested.
		if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
			currentPage++
			loading = onLoadMore(currentPage, totalItemCount)
		}
	}
	
	open fun onShowFloat() {}
	open fun onHideFloat() {}
	
	/**
	 * Return true to block further calls until the item count grows; false lets the next scroll
	 * request again.
	 */
	abstract fun onLoadMore(current_page: Int, totalItem: Int): Boolean
}
