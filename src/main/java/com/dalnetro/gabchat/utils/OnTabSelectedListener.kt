/*
 * Narrows TabLayout's listener so implementers only write onTabSelected, because reselect and
 * unselect do nothing by default.
 */
package com.dalnetro.gabchat.utils

import com.google.android.material.tabs.TabLayout

interface OnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
