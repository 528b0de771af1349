/*
 * Exercises the five thread tabs on the main screen against the test server: listing, likes,
 * reports, blocks, paging, refresh, share, delete, the Ask Chat quota and the reload after a new
 * thread. Threads are made outside the UI through CreateThreadViewModel's repositories, and send
 * posts straight to the server's REST port with the saved token and id, for changes the app itself
 * never made. threads launches MainActivity into thread mode and keeps screen and timeline; tab,
 * row, options and snackbar read these, so threads must run first. closeScreen tears down the
 * activity after each test that launched it.
 */
package com.dalnetro.gabchat.thread

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity.Companion.TypeRequest
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.create.thread.CreateThreadViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest.LatestThreadFragment
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.tabs.TabLayout
import gabchat.server.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.util.UUID

/**
 * Pins the configuration qualifiers so every test lays out the tabs and rows at one screen size.
 */
@Config(qualifiers = "w411dp-h891dp")
class ThreadTabsTest : AppTest() {
    /** A thread by the signed-in user, with the free prangko, through the app's repositories. */
    private fun newThread(title: String = "Cerita ${UUID.randomUUID()}", silent: Boolean = false): Thread = runBlocking {
        // Blocks until the server answers; the message is 250 "m" characters, which the share test
        // relies on when it checks the start of the shared text.
        CreateThreadViewModel(app).threadRepository.createThread(UUID.randomUUID().toString(), title, silent, "m".repeat(250), freePrangko(), "", "", "", "Semua, Cerita")
    }
    private fun freePrangko(): String = runBlocking {
        val shop = CreateThreadViewModel(app).shopRepository
        // Each call asks the server again: the user's first sticker, then the first item of its
        // details, whose id is used as the prangko id.
        shop.prangkoDetails(shop.prangkoUser().first().stickerId).items.first().id
    }
    /** A request of the signed-in user straight to the server, as from another of their devices. */
    private fun send(path: String, body: String) {
        // Token and id come from the preferences the latest signUp saved, so the request acts as
        // the signed-in user.
        val prefs = SharedPreference(app)
        (URL("http://127.0.0.1:${Server.REST}$path").openConnection() as HttpURLConnection).run {
            // doOutput must be set before outputStream is opened for the POST body.
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer ${prefs.loadToken()}"); setRequestProperty("uid", prefs.loadMongoId())
            // Reading responseCode completes the request; any code but 200 fails with the path and
            // code.
            outputStream.write(body.toByteArray()); check(responseCode == 200) { "$path: $responseCode" }
        }
    }

