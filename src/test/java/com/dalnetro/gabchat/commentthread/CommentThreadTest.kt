/*
 * Drives the thread screen and its reply screen end to end under Robolectric, against the app's
 * repositories and server. Successive signUp calls switch the signed-in user, so one user's
 * content can be seen by another. Threads are created straight through CommentThreadViewModel's
 * repositories, while stories and replies go through the screens' keyboards so the screens' own
 * checks run. Options, report and block choices come as chained dialogs, which tap reaches one at
 * a time in the latest dialog. Checks read shown texts, started intents, toasts and the view
 * model's LiveData.
 */
package com.dalnetro.gabchat.commentthread

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.commentthread.CommentThreadViewModel
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import java.util.UUID
import com.dalnetro.gabchat.comment.buySticker
import com.dalnetro.gabchat.comment.pickSticker
import com.dalnetro.gabchat.comment.reports

class CommentThreadTest : AppTest() {

    /** The signed-in user starts a thread with the free prangko, through the app's repositories. */
    private fun newThread(title: String = "Cerita malam ini"): String = runBlocking {
        // A view model is built here only to reach its repositories; no screen is involved.
        val vm = CommentThreadViewModel(app)
        // Reads the signed-in user by the id stored at sign-up; the !! makes the helper fail at
        // once if that user isn't in the local database.
        val me = vm.accountRepository.loadSingleUserDb(SharedPreference(app).loadMongoId())!!
        // Takes the first item of the details of the user's first owned prangko, so the thread
        // uses whichever prangko a fresh account holds first.
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        // A random UUID keeps each thread distinct; the result is the created thread's id, which
        // open passes as POST_ID.
        vm.threadRepository.createThread(UUID.randomUUID().toString(), title, false, "Isi thread", prangko.id,
            SharedPreference(app).loadLocationId(), me.nicknameId, me.profileId, "Umum").id
    }

    /** A second user on [id], a thread whose author has told one story; returns the screen with the story shown. */
    private fun storyByOther(id: String = run { signUp(); newThread() }): CommentThreadActivity {
        // The default argument runs only when no id is passed, so a caller can supply a thread
        // made earlier. The thread's author posts the story first, and only then does signUp
        // switch to a second user, who reopens the thread and waits until the story is listed.
        open(id).send("Halo semua pembaca")
        signUp()
        return open(id).also { s -> waitFor("story") { s.findViewById<View>(R.id.comment_thread_rec_view).texts().contains("Halo semua pembaca") } }
    }

