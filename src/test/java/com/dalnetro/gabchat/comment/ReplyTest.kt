/*
 * Robolectric tests for ReplyActivity that reuse the helpers in CommentTest.kt: server, post,
 * buySticker, pickSticker, clickInDialog, screen and reports. Posts, comments and replies are
 * created through the repositories as the first user. A second signUp then acts on them through
 * the UI, and each outcome is checked by polling the rows, toasts and screen text. Server-side
 * state is read back with the commentid-keyed reply query.
 */
package com.dalnetro.gabchat.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.comment.CommentViewModel
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.ui.reply.ReplyViewModel
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.util.UUID

class ReplyTest : AppTest() {
    /** The signed-in user posts and comments; returns both. */
    private fun postWithComment(): Pair<Post, Comment> {
        val p = post()
        // The comment is created as the signed-in user, who is also the post's author.
        return p to runBlocking { CommentViewModel(app).commentRepository.create(p.id, UUID.randomUUID().toString(), "the comment", "") }
    }

    private fun reply(p: Post, c: Comment, text: String) =
        runBlocking { ReplyViewModel(app).replyRepository.insert(UUID.randomUUID().toString(), p.id, c.id, text, "") }

    /**
     * The activity needs both the post id and the comment id extras.
     */
    private fun open(p: Post, c: Comment) = launch(ReplyActivity::class.java, Intent(app, ReplyActivity::class.java)
        .putExtra(ReplyActivity.POST_ID, p.id).putExtra(ReplyActivity.COMMENT_ID, c.id)).get()

    private fun ReplyActivity.type(text: String) {
        // Unlike CommentActivity, the keyboard views are found directly on the activity rather
        // than inside an include.
        findViewById<EditText>(R.id.keyboard_edit_text).setText(text)
        findViewById<View>(R.id.keyboard_send).performClick()
    }

    private fun ReplyActivity.rows() = findViewById<RecyclerView>(R.id.reply_rec_view)
    private fun ReplyActivity.options(row: Int) = rows().getChildAt(row).findViewById<View>(R.id.item_button_option).performClick()
    /**
     * The comment id travels in the commentid header, with an empty body.
     */
    private fun onServer(c: Comment) = server("/commentReply/loadReplyPost", "", "commentid" to c.id)

    @Test
    fun opensACommentsRepliesAndReplies() {
        signUp()
        val (p, c) = postWithComment()
        signUp()
        val comments = launch(CommentActivity::class.java, Intent(app, CommentActivity::class.java).putExtra(CommentActivity.POST_ID, p.id)).get()
        waitFor("comment") { comments.findViewById<RecyclerView>(R.id.comment_rec_view).childCount == 1 }
        // Tapping a comment row starts ReplyActivity; the captured intent is launched by hand,
        // because Robolectric only records it.
        comments.findViewById<RecyclerView>(R.id.comment_rec_view).getChildAt(0).performClick()
        val a = launch(ReplyActivity::class.java, nextStarted()).get()
        waitFor("post and comment") { a.findViewById<TextView>(R.id.v_preview_post_content).text == p.message && a.screen().contains("the comment") }
        a.type("x")
        // Replies share the two-character minimum, with their own toast text.
        waitFor("too-short toast") { ShadowToast.getTextOfLatestToast() == "Minimum 2 Char. for Reply, please try again." }
        a.type("a reply")
        waitFor("reply on screen") { a.rows().childCount == 1 && ShadowToast.getTextOfLatestToast() == "Reply successfully added" }
        assertTrue(onServer(c).contains("a reply"))
        val item = buySticker()
        a.findViewById<View>(R.id.keyboard_sticker).performClick()
        pickSticker(a, item)
        waitFor("sticker chosen") { a.viewModel.selectedSticker.value != null }
        a.type("with a sticker")
        // The sticker reply is the second row, and the server's list holds the sticker's id.
        waitFor("sticker reply") { a.rows().childCount == 2 && onServer(c).contains(item.id) }
    }

    @Test
    fun deletesOwnReply() {
        signUp()
        val (p, c) = postWithComment()
        reply(p, c, "mine to delete")
        val a = open(p, c)
        waitFor("reply") { a.rows().childCount == 1 }
        a.options(0)
        clickInDialog(R.id.bv_options_delete)
        waitFor("removed") { a.rows().adapter!!.itemCount == 0 && !onServer(c).contains("mine to delete") }
    }

    @Test
    fun asksChatReportsAndBlocksAReplierAndReportsTheCommentAndPost() {
        signUp()
        val (p, c) = postWithComment()
        reply(p, c, "reply by the author")
        signUp()
        val a = open(p, c)
        waitFor("reply") { a.rows().childCount == 1 }
        a.options(0)
        clickInDialog(R.id.bv_options_ask_chat)
        // Asking to chat about a reply starts SendRequestChatActivity with type REPLY.
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.REPLY, nextStarted().getSerializableExtra("type"))
        a.options(0)
        clickInDialog(R.id.bv_options_report)
        clickInDialog(R.id.report_spam)
        waitFor("block offer") { runCatching { clickInDialog(R.id.report_only) }.isSuccess }
        a.options(0)
        clickInDialog(R.id.bv_options_report)
        clickInDialog(R.id.report_spam)
        // Reporting the same reply a second time is refused with the already-reported message.
        waitFor("reported once only") { a.screen().contains("Kamu sudah me-report konten ini!") }
        // The option button here belongs to the comment header at the top of the screen, not to a
        // reply row.
        a.findViewById<View>(R.id.reply_comment_back).findViewById<View>(R.id.item_button_option).performClick()
        clickInDialog(R.id.bv_options_delete)
        clickInDialog(R.id.report_hate_speech)
        waitFor("comment reported") { a.screen().contains("Report Successfully") }
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
        clickInDialog(R.id.bv_options_delete)
        clickInDialog(R.id.report_pornography)
        waitFor("post reported") { a.screen().contains("Post berhasil di report") }
        // Reports are compared in recording order: the spam reply "4", the hate-speech comment
        // "3", then the pornography post "2". The filter keeps reports on the post or the comment,
        // plus reply reports whose user field is the current user's id.
        assertEquals(listOf("reply" to "4", "comment" to "3", "post" to "2"),
            reports().filter { it["content"].asString in listOf(p.id, c.id) || it["kind"].asString == "reply" && it["user"].asString == a.shared.loadMongoId() }
                .map { it["kind"].asString to it["category"].asString })
        a.options(0)
        clickInDialog(R.id.bv_options_block)
        // Blocking the replier removes that user's only reply, leaving the adapter empty.
        waitFor("blocked replier hidden") { a.rows().adapter!!.itemCount == 0 }
    }
}
