/*
 * Shows Category chips with BaseAdapter diffing. bind paints each chip from its isSelected flag
 * and wires the click, so a new highlight appears only after a list with changed flags is diffed
 * in and the chips rebind.
 */
package com.dalnetro.gabchat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Category
import com.dalnetro.gabchat.utils.selectorAssert

/**
 * Category chips; a click hands the item to listener, which decides the new selection.
 */
class CategoryAdapter(private val listener: (Category) -> Unit) : BaseAdapter<Category, CategoryAdapter.Holder>() {

    /**
     * Chips match by name, so two categories with the same name count as one item.
     */
    override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (Application.isNightMode()) R.layout.item_category_dark else R.layout.item_category, parent, false
        )
        return Holder(listener, view)
    }

    class Holder(private val listener: (Category) -> Unit, view: View) : BaseViewHolder(view) {
        fun bind(item: Category) {
            itemView.findViewById<TextView>(R.id.item_category_name).apply {
                text = item.name
                // Selected chips get fixed colors; unselected chips take one of two values chosen
                // by selectorAssert.
                setBackgroundColor(Color.parseColor(
                    if (item.isSelected) "#DB7F72" else selectorAssert("#32283B", "#eeeefd")
                ))
                setTextColor(Color.parseColor(
                    if (item.isSelected) "#FFFFFF" else selectorAssert("#C9C7DB", "#000000")
                ))
            }
            // The listener is set on every bind, so a click reports the Category shown now, not
            // the first one bound.
            itemView.setOnClickListener { listener(item) }
        }
    }
}
