package com.dalnetro.gabchat.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.comment.CommentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.util.UUID

class CommentTest : AppTest() {
    /** The signed-in user posts through the app's own PostRepository, with the free prangko. */
    private fun post(message: String = "a post to talk about"): Post = runBlocking {
        val vm = CommentViewModel(app)
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first().id
        vm.postRepository.createPost(UUID.randomUUID().toString(), "Ana", "Budi", false, message, prangko, "", "", "")
    }

    private fun open(postId: String) = launch(CommentActivity::class.java,
        Intent(app, CommentActivity::class.java).putExtra(CommentActivity.POST_ID, postId)).get()

    private fun CommentActivity.type(text: String) {
        findViewById<View>(R.id.comment_keyboard_item).findViewById<EditText>(R.id.keyboard_edit_text).setText(text)
        findViewById<View>(R.id.comment_keyboard_item).findViewById<View>(R.id.keyboard_send).performClick()
    }

    @Test
    fun commentsOnAnothersPost() {
        signUp()
        val p = post()
        signUp()
        val a = open(p.id)
        waitFor("post card") { a.findViewById<android.widget.TextView>(R.id.item_content).text.toString() == p.message }
        a.type("x")
        waitFor("short toast") { ShadowToast.getTextOfLatestToast() == "Minimum 2 Char. for Comment, please try again." }
        a.type("nice post")
        waitFor("comment on screen") { a.findViewById<View>(R.id.comment_rec_view).texts().contains("nice post") }
        assertEquals("Comment successfully added", ShadowToast.getTextOfLatestToast())
    }
}
