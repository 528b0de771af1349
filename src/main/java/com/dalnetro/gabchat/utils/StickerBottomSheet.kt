/*
 * Shows a bottom sheet with a tabbed pager of sticker sets, one StickerSelectedFragment page per
 * StickerUser. The list and status are stored in the fragment arguments and read back through
 * getters whenever they are used. A status of 1 builds the tab adapter with true, and any other
 * status builds it with false; each page also receives the status. After the TabLayout is linked
 * to the pager, each tab's custom view is replaced by the adapter's view for its position. Every
 * later selection change rebuilds the custom view of the affected tab.
 */
package com.dalnetro.gabchat.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerTabAdapter
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.contentselected.stickerselected.StickerSelectedFragment

class StickerBottomSheet() : BottomSheetDialogFragment() {

    // The list and status are kept in the arguments, so the fragment manager can rebuild the
    // sheet through the no-argument constructor after a rotation or a process restore.
    constructor(list: List<StickerUser>, status: Int = 1) : this() {
        // ArrayList copies the list, so the stored value is Serializable whatever List type the
        // caller passed.
        arguments = Bundle().apply {
            putSerializable("STICKER_USERS", ArrayList(list))
            putInt("STATUS", status)
        }
    }

    /**
     * Reads back the serialized copy; requireArguments throws if the fragment has no arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val list get() = requireArguments().getSerializable("STICKER_USERS") as List<StickerUser>
    /**
     * The list constructor defaults this to 1; any other value switches the adapter to its false
     * mode below.
     */
    val status get() = requireArguments().getInt("STATUS")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Night mode selects the dark variant of the sheet layout.
        val view = if (Application.isNightMode()) R.layout.bottom_view_select_sticker_dark else R.layout.bottom_view_select_sticker

        return layoutInflater.inflate(
            view,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter: StickerTabAdapter
        // The two branches differ only in the boolean passed to StickerTabAdapter.
        if (status == 1) {
            adapter =
                StickerTabAdapter(
                    view.context,
                    childFragmentManager,
                    true
                )
        } else {
            adapter =
                StickerTabAdapter(
                    view.context,
                    childFragmentManager,
                    false
                )
        }

        // Pages are added in list order, so tab i matches list[i]; an empty list gives a pager
        // with no pages and no tabs.
        list.forEach{ stickerUser ->
            adapter.addItem(
                StickerSelectedFragment.newInstance(
                    stickerUser,
                    status
                ),
                stickerUser
            )


        }
        view.findViewById<WrapContentHeightViewPager>(R.id.bv_sticker_pager).adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom-view loop below
        // must run after it to see the final tabCount.
        view.findViewById<TabLayout>(R.id.bv_sticker_tab).setupWithViewPager(
            view.findViewById(R.id.bv_sticker_pager)
        )
        for (i in 0 until view.findViewById<TabLayout>(R.id.bv_sticker_tab).tabCount) {
            // The old custom view is cleared before getView(i) supplies the view for position i.
            view.findViewById<TabLayout>(R.id.bv_sticker_tab).getTabAt(i)?.customView = null
            view.findViewById<TabLayout>(R.id.bv_sticker_tab).getTabAt(i)?.customView =
                adapter.getView(i)
        }
        // All three callbacks perform the same swap. After each change, both the newly selected
        // tab and the tab just left get a fresh view from getView for their position.
        view.findViewById<TabLayout>(R.id.bv_sticker_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab!!.customView = null
                tab.customView = adapter.getView(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.customView = null
                tab.customView = adapter.getView(tab.position)
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab!!.customView = null
                tab.customView = adapter.getView(tab.position)
            }
        })
    }
}
