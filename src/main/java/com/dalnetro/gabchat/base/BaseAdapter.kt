/*
 * Base class for the list adapters. Subclasses give item identity, content equality and row
 * binding, and they inherit list replacement plus an end-of-list hook.
 */
package com.dalnetro.gabchat.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the shown list; updateList applies a new one through DiffUtil, using the subclass's
 * areItemsTheSame/areContentsTheSame, then runs the callback. Binding the last row calls onLoad.
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = listOf()
        private set

    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    protected abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    open fun onLoad() {}

    operator fun get(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    fun updateList(list: List<T>, onUpdated: () -> Unit = {}) {
        val old = items
        // calculateDiff runs on the calling thread against the old list captured above.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                this@BaseAdapter.areItemsTheSame(old[oldItemPosition], list[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                this@BaseAdapter.areContentsTheSame(old[oldItemPosition], list[newItemPosition])
        })
        // The new list must be in place before dispatching, since the updates sent make
        // RecyclerView bind positions from items.
        items = list
        diff.dispatchUpdatesTo(this)
        onUpdated()
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Runs on each bind of the last position, rebinds included, so onLoad may fire more than
        // once. An empty list binds no row and never calls it.
        if (position == items.size - 1) onLoad()
        super.onBindViewHolder(holder, position, payloads)
    }
}
