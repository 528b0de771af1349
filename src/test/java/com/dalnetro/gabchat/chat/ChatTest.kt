package com.dalnetro.gabchat.chat

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import io.socket.client.IO
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

class ChatTest : AppTest() {
    private lateinit var a: String
    private lateinit var aToken: String
    private lateinit var b: String

    /** Two users: a, driven through the server's API, and b, signed in; the app then starts again as b. */
    private fun twoUsers() {
        a = signUp(); aToken = SharedPreference(app).loadToken()
        b = signUp()
        app.onTerminate(); app.onCreate()
    }

    /** One of a's requests to the server; answers its data. */
    private fun asA(path: String, body: String = "{}", vararg headers: String): JsonElement {
        val req = HttpRequest.newBuilder(URI("http://127.0.0.1:${gabchat.server.Server.REST}$path"))
            .header("Authorization", "Bearer $aToken").header("uid", a).apply { if (headers.isNotEmpty()) headers(*headers) }
            .POST(HttpRequest.BodyPublishers.ofString(body)).build()
        return JsonParser.parseString(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body()).asJsonObject["data"]
    }

    /** Starts the services the app asked for, as the system does, until [done]. */
    private fun runServicesUntil(what: String, done: () -> Boolean) = waitFor(what) {
        shadowOf(app).nextStartedService?.let {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
        }
        done()
    }

    private fun status(uid: String) = java.util.concurrent.CompletableFuture.supplyAsync { app.appDatabase.messageDao().findSingle(uid)?.status }.get()

    /** a writes a post and, from it, asks b to chat (a's free prangko on both). */
    private fun aAsksB() {
        val pack = asA("/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        val prangko = asA("/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
        val post = asA("/timeline/createPost", """{"uid":"p-$a","message":"halo semua","prangko":"$prangko"}""").asJsonObject["_id"].asString
        asA("/pending/addPendingChat", """{"uid":"r-$a","target":"$b","item_id":"$post","prangko":"$prangko","intro":"boleh kenalan?","type":1}""")
    }

    private fun View.all(): List<View> = listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    @Test
    fun askToChatFromAPostReachesItsAuthor() {
        twoUsers()
        val pack = asA("/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        val prangko = asA("/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
        val post = com.google.gson.Gson().fromJson(asA("/timeline/createPost", """{"uid":"p-$a","message":"halo semua","prangko":"$prangko"}"""), Post::class.java)
        val ask = launch(SendRequestChatActivity::class.java, Intent(app, SendRequestChatActivity::class.java)
            .putExtra(SendRequestChatActivity.TYPE, SendRequestChatActivity.Companion.TypeRequest.POST).putExtra(SendRequestChatActivity.CONTENT, post)).get()
        waitFor("the post's text") { ask.window.decorView.texts().contains("halo semua") }
        val send = ask.findViewById<View>(R.id.s_req_chat_send)
        ask.findViewById<EditText>(R.id.s_req_chat_message).setText("hai")
        send.performClick()
        waitFor("the length message") { ask.window.decorView.texts().any { it.startsWith("Minimum 3 Char.") } }
        ask.findViewById<EditText>(R.id.s_req_chat_message).setText("boleh kenalan?")
        send.performClick()
        waitFor("the prangko message") { ask.window.decorView.texts().contains("Prangko can't empty!") }
        ask.findViewById<View>(R.id.s_req_chat_layout_prangko).performClick()
        var item: View? = null
        waitFor("the prangko sheet") { (ask.supportFragmentManager.findFragmentByTag("Prangko_Bottom_Sheet") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.all()
            ?.filterIsInstance<RecyclerView>()?.lastOrNull { it.findViewHolderForAdapterPosition(0) != null }?.also { item = it.findViewHolderForAdapterPosition(0)!!.itemView } != null }
        item!!.performClick()
        waitFor("the sheet to close") { ask.supportFragmentManager.findFragmentByTag("Prangko_Bottom_Sheet") == null }
        send.performClick()
        waitFor("the request sent") { ask.isFinishing }
        assertEquals("boleh kenalan?", asA("/pending/loadReceiver").asJsonArray[0].asJsonObject["intro"].asString)
    }

    @Test
    fun aRequestIsAcceptedAndBothUsersChat() {
        twoUsers()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        aAsksB()
        runServicesUntil("the request notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentTitle == "You got 1 Request Chat!" } }
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(MainActivity.ACTION_NAVIGATE_CHAT).putExtra("Content", "Request")).get()
        val tabs = main.findViewById<TabLayout>(R.id.chat_tab_layout)
        waitFor("the Request tab's count") { tabs.texts().containsAll(listOf("Request", "1")) }
        main.findViewById<RecyclerView>(R.id.chat_content_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = follow<ReceiverRequestChatActivity>(nextStarted()).get()
        assertTrue(request.window.decorView.texts().contains("boleh kenalan?"))
        request.findViewById<View>(R.id.r_req_chat_accept).performClick()
        waitFor("the accepted chat in the Active tab") { request.isFinishing && tabs.selectedTabPosition == 0 && main.findViewById<RecyclerView>(R.id.active_c_rv).adapter!!.itemCount == 1 }
        main.findViewById<RecyclerView>(R.id.active_c_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = follow<MessageActivity>(nextStarted()).get()
        assertTrue(chat.window.decorView.texts().contains("boleh kenalan?"))
        // a is online on the chat socket; b sends a text
        val got = java.util.concurrent.LinkedBlockingQueue<JsonObject>()
        val sa = IO.socket("http://127.0.0.1:${gabchat.server.Server.SIO}").apply { on("message") { got.add(JsonParser.parseString(it[0].toString()).asJsonObject) }; connect() }
        sa.emit("login", """{"uid":"$a"}""")
        Thread.sleep(500)
        chat.findViewById<EditText>(R.id.keyboard_edit_text).setText("halo juga")
        chat.findViewById<View>(R.id.keyboard_send).performClick()
        var m: JsonObject? = null
        runServicesUntil("a receives the text") { got.poll()?.let { m = it }; m != null }
        assertEquals("halo juga", m!!["text"].asString)
        val uid = m!!["uid"].asString
        sa.emit("delivered", """{"uid":"$a","messageUid":"$uid"}""")
        runServicesUntil("the delivered tick") { status(uid) == 2 }
        sa.emit("read", """{"uid":"$a","messageUid":"$uid"}""")
        runServicesUntil("the read tick") { status(uid) == 3 }
        sa.emit("message", """{"uid":"$a","other":"$b","chat":"${m!!["chat"].asString}","messageId":"m-$a","text":"apa kabar?"}""")
        runServicesUntil("b's notification of a's text") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "apa kabar?" } }
        sa.close()
    }
}
