/*
 * Checks the thread search screen: typing a word lists only titles containing it, a result row's
 * options lead to an Ask Chat request and a block, and with remote config the empty screen lists
 * suggestions. Threads are written by a first signed-up user straight through
 * CreateThreadViewModel's repositories, then signUp runs again, so the search is made by the later
 * signed-up user. The search screen is reached from the main screen in thread mode by following
 * the intent the icon button starts.
 */
package com.dalnetro.gabchat.thread

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.ui.search.thread.SearchThreadActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

class SearchThreadTest : AppTest() {
    /**
     * Blocks until createThread returns; the view model is built on app only to reach its
     * repositories, and the prangko is the first item of the user's first sticker.
     */
    private fun newThread(title: String): Thread = runBlocking {
        val vm = CreateThreadViewModel(app)
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        // "m" repeated 250 times gives a 250-character message.
        vm.threadRepository.createThread(UUID.randomUUID().toString(), title, false, "m".repeat(250), prangko.id, "", "", "", "Semua, Horor")
    }

    @Test
    fun typingSearchesTitlesAndAskChatSendsTheThread() {
        signUp()
        // Eight characters of a random UUID make a search word that is almost surely in no title
        // but the one made here.
        val word = UUID.randomUUID().toString().take(8)
        newThread("Rumah kosong $word")
        // This title lacks the word, so its absence below shows the results are filtered.
        newThread("Rumah lain tanpa kata")
        signUp()
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment }
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
        // In thread mode the icon button starts SearchThreadActivity, which follow opens from the
        // started intent.
        main.findViewById<View>(R.id.timeline_button_icon).performClick()
        val search = follow<SearchThreadActivity>(nextStarted()).get() as SearchThreadActivity
        val list = search.findViewById<RecyclerView>(R.id.search_recycler)
        search.findViewById<EditText>(R.id.search_edit_text).setText(word)
        waitFor("result") { list.texts().contains("Rumah kosong $word") }
        // Checked only after the wanted title shows, so the list already holds the search results.
        assertEquals(false, list.texts().contains("Rumah lain tanpa kata"))
        // Opens the options sheet of the first visible row, the matching thread after this search,
        // and taps the given option in the latest dialog.
        fun option(id: Int) {
            list.getChildAt(0).findViewById<View>(R.id.item_button_option).performClick()
            waitFor { true }
            ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        }
        option(R.id.bv_options_ask_chat)
        val request = nextStarted()
        // The type tells SendRequestChatActivity that the request is about a thread.
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.THREAD, request.getSerializableExtra("type"))
        val screen = follow<SendRequestChatActivity>(request).get()
        // The thread's message is all "m", so a text starting with eight of them shows the
        // thread's body on the request screen.
        waitFor("request screen shows the thread") { screen.findViewById<View>(android.R.id.content).texts().any { it.startsWith("mmmmmmmm") } }
        option(R.id.bv_options_block)
        // The window's root view is searched so the message is found wherever in the window it is
        // attached.
        waitFor("block message") { search.findViewById<View>(R.id.search_root).rootView.texts().contains("Block Successfully!") }
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun theSearchScreenListsTheRemoteSuggestions() {
        startWithRemoteConfig()
        signUp()
        val search = launch(SearchThreadActivity::class.java).get()
        val list = search.findViewById<RecyclerView>(R.id.search_recycler)
        // The list must equal these five texts in this order, so nothing else is listed.
        waitFor("suggestions") { list.texts() == listOf("Trending", "horor", "misteri", "curhat", "kuliner") }
        // Child 2 is "misteri" in that list.
        list.getChildAt(2).performClick()
        assertEquals("misteri", search.findViewById<EditText>(R.id.search_edit_text).text.toString())
        // After the tap the list's adapter is ThreadAdapter, so choosing a suggestion starts a
        // search for it.
        assertEquals(ThreadAdapter::class.java, list.adapter!!.javaClass) // searching
    }
}
