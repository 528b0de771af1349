/*
 * Shows a list of strings in a RecyclerView and passes the tapped string to onClick. Rows are
 * recycled, so onBind resets the typeface, the icon visibility and the click listener in both
 * branches. Without this, a reused header row would stay bold or a reused row would keep its old
 * listener.
 */
package com.dalnetro.gabchat.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import kotlinx.android.synthetic.main.view_text_item.view.*

class TextItemAdapter(private val data: List<String>,
                      private val onClick: (String) -> Unit): RecyclerView.Adapter<TextItemAdapter.Holder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The first item is shown as a bold, non-clickable header
        holder.onBind(data[position], position == 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Night mode is read only when a holder is created, so existing holders keep their layout
        // until they are recreated.
        val layout = if (Application.isNightMode()) R.layout.view_text_item_dark else R.layout.view_text_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return Holder(view, onClick)
    }

    class Holder(private val v: View,
                 private val onClick: (String) -> Unit): RecyclerView.ViewHolder(v) {

        fun onBind(data: String, isBold: Boolean) {
            v.search_item_content.text = data
            if(isBold) {
                v.search_item_content.setTypeface(v.search_item_content.typeface, Typeface.BOLD)
                v.search_item_image.visibility = View.INVISIBLE
                v.setOnClickListener(null)
            } else {
                // Building a NORMAL typeface from the current one undoes the bold left behind by a
                // recycled header row.
                v.search_item_content.setTypeface(Typeface.create(v.search_item_content.typeface, Typeface.NORMAL))
                v.search_item_image.visibility = View.VISIBLE
                // The lambda captures the string bound last, so a tap reports this row's current
                // text.
                v.setOnClickListener {
                    onClick(data)
                }
            }
        }
    }
}