    /** The main screen in thread mode; [tab] selects Top, New, Near, Love or Mine. */
    private lateinit var timeline: TimelineFragment
    /**
     * Kept as a controller so closeScreen can pause, stop and destroy the activity.
     */
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * Reads the current activity from the controller on each use.
     */
    private val main get() = screen.get()
    private fun threads() {
        screen = launch(MainActivity::class.java)
        timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_collapsing).getTabAt(1)!!.select()
    }
    private fun tab(index: Int): RecyclerView {
        // Index follows the scroll tab layout's order.
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(index)!!.select()
        waitFor { true }
        // Index maps to the child fragment's class prefix: 0 Popular, 1 Latest, 2 Nearby, 3 Loved,
        // 4 Mine; e.g. tab(3) looks for a name starting with "LovedThread".
        val name = listOf("Popular", "Latest", "Nearby", "Loved", "Mine")[index] + "Thread"
        return timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(name) }.requireView().findViewById(R.id.timeline_content_rv)
    }
    private fun RecyclerView.row(title: String): View {
        waitFor("row $title") {
            // Each retry scrolls to the title's adapter position so its row gets laid out;
            // indexOfFirst gives -1 while the title isn't loaded, and maxOf turns that into 0, the
            // top.
            scrollToPosition(maxOf(0, (adapter as ThreadAdapter).items.indexOfFirst { it.title == title }))
            (0 until childCount).any { getChildAt(it).texts().contains(title) }
        }
        // The row is read here because the wait above has just seen it attached.
        return (0 until childCount).map(::getChildAt).first { it.texts().contains(title) }
    }
    /** The screen goes before the next test, so no frame of it draws with a torn-down Glide. */
    @After fun closeScreen() { if (::screen.isInitialized) screen.pause().stop().destroy() }
    private fun RecyclerView.options(title: String, option: Int) {
        row(title).findViewById<View>(R.id.item_button_option).performClick()
        // The pause after the click comes before the latest dialog is read, so that dialog is the
        // sheet this click opened.
        waitFor { true }
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        waitFor { true }
    }
    /**
     * Searches the whole window's root view, where the snackbar text shows, not just the
     * fragment's own views.
     */
    private fun snackbar(text: String) = waitFor("snackbar $text") { timeline.requireView().rootView.texts().contains(text) }

    @Test
    fun tabsListLikeAndLoveThreads() {
        signUp()
        // Both threads are written by the first signed-up user; the second signUp makes the user
        // who views and likes them.
        val mine = newThread()
        val other = newThread()
        signUp()
        threads()
        val new = tab(1)
        new.row(mine.title).findViewById<View>(R.id.item_button_like).performClick()
        // Waits until the row's counter starts with "1 Like", so the tap counted once.
        waitFor("like counted") { new.row(mine.title).texts().any { it.startsWith("1 Like") } }
        // The other thread is liked on another of this user's devices: only the server knows it.
        send("/timelineThread/changeLike", "{\"uid\":\"${other.id}\"}")
        val love = tab(3)
        // row waits for each title, so the thread liked in the app and the one liked only on the
        // server must both reach Loved.
        love.row(mine.title); love.row(other.title)
    }

    @Test
    fun aThreadIsReportedOnceThenItsAuthorBlocked() {
        signUp()
        val thread = newThread()
        signUp()
        threads()
        val new = tab(1)
        // Opens the row's options, chooses report, then picks spam in the report dialog.
        fun report() {
            new.row(thread.title).findViewById<View>(R.id.item_button_option).performClick()
            waitFor { true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.bv_options_report).performClick()
            waitFor { true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.report_spam).performClick()
        }
        report()
        // After the first report a dialog offers report and block; choosing report only leaves the
        // author unblocked for the block step below.
        waitFor("block offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.report_and_block) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.report_only).performClick()
        // A second report of the same thread gets the already-reported snackbar instead of the
        // offer.
        report()
        snackbar("Kamu sudah me-report konten ini!")
        new.row(thread.title).findViewById<View>(R.id.item_button_option).performClick()
        waitFor { true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bv_options_block).performClick()
        snackbar("Block Successfully!")
        // MainViewModel comes from the activity's store, so this is the block list the screen
        // holds.
        val blocks = androidx.lifecycle.ViewModelProvider(timeline.requireActivity()).get(com.dalnetro.gabchat.ui.main.MainViewModel::class.java).block
        // Waits until a block whose targetId is the thread's author is in the LiveData.
        waitFor("block stored") { blocks.value.orEmpty().any { it.targetId == thread.author } }
        (new.parent.parent as View).findViewById<View>(R.id.timeline_content_refresh_button).performClick()
        // After the refresh button in the list's grandparent layout is tapped, no text in New may
        // equal the title.
        waitFor("blocked author's thread gone") { new.texts().none { it == thread.title } }
    }

    @Test
    fun newPagesOnScrollAndRefreshReloadsNearAndTop() {
        signUp()
        // The last wait in this test expects the first of these six, the oldest, to reach New only
        // by scrolling.
        val made = List(6) { newThread() }
        threads()
        // Near and Top each show the last thread made before the late one exists.
        val near = tab(2).apply { row(made.last().title) }
        val top = tab(0).apply { row(made.last().title) }
        // Created after both lists loaded, so it can show in them only after a refresh.
        val late = newThread()
        for (list in listOf(near, top)) {
            (list.parent.parent as View).findViewById<View>(R.id.timeline_content_refresh_button).performClick()
            list.row(late.title)
        }
        val new = tab(1)
        // Each retry scrolls to the last loaded item so the list asks for its next page; the wait
        // ends once the items include the first thread made.
        waitFor("next page of New") { new.scrollToPosition(new.adapter!!.itemCount - 1); (new.adapter as ThreadAdapter).items.any { it.id == made.first().id } }
    }

    @Test
    fun ownThreadIsSharedOpenedAndDeleted() {
        signUp()
        val mine = newThread()
        threads()
        val new = tab(1)
        new.row(mine.title).findViewById<View>(R.id.item_button_share).performClick()
        // Share starts a chooser; the shared text is EXTRA_TEXT of the intent wrapped in its
        // EXTRA_INTENT.
        val shared = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must start with the title, a newline, the first 31 characters of the message
        // and then the read-more phrase.
        assertTrue(shared, shared.startsWith("${mine.title}\n${"m".repeat(31)}Baca selengkapnya"))
        new.row(mine.title).findViewById<View>(R.id.item_button_message).performClick()
        // Tapping the message button opens CommentThreadActivity with the thread id as post_id.
        nextStarted().run { assertEquals(CommentThreadActivity::class.java.name, component!!.className); assertEquals(mine.id, getStringExtra("post_id")) }
        new.row(mine.title).findViewById<View>(R.id.item_image_prangko).performClick()
        // Tapping the prangko image opens PrangkoDetailsActivity with the thread's prangko id in
        // STICKER_ITEM.
        nextStarted().run { assertEquals(PrangkoDetailsActivity::class.java.name, component!!.className); assertEquals(mine.prangkoId, getStringExtra("STICKER_ITEM")) }
        new.options(mine.title, R.id.bv_options_delete)
        // The row leaves New; the Mine refresh below checks the server removed it too.
        waitFor("deleted") { new.texts().none { it == mine.title } }
        val mineTab = tab(4)
        (mineTab.parent.parent as View).findViewById<View>(R.id.timeline_content_refresh_button).performClick()
        // Mine ends empty because the deleted thread was the only one this user wrote.
        waitFor("gone from the server") { mineTab.adapter!!.itemCount == 0 }
    }

    @Test
    fun askChatRefusesSilentThenUsesTheDailyQuotaThenOffersPremium() {
        signUp()
        val open = newThread()
        val silent = newThread(silent = true)
        // The four values signUp returns are used below as targets of pending chats.
        val others = List(4) { signUp() }
        // The last signUp is the user who asks; both threads belong to the first one.
        signUp()
        threads()
        val new = tab(1)
        new.options(silent.title, R.id.bv_options_ask_chat)
        // A silent thread refuses Ask Chat with this toast.
        assertEquals("Can't Ask chat in silent", ShadowToast.getTextOfLatestToast())
        new.options(open.title, R.id.bv_options_ask_chat)
        assertEquals(TypeRequest.THREAD, nextStarted().getSerializableExtra("type"))
        // A free user's Ask Chat shows a toast counting slots out of 4.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("dari 4 slot Ask Chat"))
        val prangko = freePrangko()
        // Four pending chats about the open thread are added for this user straight on the server,
        // filling the 4 slots without the app having sent them.
        others.forEach { send("/pending/addPendingChat", """{"uid":"${UUID.randomUUID()}","target":"$it","item_id":"${open.id}","prangko":"$prangko","intro":"halo","type":2}""") }
        new.options(open.title, R.id.bv_options_ask_chat)
        // With the quota used, Ask Chat shows the upgrade dialog instead of starting a request.
        waitFor("premium offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.accept_upgrade)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept_upgrade).performClick()
        assertEquals(PremiumActivity::class.java.name, nextStarted().component!!.className)
        // A premium user (paid here, in the test) skips the quota and sees no slot count.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).userDao().run {
            // The cached user row, found by the saved id, is stored again through insert with
            // premiumValid one hour from now.
            insert(findUserByMongoId(SharedPreference(app).loadMongoId())!!.apply { premiumValid = Instant.now().plusSeconds(3600).toString() }) } }
        // Clears earlier toasts so the null check below sees only what this tap shows.
        ShadowToast.reset()
        new.options(open.title, R.id.bv_options_ask_chat)
        assertEquals(TypeRequest.THREAD, nextStarted().getSerializableExtra("type"))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewThreadReloadsTheTabShownNext() {
        signUp()
        val first = newThread()
        threads()
        // New loads once before the reload under test.
        tab(1).row(first.title)
        // Top is left showing when the result arrives.
        tab(0)
        // earlier is created on the server only and never passed to the app, so finding it in New
        // shows New reloaded from the server rather than just adding created.
        val earlier = newThread()
        val created = newThread()
        main.findViewById<View>(R.id.timeline_button_add).performClick()
        // An OK result carrying created is given for the add intent without opening the create
        // screen.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, Intent().putExtra("result", created))
        waitFor { true }
        // LatestThreadFragment is looked up directly, since tab() would select New itself and hide
        // whether the result did.
        val new = timeline.childFragmentManager.fragments.first { it is LatestThreadFragment }.requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
        new.row(created.title)
        new.row(earlier.title)
    }
}
