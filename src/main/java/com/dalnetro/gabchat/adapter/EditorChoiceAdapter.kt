package com.dalnetro.gabchat.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager of editor's-choice items; subclasses inflate a page per item in instantiateItem and
 * return its view.
 */
abstract class EditorChoiceAdapter<T>(protected var items: List<T>) : PagerAdapter() {

    /**
     * Takes the whole list the observer received; the pages become these items.
     */
    fun add(items: List<T>) {
        this.items = items
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
