/*
 * Builds the notification screen: after injection it picks a light or dark layout, then fills a
 * ChatTabAdapter with two notification fragments and binds it to the ViewPager and TabLayout. The
 * tabs use custom views from the adapter, so every change of selection or unread count calls
 * refreshTabs to redraw them. Injection must run before setContentView, because the layout choice
 * reads the injected preference.
 */
package com.dalnetro.gabchat.ui.notification

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ChatTabAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.notification.notificationpost.NotificationPost
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThread
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject

/**
 * Lists the stored notifications in two tabs, Post and Thread, each showing its unread count. It is
 * opened by the timeline bell and by every system notification, with no extras.
 */
class NotificationActivity : BaseActivity() {

    @Inject
    lateinit var shared: ISharedPreference

    private lateinit var viewModel: NotificationViewModel

    private lateinit var adapter: ChatTabAdapter

    /**
     * This getter runs again on each read, so it follows the night-mode setting at the moment of
     * reading.
     */
    private val contentView: Int
        get() = if (shared.nightMode) {
            R.layout.activity_notification_dark
        } else {
            R.layout.activity_notification
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView: contentView reads the lateinit shared, which would
        // throw if it were still unset.
        application.component().inject(this)
        setContentView(contentView)
        val toolbar = findViewById<Toolbar>(R.id.notification_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)

        val post = ChatTabAdapter.ItemTab()
        post.title = "Post"
        val thread = ChatTabAdapter.ItemTab()
        thread.title = "Thread"

        adapter = ChatTabAdapter(this, supportFragmentManager)
        // The add order fixes the tab positions: 0 Post, 1 Thread.
        adapter.addItem(NotificationPost.newInstance(), post)
        adapter.addItem(NotificationThread.newInstance(), thread)

        val pager = findViewById<ViewPager>(R.id.notification_view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.notification_tab_layout)
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes between them.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        tabLayout.setupWithViewPager(pager)
        // This tells the adapter which tab setupWithViewPager selected, so the first custom views
        // match it.
        adapter.setSelectedItem(tabLayout.selectedTabPosition)
        refreshTabs(tabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                adapter.setSelectedItem(tabLayout.selectedTabPosition)
                refreshTabs(tabLayout)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Each tab shows how many of its notifications are still unread.
        viewModel.loadPost().observe(this) { list ->
            val t = ChatTabAdapter.ItemTab()
            t.title = "Post"
            t.count = list.count { !it.isRead }
            // A new ItemTab replaces the one at position 0. For example, 5 notifications with 2
            // read give a count of 3.
            adapter.changeItem(t, 0)
            refreshTabs(tabLayout)
        }
        viewModel.loadThread().observe(this) { list ->
            val t = ChatTabAdapter.ItemTab()
            t.title = "Thread"
            t.count = list.count { !it.isRead }
            adapter.changeItem(t, 1)
            refreshTabs(tabLayout)
        }
    }

    /**
     * The custom view is set to null before the new one is set, so each tab takes what
     * adapter.getView returns at this moment. This runs after each change of selection or count.
     */
    private fun refreshTabs(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = null
            tab?.customView = adapter.getView(i)
        }
    }

    /**
     * The toolbar up arrow and the home menu item both go back, the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
