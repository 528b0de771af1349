package com.dalnetro.gabchat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages with titles, in add order. Only the page on screen is resumed.
 */
class FragmentAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragmentList = mutableListOf<Fragment>()
    private val mFragmentTitleList = mutableListOf<String>()

    override fun getCount(): Int = mFragmentList.size

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    /**
     * Removes this adapter's pages from the manager, so another adapter on the same pager and
     * manager makes its own pages instead of finding these by tag.
     */
    fun invalidate() {
        mFragmentList.forEach {
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitNow()
        }
        mFragmentList.clear()
        mFragmentTitleList.clear()
    }
}
