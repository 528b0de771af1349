/*
 * Checks what a post card in the timeline's tabs does: likes, deletes, reports and blocks, paging
 * and refresh in the Mine tab, and the share, comment, details and ask-chat actions with their
 * daily limit. Posts are created through CreatePostViewModel's repositories by whichever user
 * signUp signed in last, so each test builds its set of authors before launching MainActivity.
 * card finds a laid-out row by its text, and dialogView reaches a view in the latest dialog. The
 * ask-chat limit is filled by requests sent straight to the local server's REST port.
 */
package com.dalnetro.gabchat.main

import android.os.Looper
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import gabchat.server.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** On a tall screen, so several post cards are laid out at once. */
@Config(qualifiers = "w360dp-h1600dp")
class PostTabsTest : AppTest() {
    private fun newPost(message: String): Post = runBlocking {
        // The view model is used only for its repositories; the post is written as the signed-in
        // user.
        val vm = CreatePostViewModel(app)
        // Uses the first item of the details of the user's first owned prangko.
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        // Every post gets the same from and to fields, "Dari aku" and "Untukmu", which the share
        // text check relies on.
        vm.postRepository.createPost(UUID.randomUUID().toString(), "Dari aku", "Untukmu", false, message, prangko.id, "", "", "Semua, Curhat")
    }

    /** The card showing [message] in the tab [tab], or null. */
    private fun TimelineFragment.card(tab: String, message: String): View? {
        // Lets main-looper work run for 20 ms so the list is laid out before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val rv = childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith(tab) }.requireView().findViewById<RecyclerView>(R.id.timeline_content_rv)
        // Only rows currently attached to the list are searched, so null also means the card isn't
        // on screen.
        return (0 until rv.childCount).map(rv::getChildAt).firstOrNull { it.texts().contains(message) }
    }

    /**
     * Looks first in the dialog's own view and then in its custom view; the runCatching calls
     * below treat a failure here as the view not being there yet.
     */
    private fun dialogView(id: Int): View = (ShadowDialog.getLatestDialog() as MaterialDialog).let { it.view.findViewById<View>(id) ?: it.getCustomView().findViewById(id) }

    @Test
    fun likeReportBlockAndDeleteFromTheTabs() {
        signUp()
        // The first user writes theirs; the second writes mine and stays signed in for the launch.
        val theirs = newPost("Someone else's post ${newAccount()}")
        signUp()
        val mine = newPost("My own post ${newAccount()}")
        val main = launch(MainActivity::class.java).get()
        val timeline = main.supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment
        // Both cards must be laid out in Latest at once, which the tall screen allows.
        waitFor("both posts in New") { timeline.card("Latest", theirs.message) != null && timeline.card("Latest", mine.message) != null }

        // Likes the other user's post; the Loved tab, index 3, then loads it from the server.
        timeline.card("Latest", theirs.message)!!.findViewById<View>(R.id.item_button_like).performClick()
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(3)!!.select()
        waitFor("liked post in Love (from the server)") { timeline.card("Loved", theirs.message) != null }
        // Back to tab 1, read as "Latest".
        timeline.requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(1)!!.select()

        timeline.card("Latest", mine.message)!!.findViewById<View>(R.id.item_button_option).performClick()
        dialogView(R.id.bv_options_delete).performClick()
        // The own post goes straight from its options, with no confirm step.
        waitFor("own post deleted") { timeline.card("Latest", mine.message) == null }

        timeline.card("Latest", theirs.message)!!.findViewById<View>(R.id.item_button_option).performClick()
        dialogView(R.id.bv_options_report).performClick()
        dialogView(R.id.report_spam).performClick()
        // The block offer opens after the category, so it is polled for until dialogView finds it.
        waitFor("block offer") { runCatching { dialogView(R.id.report_and_block) }.isSuccess }
        dialogView(R.id.report_and_block).performClick()
        // Report-and-block hides the author's post from Latest.
        waitFor("author blocked, post hidden") { timeline.card("Latest", theirs.message) == null }
    }

    private fun TimelineFragment.tab(index: Int) = requireView().findViewById<TabLayout>(R.id.timeline_tab_scroll_view).getTabAt(index)!!.select()

    private fun MainActivity.timeline() = supportFragmentManager.fragments.first { it is TimelineFragment } as TimelineFragment

