/*
 * Serves one pager page per CoinsShop entry, building an ItemCoinsFragments for the entry at that
 * position, with only the current page resumed.
 */
package com.dalnetro.gabchat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnetro.gabchat.ui.coins.items.CoinsShop
import com.dalnetro.gabchat.ui.coins.items.ItemCoinsFragments

class CoinsShopAdapter(fragmentManager: FragmentManager, private val items: List<CoinsShop>) : FragmentPagerAdapter(fragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    /**
     * Builds a new fragment each time the pager asks, so page order follows the list order.
     */
    override fun getItem(position: Int): Fragment {
        return ItemCoinsFragments.newInstance(items[position])
    }

    override fun getCount(): Int {
        return items.size
    }

}
