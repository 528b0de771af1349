/*
 * Builds one page per post by inflating the night or day post row, binding it through
 * PostAdapter.Holder with the click listener, and adding it to the container.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post

class EditorPost(
    items: List<Post>,
    private val listener: (PostAdapter.Click) -> Unit
) : EditorChoiceAdapter<Post>(items) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(container.context).inflate(
            if (Application.isNightMode()) R.layout.item_post_dark else R.layout.item_post, container, false)
        PostAdapter.Holder(listener, itemView, true).bind(items[position])
        // Index 0 inserts the new page before any existing children.
        container.addView(itemView, 0)
        return itemView
    }

}
