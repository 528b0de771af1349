/*
 * Supplies a pager with fragments that the caller adds, and builds a tab view for each page
 * showing that page's preview image. Fragments and their StickerUser tab data sit in two parallel
 * lists, which addItem and clear keep aligned by index. changeItem replaces only the tab data at
 * an index, so adding a new page needs addItem. invalidate detaches every fragment from the
 * manager before both lists are emptied.
 */
package com.dalnetro.gabchat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load

class StickerTabAdapter(private val mContext: Context, private val fragmentManager: FragmentManager, private val isSticker: Boolean = true) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Index i here pairs with index i of mFragmentItemTab, and getCount reads only this list.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf()
    private val mFragmentItemTab: MutableList<StickerUser> = mutableListOf()

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addItem(fragment: Fragment, itemTab: StickerUser) {
        mFragmentList.add(fragment)
        mFragmentItemTab.add(itemTab)
    }

    fun invalidate() {
        mFragmentList.forEach {
            // commitNow removes each fragment synchronously, so the manager no longer holds them
            // when clear() drops the references.
            fragmentManager.beginTransaction().remove(it).commitNow()
        }
        clear()
    }

    fun clear() {
        mFragmentList.clear()
        mFragmentItemTab.clear()
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    @SuppressLint("InflateParams")
    fun getView(position: Int): View {
        val item = mFragmentItemTab[position]
        val layout = if(Application.isNightMode()) R.layout.tab_item_sticker_dark else R.layout.tab_item_sticker
        // The view is inflated with no parent and returned unattached, which is what the lint
        // suppression covers.
        val view = LayoutInflater.from(mContext).inflate(layout, null)
        // Stickers and prangko use different download sources for their preview
        val uri = if(isSticker) Media.downloadSticker(item.stickerId, item.preview) else Media.downloadPrangko(item.stickerId, item.preview)
        with(view.findViewById<ImageView>(R.id.tab_item_sticker_image)) {
            load(uri)
        }
        return view
    }

    fun changeItem(itemTab: StickerUser, position: Int) {
        mFragmentItemTab[position] = itemTab
    }
}
