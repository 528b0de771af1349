/*
 * Tests the post editor that is opened from the timeline. A complete post is sent and looked up in
 * the timeline's tabs, and invalid input keeps the editor open with its messages. The sticker
 * picker offers the shop to an account without stickers, and an open prangko sheet survives a
 * configuration change. write opens and fills the editor and records its starting intent in
 * started, which the first test needs to hand the editor's result back to MainActivity. list reads
 * a tab's texts after letting the main looper run.
 */
package com.dalnetro.gabchat.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** On a phone-sized screen, so the editor's choice card leaves room for the list below it. */
@Config(qualifiers = "w360dp-h740dp")
class CreatePostTest : AppTest() {
    /** Opens the create screen from the timeline's add button and fills it in. */
    private fun write(main: MainActivity, from: String, message: String): CreatePostActivity {
        main.findViewById<View>(R.id.timeline_button_add).performClick()
        // The starting intent is kept because receiveResult must be given the request that
        // launched the editor.
        val create = follow<CreatePostActivity>(nextStarted().also { started = it }).get() as CreatePostActivity
        create.findViewById<EditText>(R.id.create_post_from).setText(from)
        create.findViewById<EditText>(R.id.create_post_for).setText("Semua orang")
        create.findViewById<EditText>(R.id.create_post_message).setText(message)
        return create
    }

    /**
     * Set by each write call and null before it.
     */
    private var started: android.content.Intent? = null

    /** The texts shown in the timeline tab [tab], after a frame has been drawn. */
    private fun list(timeline: TimelineFragment, tab: String): List<String> {
        // Lets 20 ms of main-looper time pass so pending layout reaches the list before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Tabs are child fragments picked by the start of their class name, so "Latest" and "Mine"
        // must match those names.
        return timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(tab) }.requireView().findViewById<View>(R.id.timeline_content_rv).texts()
    }

    @Test
    fun aNewPostShowsInNewAndMine() {
        signUp()
        val main = launch(MainActivity::class.java).get()
        // newAccount() adds a value to the message so the post can be told apart from posts other
        // tests wrote.
        val message = "A post written through the app ${newAccount()}"
        val create = write(main, "Someone", message)
        // Picks one category, the second row; the next test shows that a send without a category
        // is refused.
        create.findViewById<RecyclerView>(R.id.create_post_category).getChildAt(1).performClick()
        create.findViewById<View>(R.id.create_post_layout_prangko).performClick()
        pick(create, "Prangko_Bottom_Sheet")
        create.findViewById<View>(R.id.create_post_send).performClick()
        waitFor("post sent") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // Robolectric doesn't deliver an activity result to the caller by itself, so it is handed
        // to MainActivity here.
        shadowOf(main).receiveResult(started!!, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        waitFor("post in New") { list(timeline, "Latest").contains(message) }
        // Tab 4 is the one read below as "Mine"; its list comes from the server, not from the
        // result just delivered.
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(4)!!.select()
        waitFor("post in Mine (from the server)") { list(timeline, "Mine").contains(message) }
    }

    @Test
    fun shortMessageAndMissingCategoryShowTheirMessages() {
        signUp()
        // "Too short" has 9 characters, under the 15 the message asks for.
        val create = write(launch(MainActivity::class.java).get(), "Someone", "Too short")
        create.findViewById<View>(R.id.create_post_send).performClick()
        waitFor("length message") { create.window.decorView.texts().contains("Minimum 15 Char. for Message Field, please try again.") }
        create.findViewById<EditText>(R.id.create_post_message).setText("Long enough to be sent now")
        create.findViewById<View>(R.id.create_post_send).performClick()
        // Once the message is long enough, the category check is the one that fails; the editor
        // stays open through both.
        waitFor("category message") { create.window.decorView.texts().contains("Please select 1 category max 2") }
        assertFalse(create.isFinishing)
    }

    @Test
    fun withoutStickersTheStickerPickerOffersTheShop() {
        signUp()
        val create = write(launch(MainActivity::class.java).get(), "Someone", "Any message at all")
        create.findViewById<View>(R.id.create_post_layout_sticker).performClick()
        waitFor("shop offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.accept_upgrade) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept_upgrade).performClick()
        // Accepting the offer starts an intent with action SHOP_PLEASE, which MainActivity answers
        // by showing the shop.
        assertEquals("SHOP_PLEASE", nextStarted().action)
    }

    @Test
    fun anOpenPrangkoSheetIsRebuiltAfterARotation() {
        signUp()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.timeline_button_add).performClick()
        val create = follow<CreatePostActivity>(nextStarted())
        create.get().findViewById<View>(R.id.create_post_layout_prangko).performClick()
        waitFor("the sheet") { create.get().supportFragmentManager.findFragmentByTag("Prangko_Bottom_Sheet") != null }
        // recreate destroys and rebuilds the editor as a rotation does, so the sheet is looked up
        // again by its tag in the new fragment manager.
        create.recreate()
        val sheet = create.get().supportFragmentManager.findFragmentByTag("Prangko_Bottom_Sheet") as StickerBottomSheet
        // The rebuilt sheet counts as ready once its list has bound position 0.
        waitFor("its prangko again") { sheet.dialog?.window?.decorView?.all()?.filterIsInstance<RecyclerView>()?.any { it.findViewHolderForAdapterPosition(0) != null } == true }
        assertEquals(2, sheet.status)
    }
}
