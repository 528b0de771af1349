/*
 * Drives the create-thread screen from the main screen's thread mode and checks both a complete
 * send and each validation message. write signs a user up, opens MainActivity, switches the
 * collapsing tab to index 1, taps add and follows the started intent into CreateThreadActivity
 * with the title and message filled in. It keeps main and started, which
 * aNewThreadShowsInNewAndMine needs later to hand the create screen's result back to main. The
 * extension helpers then act on that screen: chooseCategory taps a chip and waits on
 * CreateThreadViewModel, send taps send, and shows waits for a text anywhere in the content view.
 */
package com.dalnetro.gabchat.thread

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.create.thread.CreateThreadActivity
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pins the configuration qualifiers for every test here, so the screens the tests click through
 * are always laid out at one size.
 */
@Config(qualifiers = "w411dp-h891dp")
class CreateThreadTest : AppTest() {
    /**
     * Set by write and read by timeline and by the result hand-back, so neither may be used before
     * write runs.
     */
    private lateinit var main: MainActivity
    /**
     * The intent main started for the create screen; receiveResult needs this same intent to route
     * the result back to main.
     */
    private lateinit var started: Intent
    /**
     * Looked up again on each read, as the first TimelineFragment among main's fragments; first
     * throws if none is attached.
     */
    private val timeline get() = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment

    /** From the main screen in thread mode, opens the create screen with the add button and fills it in. */
    private fun write(title: String, message: String): CreateThreadActivity {
        signUp()
        main = launch(MainActivity::class.java).get()
        // Tab index 1 of the collapsing tab layout switches the timeline into thread mode, where
        // add opens the create-thread screen.
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
        main.findViewById<View>(R.id.timeline_button_add).performClick()
        started = nextStarted()
        val create = follow<CreateThreadActivity>(started).get() as CreateThreadActivity
        create.findViewById<EditText>(R.id.create_thread_title).setText(title)
        create.findViewById<EditText>(R.id.create_thread_message).setText(message)
        return create
    }
    /** Taps the second category chip and waits until the screen's view model holds it chosen. */
    private fun CreateThreadActivity.chooseCategory() {
        // Child 1 is the second chip currently laid out; getChildAt counts attached views, not
        // adapter positions.
        findViewById<RecyclerView>(R.id.create_thread_category).getChildAt(1).performClick()
        // The view model comes from the activity's own store, so it is the instance the screen
        // uses; the wait ends once any category in categoryData is selected, and !! throws while
        // the list is still null.
        waitFor("category chosen") { ViewModelProvider(this).get(CreateThreadViewModel::class.java).categoryData.value!!.any { it.isSelected } }
    }
    private fun CreateThreadActivity.send() { findViewById<View>(R.id.create_thread_send).performClick(); waitFor { true } }
    /**
     * The failure label lists the screen's texts when shows is called, before waiting, so a failed
     * wait reports what was visible then.
     */
    private fun CreateThreadActivity.shows(text: String) = waitFor(text + " in " + findViewById<View>(android.R.id.content).texts()) { findViewById<View>(android.R.id.content).texts().contains(text) }
    /**
     * Child fragments are matched by class-name prefix, e.g. "LatestThread" matches a class whose
     * simple name starts with it; the first match wins.
     */
    private fun list(tab: String): RecyclerView =
        timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(tab) }.requireView().findViewById(R.id.timeline_content_rv)

    @Test
    fun aNewThreadShowsInNewAndMine() {
        // The account name is mixed into the title so the list checks look for this thread's own
        // title rather than a fixed string.
        val title = "Malam Jumat ${newAccount()}"
        // "Cerita ini panjang. " is 20 characters, so 14 repeats give 280, over the 250-character
        // message minimum checked in eachCheckShowsItsMessage.
        val create = write(title, "Cerita ini panjang. ".repeat(14))
        create.chooseCategory()
        create.findViewById<View>(R.id.create_thread_layout_prangko).performClick()
        // A prangko must be chosen before a send is accepted, as the last check in
        // eachCheckShowsItsMessage shows.
        pick(create, "Prangko_Bottom_Sheet")
        // Silent is switched on so the returned Thread can be checked to carry silent = true.
        create.findViewById<CompoundButton>(R.id.create_thread_switch_silent).isChecked = true
        create.send()
        // The result code and intent are read only after the screen is finishing, when they are
        // set.
        waitFor("thread sent") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertTrue((shadowOf(create).resultIntent.getSerializableExtra("result") as Thread).silent)
        // Robolectric doesn't deliver the result by itself; it is handed to main with the original
        // intent so main's result handling runs as on a device.
        shadowOf(main).receiveResult(started, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        waitFor("thread in New") { list("LatestThread").texts().contains(title) }
        // Scroll-tab index 4 is Mine; this list is loaded from the server, not from the result
        // passed to main.
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(4)!!.select()
        waitFor("thread in Mine (from the server)") { list("MineThread").texts().contains(title) }
    }

    @Test
    fun eachCheckShowsItsMessage() {
        // Each send below fixes only the field the previous message named, so the checks come in
        // order: title length, message length, category count, prangko; "Pendek" has 6 characters,
        // under the 10 minimum.
        val create = write("Pendek", "x".repeat(300))
        create.send(); create.shows("Minimum 10 Char. for Title Field, please try again.")
        create.findViewById<EditText>(R.id.create_thread_title).setText("Judul yang cukup panjang")
        create.findViewById<EditText>(R.id.create_thread_message).setText("terlalu pendek")
        create.send(); create.shows("Minimum 250 Char. for Message Field, please try again.")
        create.findViewById<EditText>(R.id.create_thread_message).setText("x".repeat(300))
        // No category is chosen yet, a count of 0, outside 1 to 2.
        create.send(); create.shows("Please select 1 category max 2")
        create.chooseCategory()
        // Title, message and category now pass, so only the missing prangko is left to report.
        create.send(); create.shows("You need to insert prangko!")
    }

    @Test
    fun threeCategoriesAreRefused() {
        val create = write("Judul yang cukup panjang", "x".repeat(300))
        val chips = create.findViewById<RecyclerView>(R.id.create_thread_category)
        // Chips at children 1, 2 and 3 are tapped one at a time, and each wait needs the selected
        // count to equal n, so all three are really held by the view model before send.
        for (n in 1..3) {
            chips.getChildAt(n).performClick()
            waitFor("$n chosen") { ViewModelProvider(create).get(CreateThreadViewModel::class.java).categoryData.value!!.count { it.isSelected } == n }
        }
        // Three selected is over the maximum of 2, so send shows the same message as none
        // selected.
        create.send(); create.shows("Please select 1 category max 2")
    }
}
