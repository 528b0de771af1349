/*
 * Builds a two-tab shop screen: a ViewPager with a sticker page and a prangko page, linked to a
 * TabLayout, plus a text label whose wording follows the selected tab. Tapping the label opens the
 * sticker or prangko activity for the tab selected at that moment. Once the views are wired, a
 * coroutine asks ShopViewModel to load the user's points.
 */
package com.dalnetro.gabchat.ui.main.frag.shop

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.FragmentAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.shop.prangko.PrangkoFragment
import com.dalnetro.gabchat.ui.main.frag.shop.sticker.StickerFragment
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoActivity
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerActivity
import com.dalnetro.gabchat.utils.OnTabSelectedListener
import kotlinx.coroutines.launch

class ShopFragment : BaseFragment<ShopViewModel>(ShopViewModel::class.java) {

    /**
     * Kept across view recreation, so the same pages are reused rather than added again.
     */
    private var adapter: FragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_fragment
    }

    override fun getLayoutIdDark(): Int? {
        return R.layout.shop_fragment_dark
    }

    override fun onInject() {
        // Injection is skipped when no activity is attached or component returns null.
        activity?.application?.let { component(it)?.inject(this) }
    }

    companion object {
        fun newInstance(): ShopFragment = ShopFragment()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TabLayout>(R.id.shop_tab_layout).addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Position 0 is the sticker page because it is added to the adapter first
                    // below.
                    if(it.position == 0) {
                        requireView().findViewById<TextView>(R.id.shop_options_text).text = StringBuilder("My Stickers")
                    }else {
                        requireView().findViewById<TextView>(R.id.shop_options_text).text = StringBuilder("My Prangkos")
                    }
                }
            }

        })

        if (adapter == null) {
            // The order of addFragment sets the tab positions: Sticker is 0 and Prangko is 1.
            adapter = FragmentAdapter(childFragmentManager)
            adapter?.addFragment(StickerFragment.newInstance(), "Sticker")
            adapter?.addFragment(PrangkoFragment.newInstance(), "Prangko")
        }
        requireView().findViewById<ViewPager>(R.id.shop_view_pager).adapter = adapter

        requireView().findViewById<TabLayout>(R.id.shop_tab_layout).setupWithViewPager(
            requireView().findViewById<ViewPager>(R.id.shop_view_pager)
        )

        // The tab is read at click time, so the activity opened matches the tab shown then; any
        // position other than 0 opens the prangko screen.
        requireView().findViewById<TextView>(R.id.shop_options_text).setOnClickListener { _ ->
            if(requireView().findViewById<TabLayout>(R.id.shop_tab_layout).selectedTabPosition == 0) {
                startActivity(Intent(
                    requireContext(),
                    MineStickerActivity::class.java
                ))
            }else {
                startActivity(Intent(
                    requireContext(),
                    MinePrangkoActivity::class.java
                ))
            }
        }

        // The fragment itself is the coroutine scope
        launch {
            // Returns only after both the local and the remote load finish; results reach
            // observers through viewModel.user.
            viewModel.loadPoints()
        }
    }


}