    private fun tap(id: Int) {
        // Dialogs open after the click that asks for them, so the view is polled for before it is
        // clicked; each call reaches only the latest dialog, which lets calls walk a chain of
        // options, category and confirm dialogs.
        waitFor("dialog view") { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /**
     * Searches every text under the activity's content view, so list rows, cards and the toolbar
     * all match.
     */
    private fun android.app.Activity.shows(text: String) = waitFor(text) { findViewById<View>(android.R.id.content).texts().contains(text) }

    /** A pull to refresh: the layout's listener, as its drag gesture calls it. */
    private fun CommentThreadActivity.refresh() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(findViewById(R.id.thread_swipe)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Only the first laid-out row is used; every test that calls this has a single story in the
     * thread.
     */
    private fun CommentThreadActivity.storyOptions() =
        findViewById<RecyclerView>(R.id.comment_thread_rec_view).getChildAt(0).findViewById<View>(R.id.item_button_option).performClick()

    /**
     * Entries whose uid is "ADS" are left out, so the count covers stories only.
     */
    private fun CommentThreadActivity.stories() = viewModel.comment.value.orEmpty().count { it.uid != "ADS" }

    /**
     * get() returns the created activity.
     */
    private fun open(threadId: String) = launch(CommentThreadActivity::class.java,
        Intent(app, CommentThreadActivity::class.java).putExtra(CommentThreadActivity.POST_ID, threadId)).get()

    /**
     * The send button reads the edit text, so the text is set before the click.
     */
    private fun CommentThreadActivity.send(text: String) {
        findViewById<EditText>(R.id.keyboard_edit_text).setText(text)
        findViewById<View>(R.id.keyboard_send).performClick()
    }

    @Test
    fun theAuthorOpensHerThreadPostsAStoryAndLikesSharesItsCard() {
        signUp()
        val id = newThread("Cerita panjang sekali malam ini")
        val screen = open(id)
        waitFor("thread card") { screen.findViewById<View>(android.R.id.content).texts().contains("Cerita panjang sekali malam ini") }
        // The title keeps its first 16 characters plus "...": "Cerita panjang sekali malam ini"
        // becomes "Cerita panjang s...".
        assertEquals("Cerita panjang s...", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.comment_thread_toolbar).title)
        screen.send("Halo semua pembaca")
        waitFor("story in list") { screen.findViewById<View>(R.id.comment_thread_rec_view).texts().contains("Halo semua pembaca") }
        // findViewById returns the first matching view, here the only story's like button; its
        // line then reads 1 Like.
        screen.findViewById<View>(R.id.item_button_like).performClick()
        screen.shows("1 Like | Story | Reply")
        screen.findViewById<View>(R.id.item_button_share).performClick()
        // nextStarted is read right after each click, so each assertion checks the intent that
        // click started.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().action)
        screen.findViewById<View>(R.id.item_image_prangko).performClick()
        assertEquals(PrangkoDetailsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun anotherUserRepliesToTheStoryAndGoesBackToTheThread() {
        signUp()
        val id = newThread()
        open(id).send("Halo semua pembaca")
        signUp()
        val screen = open(id)
        val list = screen.findViewById<RecyclerView>(R.id.comment_thread_rec_view)
        waitFor("story") { list.texts().contains("Halo semua pembaca") }
        // For a user who isn't the thread's author the story keyboard is hidden, so this user can
        // only reply.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.comment_thread_keyboard_item).visibility)
        list.getChildAt(0).performClick()
        // follow builds the reply screen from the intent that the row click started.
        val replies = follow<ReplyThreadActivity>(nextStarted()).get()
        waitFor("comment card") { replies.findViewById<View>(R.id.reply_thread_root).texts().contains("Halo semua pembaca") }
        replies.findViewById<EditText>(R.id.ipost_editext_pesan).setText("Aku juga baca")
        replies.findViewById<View>(R.id.ipost_sendbtn).performClick()
        waitFor("reply") { replies.findViewById<View>(R.id.reply_thread_rec_view).texts().contains("Aku juga baca") }
        replies.findViewById<View>(R.id.ipost_reply_content).performClick()
        // Tapping the reply screen's content goes back to the thread with the same thread id.
        assertEquals(id, nextStarted().getStringExtra(CommentThreadActivity.POST_ID))
    }

    @Test
    fun ownStoriesAndRepliesAreDeleted() {
        signUp()
        val screen = open(newThread())
        screen.send("Cerita yang akan hilang")
        screen.shows("Cerita yang akan hilang")
        // Tapping the story opens its replies, where its author writes one too.
        screen.findViewById<RecyclerView>(R.id.comment_thread_rec_view).getChildAt(0).performClick()
        val replies = follow<ReplyThreadActivity>(nextStarted()).get()
        replies.findViewById<EditText>(R.id.ipost_editext_pesan).setText("Balasan sendiri")
        replies.findViewById<View>(R.id.ipost_sendbtn).performClick()
        val list = replies.findViewById<RecyclerView>(R.id.reply_thread_rec_view)
        waitFor("reply") { list.texts().contains("Balasan sendiri") }
        list.getChildAt(0).findViewById<View>(R.id.item_button_option).performClick()
        // The reply is deleted first, while the reply screen is current; the story is deleted
        // afterwards from the thread screen, whose list still holds it.
        tap(R.id.bv_options_delete)
        waitFor("reply deleted") { !list.texts().contains("Balasan sendiri") }
        screen.storyOptions()
        tap(R.id.bv_options_delete)
        waitFor("story deleted") { !screen.findViewById<View>(R.id.comment_thread_rec_view).texts().contains("Cerita yang akan hilang") }
    }

    @Test
    fun aStoryIsReportedOnceThenItsAuthorBlockedAndHidden() {
        val screen = storyByOther()
        // Report, category and report-and-block are three nested dialogs, tapped in that order.
        screen.storyOptions(); tap(R.id.bv_options_report); tap(R.id.report_spam); tap(R.id.report_and_block)
        screen.shows("Block Successfully!")
        // A second report of the same story stops after the category and shows the
        // already-reported message instead of a confirm dialog.
        screen.storyOptions(); tap(R.id.bv_options_report); tap(R.id.report_spam)
        screen.shows("Kamu sudah me-report konten ini!")
        // After the refresh the blocked author's story is gone, and with no other story the
        // comment list is empty.
        screen.refresh()
        waitFor("blocked author's story hidden") { screen.viewModel.comment.value!!.isEmpty() }
    }

    @Test
    fun aReplyIsAskedToChatReportedOnceAndItsAuthorBlocked() {
        val id = run { signUp(); newThread() }
        // storyByOther leaves the second user signed in, so the reply posted below is that user's.
        storyByOther(id).findViewById<RecyclerView>(R.id.comment_thread_rec_view).getChildAt(0).performClick()
        val intent = nextStarted()
        follow<ReplyThreadActivity>(intent).get().apply {
            findViewById<EditText>(R.id.ipost_editext_pesan).setText("Balasan orang lain")
            findViewById<View>(R.id.ipost_sendbtn).performClick()
            shows("Balasan orang lain")
        }
        // A third user now opens the same reply screen from the same intent and sees the second
        // user's reply as someone else's.
        signUp()
        val screen = follow<ReplyThreadActivity>(intent).get() as ReplyThreadActivity
        screen.shows("Balasan orang lain")
        // Only one reply row exists, so the options button is always taken from child 0.
        val options = { screen.findViewById<RecyclerView>(R.id.reply_thread_rec_view).getChildAt(0).findViewById<View>(R.id.item_button_option).performClick() }
        options(); tap(R.id.bv_options_ask_chat)
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.THREAD_REPLY, nextStarted().getSerializableExtra("type"))
        // report_only files the report without blocking; the next report of the same reply is
        // refused.
        options(); tap(R.id.bv_options_report); tap(R.id.report_pornography); tap(R.id.report_only)
        options(); tap(R.id.bv_options_report); tap(R.id.report_pornography)
        screen.shows("Kamu sudah me-report konten ini!")
        options(); tap(R.id.bv_options_block)
        screen.shows("Block Successfully!")
        // Blocking the reply's author empties the reply list.
        waitFor("blocked reply hidden") { screen.findViewById<RecyclerView>(R.id.reply_thread_rec_view).childCount == 0 }
    }

    @Test
    fun askingTheStorytellerToChatOpensTheRequest() {
        storyByOther().storyOptions()
        tap(R.id.bv_options_ask_chat)
        // Asking from a story sends THREAD_COMMENT, from a reply THREAD_REPLY and from the thread
        // menu THREAD, each under the "type" extra.
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.THREAD_COMMENT, nextStarted().getSerializableExtra("type"))
    }

    @Test
    fun theThreadMenuDeletesOnesOwnThread() {
        signUp()
        val screen = open(newThread())
        // The toolbar's options item opens the same sheet the rows use; for the thread's own
        // author it offers delete.
        shadowOf(screen).clickMenuItem(R.id.menu_options)
        tap(R.id.bv_options_delete)
        screen.shows("Thread berhasil di hapus")
    }

    @Test
    fun theThreadMenuAsksReportsAndBlocksTheOwner() {
        signUp()
        val id = newThread()
        signUp()
        val screen = open(id)
        // The menu is opened only once the thread has loaded into selectedThread.
        waitFor("thread") { screen.viewModel.selectedThread.value != null }
        shadowOf(screen).clickMenuItem(R.id.menu_options); tap(R.id.bv_options_ask_chat)
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.THREAD, nextStarted().getSerializableExtra("type"))
        shadowOf(screen).clickMenuItem(R.id.menu_options); tap(R.id.bv_options_report); tap(R.id.report_hate_speech)
        screen.shows("Konten berhasl di report")
        shadowOf(screen).clickMenuItem(R.id.menu_options); tap(R.id.bv_options_block)
        screen.shows("Block Successfully!")
    }

    @Test
    fun shortStoriesAndMissingThreadsAreRefused() {
        // Without a POST_ID extra the screen finishes at once.
        assertTrue(launch(CommentThreadActivity::class.java).get().isFinishing)
        signUp()
        val screen = open(newThread())
        // "abcd" has 4 characters, one short of the 5 the toast asks for.
        screen.send("abcd")
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "Minimum 5 Char. for Story, please try again." }
    }

