/*
 * Builds one page per thread by inflating the night or day thread row, binding it through
 * ThreadAdapter.Holder with the click listener, and adding it to the container.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Thread

class EditorThread(
    items: List<Thread>,
    private val listener: (ThreadAdapter.Click) -> Unit
) : EditorChoiceAdapter<Thread>(items) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context).inflate(
            if (Application.isNightMode()) R.layout.item_thread_dark else R.layout.item_thread, container, false)
        ThreadAdapter.Holder(listener, itemView, true).bind(items[position])
        // Index 0 inserts the new page ahead of any existing children.
        container.addView(itemView, 0)
        return itemView
    }

}
