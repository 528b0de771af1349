package com.dalnetro.gabchat.notification

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.CompletableFuture

class NotificationTest : AppTest() {
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** A request to the server as [uid] (another user's request, or the signed-in user's own). */
    private fun call(uid: String, token: String, path: String, body: String = "{}", vararg headers: String): JsonElement {
        val req = HttpRequest.newBuilder(URI("http://127.0.0.1:${gabchat.server.Server.REST}$path"))
            .header("Authorization", "Bearer $token").header("uid", uid).apply { if (headers.isNotEmpty()) headers(*headers) }
            .POST(HttpRequest.BodyPublishers.ofString(body)).build()
        return JsonParser.parseString(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body()).asJsonObject["data"]
    }

    private lateinit var a: String
    private lateinit var aToken: String

    /** a comments on a post of b's; b is signed in and the app starts again as b. Answers the post id. */
    private fun aCommentsOnBsPost(): String {
        a = signUp(); aToken = SharedPreference(app).loadToken()
        val b = signUp(); val bToken = SharedPreference(app).loadToken()
        app.onTerminate(); app.onCreate()
        val pack = call(b, bToken, "/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        val prangko = call(b, bToken, "/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
        val post = call(b, bToken, "/timeline/createPost", """{"uid":"p-$b","message":"cerita hari ini","prangko":"$prangko"}""").asJsonObject["_id"].asString
        call(a, aToken, "/commentReply/insertComment", """{"uid":"c-$a","post_uid":"$post","message":"keren sekali"}""")
        return post
    }


    @Test
    fun aCommentOnMyPostIsStoredShownAndOpensTheComments() {
        val post = aCommentsOnBsPost()
        waitFor("the comment notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "keren sekali" } }
        val shown = nm.activeNotifications.single { it.tag == post }
        shown.notification.contentIntent.send()
        val open = nextStarted()
        assertEquals(CommentActivity::class.java.name, open.component!!.className)
        assertEquals(post, open.getStringExtra("post_id"))
        assertTrue(nm.activeNotifications.none { it.tag == post })

        val screen = launch(NotificationActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the notification in the list") { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.texts().toString(), list.texts().any { it.contains("keren sekali") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(post, nextStarted().getStringExtra("post_id"))
    }

    @Test
    fun aBlockedAuthorsCommentIsNeitherStoredNorShown() {
        val post = aCommentsOnBsPost()
        waitFor("the first comment's notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "keren sekali" } }
        runBlocking { app.accountRepository.blockUser(a, "blk-$a") }
        call(a, aToken, "/commentReply/insertComment", """{"uid":"c2-$a","post_uid":"$post","message":"diblokir"}""")
        val end = System.currentTimeMillis() + 3000
        waitFor { System.currentTimeMillis() > end }
        assertTrue(shadowOf(nm).allNotifications.none { shadowOf(it).contentText == "diblokir" })
        val stored = runBlocking { withContext(Dispatchers.IO) { app.appDatabase.notificationPostDao().load() } }
        assertEquals(listOf("keren sekali"), stored.map { it.preview })
    }
}
