package com.dalnetro.gabchat.commentthread

import android.content.Intent
import android.widget.EditText
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.commentthread.CommentThreadViewModel
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.util.UUID

class CommentThreadTest : AppTest() {

    /** The signed-in user starts a thread with the free prangko, through the app's repositories. */
    private fun newThread(title: String = "Cerita malam ini"): String = runBlocking {
        val vm = CommentThreadViewModel(app)
        val me = vm.accountRepository.loadSingleUserDb(SharedPreference(app).loadMongoId())!!
        val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first()
        vm.threadRepository.createThread(UUID.randomUUID().toString(), title, false, "Isi thread", prangko.id,
            SharedPreference(app).loadLocationId(), me.nicknameId, me.profileId, "Umum").id
    }

    private fun open(threadId: String) = launch(CommentThreadActivity::class.java,
        Intent(app, CommentThreadActivity::class.java).putExtra(CommentThreadActivity.POST_ID, threadId)).get()

    private fun CommentThreadActivity.send(text: String) {
        findViewById<EditText>(R.id.keyboard_edit_text).setText(text)
        findViewById<android.view.View>(R.id.keyboard_send).performClick()
    }

    @Test
    fun theAuthorOpensHerThreadAndPostsAStory() {
        signUp()
        val id = newThread("Cerita panjang sekali malam ini")
        val screen = open(id)
        waitFor("thread card") { screen.findViewById<android.view.View>(android.R.id.content).texts().contains("Cerita panjang sekali malam ini") }
        assertEquals("Cerita panjang s...", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.comment_thread_toolbar).title)
        screen.send("Halo semua pembaca")
        waitFor("story in list") { screen.findViewById<android.view.View>(R.id.comment_thread_rec_view).texts().contains("Halo semua pembaca") }
        assertEquals(1, AppDatabase.getInstance(app).commentThreadDao().findAll(id).size)
    }
}