    @Test
    fun aStoryCarriesAStickerOnceOwnedElseTheShopIsOffered() {
        signUp()
        val screen = open(newThread())
        // A new account owns no sticker, so the sticker button offers the shop, which is turned
        // down here.
        screen.findViewById<View>(R.id.keyboard_sticker).performClick()
        waitFor("shop offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.reject_upgrade) != null }
        tap(R.id.reject_upgrade)
        val item = buySticker()
        screen.findViewById<View>(R.id.keyboard_sticker).performClick()
        // The story is sent only once the view model holds the chosen sticker.
        pickSticker(screen, item)
        waitFor("sticker chosen") { screen.viewModel.selectedSticker.value != null }
        screen.send("Cerita dengan stiker")
        // The sent story is found by its sticker id, not by its text.
        waitFor("sticker story") { screen.viewModel.comment.value.orEmpty().any { it.stickerImageId == item.id } }
    }

    @Test
    fun storiesPageWithLoadMore() {
        signUp()
        val id = newThread()
        val vm = CommentThreadViewModel(app)
        val me = runBlocking { vm.accountRepository.loadSingleUserDb(SharedPreference(app).loadMongoId())!! }
        // Sixteen stories are written straight through the repository, so the screen loads them
        // all from its first request.
        runBlocking { repeat(16) { vm.commentThreadRepository.create(id, UUID.randomUUID().toString(), "Cerita nomor $it", "", me.profileId, me.nicknameId) } }
        val screen = open(id)
        val more = screen.findViewById<View>(R.id.i_load_more)
        // The first page holds 15 stories with load-more shown; one click brings the 16th and
        // hides the button, as nothing is left to load.
        waitFor("first page") { screen.stories() == 15 && more.visibility == View.VISIBLE }
        more.performClick()
        waitFor("second page") { screen.stories() == 16 && more.visibility == View.GONE }
    }

    @Test
    fun storiesAndRepliesWaitAfterABurst() {
        signUp()
        val screen = open(newThread())
        screen.send("Cerita pertama")
        screen.shows("Cerita pertama")
        // Eight extra calls of the comment check, after the one the first story used, make the
        // next send be refused.
        repeat(8) { SharedPreference(app).isCanCommentThread() }
        screen.send("Satu cerita lagi")
        waitFor("story refused") { ShadowToast.getTextOfLatestToast() == "Please wait for another minutes" }
        screen.findViewById<RecyclerView>(R.id.comment_thread_rec_view).getChildAt(0).performClick()
        val replies = follow<ReplyThreadActivity>(nextStarted()).get()
        // Twenty-one calls of the reply check do the same for replies; the two refusals are worded
        // differently, so each toast is matched exactly.
        repeat(21) { SharedPreference(app).isCanReplyThread() }
        replies.findViewById<EditText>(R.id.ipost_editext_pesan).setText("Satu balasan lagi")
        replies.findViewById<View>(R.id.ipost_sendbtn).performClick()
        waitFor("reply refused") { ShadowToast.getTextOfLatestToast() == "Please wait another minutes" }
    }

    @Test
    fun theReplyScreenReportsTheStoryAndTheThread() {
        storyByOther().findViewById<RecyclerView>(R.id.comment_thread_rec_view).getChildAt(0).performClick()
        val replies = follow<ReplyThreadActivity>(nextStarted()).get()
        replies.shows("Halo semua pembaca")
        // reply_thread_root holds the story card, so this is the story's own options button.
        replies.findViewById<View>(R.id.reply_thread_root).findViewById<View>(R.id.item_button_option).performClick()
        // On this sheet the bv_options_delete view leads on to the report categories, and the
        // story is reported as spam.
        tap(R.id.bv_options_delete); tap(R.id.report_spam)
        replies.shows("Report Successfully")
        // The thread is then reported from the menu as hate speech.
        shadowOf(replies).clickMenuItem(R.id.menu_options); tap(R.id.bv_options_delete); tap(R.id.report_hate_speech)
        replies.shows("Thread berhasil di report")
        // Only the current user's reports are kept: the story's spam report is stored with
        // category "4" and the thread's with "3", in that order.
        assertEquals(listOf("4", "3"), reports().filter { it["user"].asString == SharedPreference(app).loadMongoId() }.map { it["category"].asString })
    }
}