    @Test
    fun mineLoadsTheNextPageOnScrollAndNewPostsOnPull() {
        signUp()
        val oldest = newPost("The oldest of many posts ${newAccount()}")
        // The oldest post comes first and then 50 fillers, 51 posts in all, so filler 49 is the
        // newest.
        repeat(50) { newPost("Filler post number $it of a long list") }
        val timeline = launch(MainActivity::class.java).get().timeline()
        timeline.tab(4)
        // The first page starts with the newest post, filler 49.
        waitFor("first page") { timeline.card("Mine", "Filler post number 49 of a long list") != null }
        val mine = timeline.childFragmentManager.fragments.first { it.javaClass.simpleName.startsWith("Mine") }.requireView()
        val rv = mine.findViewById<RecyclerView>(R.id.timeline_content_rv)
        // Each poll scrolls to the last loaded item, which makes the tab load its next page, until
        // the oldest post is laid out.
        waitFor("second page") { rv.scrollToPosition(rv.adapter!!.itemCount - 1); timeline.card("Mine", oldest.message) != null }

        val fresh = newPost("Written after the list was loaded ${newAccount()}")
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(mine.findViewById(R.id.timeline_content_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The fresh post lands at the top, so the list is scrolled back to position 0 while
        // waiting.
        waitFor("pulled to refresh") { rv.scrollToPosition(0); timeline.card("Mine", fresh.message) != null }
    }

    @Test
    fun shareCommentsDetailsAskChatAndReportOnce() {
        signUp()
        val theirs = newPost("Someone else's post, long enough to be cut ${newAccount()}")
        signUp()
        val another = newPost("A post by a third author ${newAccount()}")
        // Three more users, used later only as targets of chat requests.
        val strangers = List(3) { signUp() }
        val me = signUp()
        val main = launch(MainActivity::class.java).get()
        val timeline = main.timeline()
        // Waits for the card in Latest, then clicks the view with the given id on it.
        fun click(id: Int, post: Post = theirs) = waitFor("card") { timeline.card("Latest", post.message) != null }.also { timeline.card("Latest", post.message)!!.findViewById<View>(id).performClick() }

        click(R.id.item_button_share)
        val share = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text carries the first 31 characters of the message, then "Baca
        // selengkapnya"; the comparison stops at " di " and leaves out the rest.
        assertEquals("Dari: Dari aku\nKe: Untukmu\nPesan: ${theirs.message.take(31)}Baca selengkapnya", share.getStringExtra(Intent.EXTRA_TEXT)!!.substringBefore(" di "))
        click(R.id.item_button_message)
        // The comment button opens CommentActivity with the post's id under "post_id".
        assertEquals(listOf(CommentActivity::class.java.name, theirs.id), nextStarted().let { listOf(it.component!!.className, it.getStringExtra("post_id")) })
        click(R.id.item_image_prangko)
        assertEquals(listOf(PrangkoDetailsActivity::class.java.name, theirs.prangkoId), nextStarted().let { listOf(it.component!!.className, it.getStringExtra("STICKER_ITEM")) })
        click(R.id.item_image_sticker)
        assertEquals(StickerDetailsActivity::class.java.name, nextStarted().component!!.className)

        // Opens the card's options and then clicks the given item of the sheet.
        fun option(id: Int, post: Post = theirs) = click(R.id.item_button_option, post).also { dialogView(id).performClick() }
        // Asking opens the request screen, and the toast reports how many of the 4 daily slots are
        // used.
        fun askChatUsing(slots: Int, post: Post) {
            option(R.id.bv_options_ask_chat, post)
            assertEquals(SendRequestChatActivity::class.java.name, nextStarted().component!!.className)
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("menggunakan $slots dari 4 slot Ask Chat untuk hari ini."))
        }
        // No request has been sent yet, so 0 slots are used.
        askChatUsing(0, theirs)
        val prangko = runBlocking { CreatePostViewModel(app).shopRepository.run { prangkoDetails(prangkoUser().first().stickerId).items.first().id } }
        // Sends a pending chat request straight to the local server as the current user, of type 1
        // on theirs' post with a prangko, and requires a 200 answer.
        fun request(target: String) = (URL("http://127.0.0.1:${Server.REST}/pending/addPendingChat").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            mapOf("Authorization" to "Bearer ${SharedPreference(app).loadToken()}", "uid" to me, "Content-Type" to "application/json").forEach(::setRequestProperty)
            outputStream.write("""{"uid":"${UUID.randomUUID()}","target":"$target","type":1,"item_id":"${theirs.id}","intro":"Hai, boleh kenalan?","prangko":"$prangko"}""".toByteArray())
            assertEquals(200, responseCode)
        }
        // One request to theirs' author: the count is now 1, and asking that author again hits the
        // pending check.
        request(theirs.author)
        askChatUsing(1, another)
        option(R.id.bv_options_ask_chat)
        waitFor("pending request message") { main.findViewById<View>(android.R.id.content).texts().contains("Your pending message still not accept") }
        // Three more requests bring the day's total to 4, all 4 slots, so the next ask shows the
        // premium offer instead of the request screen.
        strangers.forEach(::request) // the day's requests are used up
        option(R.id.bv_options_ask_chat, another)
        waitFor("premium offer") { runCatching { dialogView(R.id.accept_upgrade) }.isSuccess }
        dialogView(R.id.accept_upgrade).performClick()
        assertEquals(PremiumActivity::class.java.name, nextStarted().component!!.className)

        option(R.id.bv_options_report)
        dialogView(R.id.report_spam).performClick()
        // report_only files the report without blocking, so the card stays and can be reported
        // again.
        waitFor("block offer") { runCatching { dialogView(R.id.report_only) }.isSuccess }
        dialogView(R.id.report_only).performClick()
        option(R.id.bv_options_report)
        dialogView(R.id.report_spam).performClick()
        // The second report of the same post is refused with the already-reported message.
        waitFor("reported once only") { main.findViewById<View>(android.R.id.content).texts().contains("Kamu sudah me-report konten ini!") }
    }
}
