/*
 * Builds the tab strip for a chat pager and supplies the fragment shown under each tab. addItem
 * fills two parallel lists: one with fragments for the pager and one with ItemTab records holding
 * each tab's title, icons and unread count. getView inflates a new tab view from an ItemTab,
 * picking the selected or unselected look from selectedItem. setSelectedItem only stores the
 * position, so getView has to be called again to redraw the tabs. invalidate detaches every
 * fragment and then empties both lists.
 */
package com.dalnetro.gabchat.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.utils.selectorAssert

class ChatTabAdapter(private val mContext: Context, private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    /**
     * The two lists are index-aligned: entry i here pairs with entry i in mFragmentItemTab, and
     * only addItem and clear change their lengths.
     */
    private val mFragmentList = mutableListOf<Fragment>()
    private val mFragmentItemTab = mutableListOf<ItemTab>()

    /**
     * Not checked against the list size; a position with no tab leaves every tab unselected.
     */
    private var selectedItem = 0

    fun setSelectedItem(position: Int) {
        selectedItem = position
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * Each call inflates a fresh view, so nothing carries over from an earlier call; the
     * night-mode flag is read at call time.
     */
    fun getView(position: Int): View {
        val itemTab =  mFragmentItemTab[position]

        val m = if (Application.isNightMode()) R.layout.tab_item_chat_dark else R.layout.tab_item_chat
        val view = LayoutInflater.from(mContext).inflate(m, null)
        view.findViewById<TextView>(R.id.tab_chat_title).text = itemTab.title
        countView(view,itemTab)

        if (position == selectedItem){
            Glide.with(mContext).load(itemTab.icon).into(view.findViewById<ImageView>(R.id.tab_chat_icon))
            view.findViewById<TextView>(R.id.tab_chat_title).setTextColor(Color.parseColor(selectorAssert("#DB7F72","#000000")))
        }else{
            Glide.with(mContext).load(itemTab.iconUnselected).into(view.findViewById<ImageView>(R.id.tab_chat_icon))
            view.findViewById<TextView>(R.id.tab_chat_title).setTextColor(Color.parseColor(selectorAssert("#C9C7DB","#C9C7DB")))
        }

        return view
    }

    fun addItem(fragment: Fragment, itemTab: ItemTab){
        mFragmentList.add(fragment)
        mFragmentItemTab.add(itemTab)
    }

    /**
     * Only the tab record is replaced; the fragment at that position stays the same.
     */
    fun changeItem(itemTab: ItemTab, position: Int){
        mFragmentItemTab[position] = itemTab
    }

    /**
     * Each removal is its own transaction, and commitNow runs it at once, so every fragment is
     * detached before the lists are cleared.
     */
    fun invalidate(){
        mFragmentList.forEach {
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitNow()
        }
        clear()
    }

    fun clear(){
        mFragmentList.clear()
        mFragmentItemTab.clear()
    }

    class ItemTab{
        var title = ""
        var icon = selectorAssert(R.drawable.ic_alpin_notif_dark,R.drawable.ic_alpin_notif)
        var count = 0
        var iconUnselected = selectorAssert(R.drawable.ic_alpin_notif_un, R.drawable.ic_alpin_notif_un)
    }

    /**
     * The unread bubble is hidden for a count of 0, shows "99+" for 150 and shows "7" for 7.
     */
    private fun countView(view: View, itemTab: ItemTab){
        if (itemTab.count == 0)
            view.findViewById<TextView>(R.id.tab_chat_bubble).visibility = View.GONE
        else if (itemTab.count > 99){
            view.findViewById<TextView>(R.id.tab_chat_bubble).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tab_chat_bubble).text = "99+"
        }else{
            view.findViewById<TextView>(R.id.tab_chat_bubble).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tab_chat_bubble).text = itemTab.count.toString()
        }
    }
}
