/*
 * Hosts a three-page chat screen: a view pager with Active, Request and Sent pages, each with a
 * tab whose custom view shows a title and a count. The three counts from ChatViewModel are
 * observed, and each one replaces its tab item in ChatTabAdapter by position before every tab's
 * custom view is rebuilt. A coroutine watches the application's autoActiveChat flow to jump to the
 * Active tab, and the toolbar menu opens a help page.
 */
package com.dalnetro.gabchat.ui.main.frag.chat

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ChatTabAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.openUrl
import com.dalnetro.gabchat.ui.main.frag.chat.activechat.ActiveChatFragment
import com.dalnetro.gabchat.ui.main.frag.chat.pendingchat.PendingChatFragment
import com.dalnetro.gabchat.ui.main.frag.chat.receiverchat.ReceiverChatFragment
import com.dalnetro.gabchat.utils.selectorAssert
import kotlinx.android.synthetic.main.chat_fragment.*
import kotlinx.coroutines.launch

class ChatFragment : BaseFragment<ChatViewModel>(ChatViewModel::class.java) {

    private lateinit var adapter: ChatTabAdapter

    /**
     * Tab index to select once the tabs are set up; -1 means none. newInstance sets it, and
     * initializeTab resets it to -1 after use.
     */
    private var defaultTab = -1

    override fun getLayoutId(): Int {
        return R.layout.chat_fragment
    }

    override fun getLayoutIdDark(): Int? {
        return R.layout.chat_fragment_dark
    }

    override fun onInject() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(chat_toolbar)
        // Needed for onCreateOptionsMenu to be called, so the menu appears on the toolbar set just
        // above.
        setHasOptionsMenu(true)

        // The lateinit adapter is created here, so this must run before the observers below, which
        // call adapter.changeItem.
        initializeTab()

        // Switch to the active tab whenever the app asks for it, then clear the request
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            ((activity as AppCompatActivity).application as Application).autoActiveChat.collect {
                // Only true acts; false means there is nothing to switch to.
                if (!it) return@collect
                // This scope follows the fragment's view, so it ends when the view is destroyed.
                chat_tab_layout?.getTabAt(0)?.select()
                ((activity as AppCompatActivity).application as Application).activeChat(false)
            }
        }

        // Positions passed to changeItem follow the addItem order in initializeTab: 0 Active, 1
        // Request, 2 Sent. For example, pendingCount emitting 4 replaces item 2 with title Sent
        // and count 4.
        viewModel.activeCount.observe(viewLifecycleOwner) {
            val t = ChatTabAdapter.ItemTab()
            t.title = "Active"
            t.count = it
            adapter.changeItem(t, 0)
            // Every tab's custom view is cleared and rebuilt from the adapter so the new count
            // shows, not only the tab that changed.
            for (i in 0 until chat_tab_layout.tabCount) {
                val tabs = chat_tab_layout.getTabAt(i)
                tabs?.customView = null
                tabs?.customView = adapter.getView(i)
            }
        }
        viewModel.pendingCount.observe(viewLifecycleOwner) {
            val t = ChatTabAdapter.ItemTab()
            t.title = "Sent"
            t.count = it
            adapter.changeItem(t, 2)
            for (i in 0 until chat_tab_layout.tabCount) {
                val tabs = chat_tab_layout.getTabAt(i)
                tabs?.customView = null
                tabs?.customView = adapter.getView(i)
            }
        }
        viewModel.receiverCount.observe(viewLifecycleOwner) {
            val t = ChatTabAdapter.ItemTab()
            t.title = "Request"
            t.count = it
            adapter.changeItem(t, 1)
            for (i in 0 until chat_tab_layout.tabCount) {
                val tabs = chat_tab_layout.getTabAt(i)
                tabs?.customView = null
                tabs?.customView = adapter.getView(i)
            }
        }
    }

    private fun initializeTab() {
        val activeTab = ChatTabAdapter.ItemTab()
        activeTab.title = "Active"
        activeTab.count = 0

        val request = ChatTabAdapter.ItemTab()
        request.title = "Request"
        request.count = 0

        val sent = ChatTabAdapter.ItemTab()
        sent.title = "Sent"
        sent.count = 0

        // context!! throws if the fragment is not attached to a context.
        adapter = ChatTabAdapter(context!!, childFragmentManager)
        adapter.addItem(ActiveChatFragment.newInstance(), activeTab)
        adapter.addItem(ReceiverChatFragment.newInstance(), request)
        adapter.addItem(PendingChatFragment.newInstance(), sent)

        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the child fragments.
        chat_view_pager.offscreenPageLimit = 3
        chat_view_pager.adapter = adapter
        // Creates one tab per adapter page; the loop below then replaces each tab's default view
        // with the adapter's view.
        chat_tab_layout.setupWithViewPager(chat_view_pager)
        // The selected position is stored in the adapter before any tab view is built from it.
        adapter.setSelectedItem(chat_tab_layout.selectedTabPosition)
        for (i in 0 until chat_tab_layout.tabCount) {
            val tabs = chat_tab_layout.getTabAt(i)
            tabs?.customView = null
            tabs?.customView = adapter.getView(i)
        }
        // All three callbacks do the same thing: store the current selected position in the
        // adapter, then rebuild only the given tab's view, so the tab leaving and the tab entering
        // selection both get a fresh view.
        chat_tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                adapter.setSelectedItem(chat_tab_layout.selectedTabPosition)
                tab.customView = null
                tab.customView = adapter.getView(tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                adapter.setSelectedItem(chat_tab_layout.selectedTabPosition)
                tab.customView = null
                tab.customView = adapter.getView(tab.position)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                adapter.setSelectedItem(chat_tab_layout.selectedTabPosition)
                tab.customView = null
                tab.customView = adapter.getView(tab.position)
            }
        })
        // Selecting here happens after the listener is attached, so the listener rebuilds the
        // affected tabs. The reset stops a later view recreation from selecting it again. Example:
        // newInstance(2) opens on Sent.
        if (defaultTab != -1) {
            val defTab = chat_tab_layout.getTabAt(defaultTab)
            defTab?.select()
            defaultTab = -1
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Passes the dark and the light menu resources to selectorAssert and inflates whichever id
        // it returns.
        val menus = selectorAssert(R.menu.message_menu_dark, R.menu.message_menu)
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(menus, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) {
            // Returning true marks the help item as handled; other items go to the superclass.
            openUrl(activity as AppCompatActivity, "https://help.chatapp.example/help_chat.html")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * defTab defaults to 0, the Active tab; passing -1 leaves the pager's own selection.
         */
        fun newInstance(defTab: Int = 0) = ChatFragment().apply {
            this.defaultTab = defTab
        }
    }
}
