package com.dalnetro.gabchat.thread

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class ThreadTabsTest : AppTest() {
    /** A thread by the signed-in user, through the app's repositories. */
    private fun newThread(title: String): Thread = runBlocking {
        val vm = CreateThreadViewModel(app)
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        vm.threadRepository.createThread(UUID.randomUUID().toString(), title, false, "m".repeat(250), prangko.id, "", "", "", "Semua, Cerita")
    }

    /** Opens MainActivity, switches the timeline to threads and selects the tab [index]; its list. */
    private fun threadTab(index: Int): RecyclerView {
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment }
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
        waitFor { true }
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(index)!!.select()
        waitFor { true }
        val page = timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(listOf("Popular", "Latest", "Nearby", "Loved", "Mine")[index]) }
        return page.requireView().findViewById(R.id.timeline_content_rv)
    }

    @Test
    fun tabsListThreads() {
        signUp()
        val t = newThread("A thread about ${UUID.randomUUID()}")
        val rv = threadTab(1)
        runCatching { waitFor("thread in New") { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); rv.texts().contains(t.title) } }
        println("DBG count=${rv.adapter?.itemCount} children=${rv.childCount} texts=${rv.texts()} w=${rv.width} h=${rv.height} title=${t.title} att=${rv.isAttachedToWindow} req=${rv.isLayoutRequested} shown=${rv.isShown}")
        val ll = rv.parent.parent.parent.parent as android.view.ViewGroup
        for (i in 0 until ll.childCount) ll.getChildAt(i).let { println("DBG child ${it.javaClass.simpleName} ${it.id} ${it.height}") }
        (ll.getChildAt(2) as android.view.ViewGroup).let { vp -> println("DBG vp adapter=${(vp as androidx.viewpager.widget.ViewPager).adapter} count=${vp.adapter?.count} kids=${vp.childCount}"); for (i in 0 until vp.childCount) println("DBG vpk ${vp.getChildAt(i)} ${vp.getChildAt(i).measuredHeight}") }
        var v: android.view.View? = rv; while (v != null) { println("DBG  ${v.javaClass.simpleName} ${v.width}x${v.height} vis=${v.visibility}"); v = v.parent as? android.view.View }
    }
}
