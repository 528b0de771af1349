package com.dalnetro.gabchat.thread

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.tabs.TabLayout
import gabchat.server.Server
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

@Config(qualifiers = "w411dp-h891dp")
class ThreadTabsTest : AppTest() {
    /** A thread by the signed-in user, with the free prangko, through the app's repositories. */
    private fun newThread(title: String = "Cerita ${UUID.randomUUID()}"): Thread = runBlocking {
        val vm = CreateThreadViewModel(app)
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        vm.threadRepository.createThread(UUID.randomUUID().toString(), title, false, "m".repeat(250), prangko.id, "", "", "", "Semua, Cerita")
    }

    /** The main screen in thread mode; [tab] selects Top, New, Near, Love or Mine. */
    private lateinit var timeline: TimelineFragment
    private fun threads() {
        timeline = launch(MainActivity::class.java).get().supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
    }
    private fun tab(index: Int): RecyclerView {
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(index)!!.select()
        waitFor { true }
        val name = listOf("Popular", "Latest", "Nearby", "Loved", "Mine")[index] + "Thread"
        return timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(name) }.requireView().findViewById(R.id.timeline_content_rv)
    }
    private fun RecyclerView.row(title: String): View {
        waitFor("row $title") {
            scrollToPosition(maxOf(0, (adapter as ThreadAdapter).items.indexOfFirst { it.title == title }))
            (0 until childCount).any { getChildAt(it).texts().contains(title) }
        }
        return (0 until childCount).map(::getChildAt).first { it.texts().contains(title) }
    }
    private fun snackbar(text: String) = waitFor("snackbar $text") { timeline.requireView().rootView.texts().contains(text) }

    @Test
    fun tabsListLikeAndLoveThreads() {
        signUp()
        val mine = newThread()
        val other = newThread()
        signUp()
        threads()
        val new = tab(1)
        new.row(mine.title).findViewById<View>(R.id.item_button_like).performClick()
        waitFor("like counted") { new.row(mine.title).texts().any { it.startsWith("1 Like") } }
        // The other thread is liked on another of this user's devices: only the server knows it.
        val prefs = SharedPreference(app)
        (URL("http://127.0.0.1:${Server.REST}/timelineThread/changeLike").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer ${prefs.loadToken()}"); setRequestProperty("uid", prefs.loadMongoId())
            outputStream.write("{\"uid\":\"${other.id}\"}".toByteArray()); check(responseCode == 200)
        }
        val love = tab(3)
        love.row(mine.title); love.row(other.title)
    }

    @Test
    fun aThreadIsReportedOnceThenItsAuthorBlocked() {
        signUp()
        val thread = newThread()
        signUp()
        threads()
        val new = tab(1)
        fun report() {
            new.row(thread.title).findViewById<View>(R.id.item_button_option).performClick()
            waitFor { true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.bv_options_report).performClick()
            waitFor { true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.report_spam).performClick()
        }
        report()
        waitFor("block offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.report_and_block) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.report_only).performClick()
        report()
        snackbar("Kamu sudah me-report konten ini!")
        new.row(thread.title).findViewById<View>(R.id.item_button_option).performClick()
        waitFor { true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bv_options_block).performClick()
        snackbar("Block Successfully!")
        val blocks = androidx.lifecycle.ViewModelProvider(timeline.requireActivity()).get(com.dalnetro.gabchat.ui.main.MainViewModel::class.java).block
        waitFor("block stored") { blocks.value.orEmpty().any { it.targetId == thread.author } }
        (new.parent.parent as View).findViewById<View>(R.id.timeline_content_refresh_button).performClick()
        waitFor("blocked author's thread gone") { new.texts().none { it == thread.title } }
    }
}
