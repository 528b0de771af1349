/*
 * Drives chat flows end to end against the local server that AppTest starts. One user, a, acts
 * only through HTTP calls and its own socket, while b runs the real app. Most tests begin with
 * twoUsers, then use aAsksB or openRequest to create a request and openChat to accept it, and
 * helpers that click through dialogs. Waits go through runServicesUntil, which also starts each
 * service that the app asked for. The db and status helpers read the database off the test thread.
 */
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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.room.IAppDatabase

class ChatTest : AppTest() {
    /**
     * a's server id; together with aToken and b, it is only valid after twoUsers has run in the
     * current test.
     */
    private lateinit var a: String
    private lateinit var aToken: String
    private lateinit var b: String

    /** EventBus's main-thread poster stays "active" when Robolectric drops a message it queued on the looper of a
     *  previous test, and then delivers nothing: each test starts with a new bus (twoUsers registers the app on it). */
    @Before
    fun newEventBus() = EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)

    /** Two users: a, driven through the server's API, and b, signed in; the app then starts again as b. */
    private fun twoUsers() {
        // a's token is read before b signs up, because asB later reads that same stored token as
        // b's.
        a = signUp(); aToken = SharedPreference(app).loadToken()
        b = signUp()
        // Restarting the Application runs its startup again as b, the user whose data signUp
        // stored last.
        app.onTerminate(); app.onCreate()
        var online = false
        // The socket login is detected only through its log line, so a Timber tree watches for it;
        // resetStatics uproots this tree after the test.
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (message.startsWith("Login socket successfully")) online = true }
        })
        // Runs the services the restarted app requests until the login line has been seen.
        runServicesUntil("the app's socket login") { online }
    }

    /** One of a's requests to the server; answers its data. */
    private fun asA(path: String, body: String = "{}", vararg headers: String) = call(a, aToken, path, body, *headers)
    /** One of b's requests, as from b's other device. */
    private fun asB(path: String, body: String = "{}") = call(b, SharedPreference(app).loadToken(), path, body)

    /** Starts the services the app asked for, as the system does, until [done]. */
    private fun runServicesUntil(what: String, done: () -> Boolean) = waitFor(what) {
        // Takes at most one pending start request per look and runs that service's create and
        // startCommand; every start gets flags 0 and startId 1.
        shadowOf(app).nextStartedService?.let {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
        }
        // The condition is checked after the service step, so a service started in the same look
        // can already satisfy it.
        done()
    }

    /**
     * Reads the stored message's status on a pooled thread and blocks for it; the result is null
     * when no message has that uid.
     */
    private fun status(uid: String) = java.util.concurrent.CompletableFuture.supplyAsync { app.appDatabase.messageDao().findSingle(uid)?.status }.get()

    /** a writes a post and, from it, asks b to chat (a's free prangko on both). */
    private fun aAsksB() {
        // Takes the id of a's first owned prangko pack, then the first item in that pack; this
        // item goes on both the post and the request.
        val pack = asA("/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        val prangko = asA("/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
        val post = asA("/timeline/createPost", """{"uid":"p-$a","message":"halo semua","prangko":"$prangko"}""").asJsonObject["_id"].asString
        // The request carries the new post's _id as item_id, and its intro is the text that later
        // tests look for on b's screens.
        asA("/pending/addPendingChat", """{"uid":"r-$a","target":"$b","item_id":"$post","prangko":"$prangko","intro":"boleh kenalan?","type":1}""")
    }

    /** a's chat socket, logged in; the messages it gets go to [got]. */
    private fun aOnline(got: java.util.concurrent.BlockingQueue<JsonObject>) = IO.socket("http://127.0.0.1:${gabchat.server.Server.SIO}").apply {
        // Each "message" event is parsed into a JsonObject and queued, so tests can poll for what
        // a received.
        on("message") { got.add(JsonParser.parseString(it[0].toString()).asJsonObject) }; connect()
        emit("login", """{"uid":"$a"}""")
        // A fixed half-second pause gives the login time to reach the server, since nothing here
        // waits for an answer to it.
        Thread.sleep(500)
    }

    /**
     * Runs any database query on the common pool and blocks for its result, keeping the query off
     * the test thread.
     */
    private fun <T> db(q: (IAppDatabase) -> T): T = java.util.concurrent.CompletableFuture.supplyAsync { q(app.appDatabase) }.get()

    /** a asks b again; b opens the request from the push's list. */
    private fun openRequest(): ReceiverRequestChatActivity {
        aAsksB()
        var p: PendingChat? = null
        // Stores the first of b's received requests that has status 1, then passes that same
        // object to the activity as its PENDING_CHAT extra.
        runServicesUntil("the request stored") { db { it.pendingChatDao().loadReceiver(b) }.firstOrNull { it.status == 1 }.also { p = it } != null }
        return launch(ReceiverRequestChatActivity::class.java, Intent(app, ReceiverRequestChatActivity::class.java).putExtra(ReceiverRequestChatActivity.PENDING_CHAT, p)).get()
    }

    /** b opens a's request and picks a reject option of its sheet. */
    private fun reject(option: Int) = openRequest().also {
        // The reject button opens a dialog of options; option is the view id clicked in the latest
        // dialog.
        it.findViewById<View>(R.id.r_req_chat_reject).performClick()
        waitFor("the options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
    }

    /** b accepts a's request and opens the conversation; answers it and the chat's uid. */
    private fun openChat(): Pair<MessageActivity, String> {
        val r = openRequest()
        r.findViewById<View>(R.id.r_req_chat_accept).performClick()
        // Accepting finishes the request screen; only after that is the chat read back.
        waitFor("the accepted chat") { r.isFinishing }
        // Index 0 is b's only chat, because each test opens a single chat with newly created
        // users.
        val uid = db { it.chatDao().loadChat(b) }[0].uid
        return launch(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra(MessageActivity.CHAT_ITEM, uid)).get() to uid
    }

    private fun MessageActivity.option(id: Int) {
        // Opens the chat's options dialog through its menu item, then clicks the given option in
        // the newest dialog.
        onOptionsItemSelected(RoboMenuItem(R.id.chat_menu_options))
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    private fun answerOffer(text: String, which: WhichButton) {
        // Waits for a showing MaterialDialog whose texts contain this exact text, so an older
        // dialog cannot match, then presses the given button.
        waitFor("the offer") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.window?.decorView?.texts()?.contains(text) == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()
    }

    @Test
    fun askToChatFromAPostReachesItsAuthor() {
        // a asks b through the app's own sending screen, which first rejects a too-short message
        // and then a missing prangko.
        twoUsers()
        val pack = asA("/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        val prangko = asA("/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
        // Same steps as aAsksB, but the answer is parsed into a Post so it can be passed as the
        // CONTENT extra.
        val post = com.google.gson.Gson().fromJson(asA("/timeline/createPost", """{"uid":"p-$a","message":"halo semua","prangko":"$prangko"}"""), Post::class.java)
        val ask = launch(SendRequestChatActivity::class.java, Intent(app, SendRequestChatActivity::class.java)
            .putExtra(SendRequestChatActivity.TYPE, SendRequestChatActivity.Companion.TypeRequest.POST).putExtra(SendRequestChatActivity.CONTENT, post)).get()
        waitFor("the post's text") { ask.window.decorView.texts().contains("halo semua") }
        val send = ask.findViewById<View>(R.id.s_req_chat_send)
        ask.findViewById<EditText>(R.id.s_req_chat_message).setText("hai")
        send.performClick()
        // The three-letter "hai" is still refused with the minimum-length message.
        waitFor("the length message") { ask.window.decorView.texts().any { it.startsWith("Minimum 3 Char.") } }
        ask.findViewById<EditText>(R.id.s_req_chat_message).setText("boleh kenalan?")
        send.performClick()
        // A long enough message without a chosen prangko is refused next.
        waitFor("the prangko message") { ask.window.decorView.texts().contains("Prangko can't empty!") }
        ask.findViewById<View>(R.id.s_req_chat_layout_prangko).performClick()
        // Picks the first prangko in the sheet; the third send then succeeds and the screen
        // finishes.
        pick(ask, "Prangko_Bottom_Sheet")
        send.performClick()
        waitFor("the request sent") { ask.isFinishing }
        assertEquals("boleh kenalan?", asA("/pending/loadReceiver").asJsonArray[0].asJsonObject["intro"].asString)
    }

    @Test
    fun aRequestIsAcceptedAndBothUsersChat() {
        // Covers the whole path: the push notification, the Request tab, accepting the request,
        // then sending, delivery ticks and receiving in the open chat.
        twoUsers()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        aAsksB()
        // The request only reaches b through the services started here; the title counts one
        // request.
        runServicesUntil("the request notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentTitle == "You got 1 Request Chat!" } }
        // MainActivity opened with the chat action and Content "Request" lands on the chat tabs.
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(MainActivity.ACTION_NAVIGATE_CHAT).putExtra("Content", "Request")).get()
        val tabs = main.findViewById<TabLayout>(R.id.chat_tab_layout)
        waitFor("the Request tab's count") { tabs.texts().containsAll(listOf("Request", "1")) }
        val row = main.findViewById<RecyclerView>(R.id.chat_content_rv).findViewHolderForAdapterPosition(0)!!.itemView
        // The first row must show the nickname stored with b's received request.
        assertEquals(db { it.pendingChatDao().loadReceiver(b) }[0].userNicknameNick, row.findViewById<android.widget.TextView>(R.id.item_chat_nickname).text.toString())
        row.performClick()
        val request = follow<ReceiverRequestChatActivity>(nextStarted()).get()
        assertTrue(request.window.decorView.texts().contains("boleh kenalan?"))
        request.findViewById<View>(R.id.r_req_chat_accept).performClick()
        // After accepting, the tabs return to position 0 and that list holds exactly one chat.
        waitFor("the accepted chat in the Active tab") { request.isFinishing && tabs.selectedTabPosition == 0 && main.findViewById<RecyclerView>(R.id.active_c_rv).adapter!!.itemCount == 1 }
        main.findViewById<RecyclerView>(R.id.active_c_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = follow<MessageActivity>(nextStarted()).get()
        assertTrue(chat.window.decorView.texts().contains("boleh kenalan?"))
        // a is online on the chat socket; b sends a text
        val got = java.util.concurrent.LinkedBlockingQueue<JsonObject>()
        // a's socket is connected before b sends, so b's text lands in got.
        val sa = aOnline(got)
        chat.findViewById<EditText>(R.id.keyboard_edit_text).setText("halo juga")
        chat.findViewById<View>(R.id.keyboard_send).performClick()
        var m: JsonObject? = null
        runServicesUntil("a receives the text") { got.poll()?.let { m = it }; m != null }
        assertEquals("halo juga", m!!["text"].asString)
        // The uid of a's copy identifies the message in b's database, so a's receipts can be
        // checked there.
        val uid = m!!["uid"].asString
        sa.emit("delivered", """{"uid":"$a","messageUid":"$uid"}""")
        // After a's delivered event, b's stored status becomes 2; after the read event, 3.
        runServicesUntil("the delivered tick") { status(uid) == 2 }
        sa.emit("read", """{"uid":"$a","messageUid":"$uid"}""")
        runServicesUntil("the read tick") { status(uid) == 3 }
        // a now writes on its own socket; b must show a notification with that text.
        sa.emit("message", """{"uid":"$a","other":"$b","chat":"${m!!["chat"].asString}","messageId":"m-$a","text":"apa kabar?"}""")
        runServicesUntil("b's notification of a's text") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "apa kabar?" } }
        // Returns the top of the first visible row that holds the text, or null if no row does.
        fun top(text: String) = chat.findViewById<RecyclerView>(R.id.chat_rv).let { rv -> (0 until rv.childCount).map(rv::getChildAt).firstOrNull { it.texts().contains(text) }?.top }
        // The fallbacks -1 and Int.MAX_VALUE make the check fail while either row is missing, so
        // it only passes once a's newer text is drawn below b's.
        waitFor("the newest message at the bottom") { (top("apa kabar?") ?: -1) > (top("halo juga") ?: Int.MAX_VALUE) }
        sa.close()
    }

    @Test
    fun aRequestIsRejectedAloneOrWithBlockAndReport() {
        // Tries the three reject options in turn, each on a new request from a.
        twoUsers()
        val r = reject(R.id.bv_options_reject)
        waitFor("rejected") { r.isFinishing && ShadowToast.getTextOfLatestToast() == "Kamu berhasil menolak user ini " }
        val rrb = reject(R.id.bv_options_block_only)
        waitFor("rejected, blocked, reported") { rrb.isFinishing && ShadowToast.getTextOfLatestToast().startsWith("Pesan berhasil di Reject") }
        // The block-only option also stores b's block of a.
        assertTrue(db { it.blockDao().findSingle(b, a) } != null)
        // Removes that block on the server before the third option is tried.
        asB("/account/unblockUser", """{"target_user_id":"$a"}""")
        val rb = reject(R.id.bv_options_reject_block)
        answerOffer("Kamu berhasil menolak dan mereport permintaan chat ini, apakah kamu ingin memblokirnya juga ?", WhichButton.POSITIVE)
        waitFor("reported") { rb.isFinishing && ShadowToast.getTextOfLatestToast() == "Kamu berhasil report user ini " }
        // Each of the three rejections leaves one of a's sent requests with status 3, so exactly
        // three match.
        assertEquals(3, asA("/pending/loadSender").asJsonArray.count { it.asJsonObject["status"].asInt == 3 })
    }

    @Test
    fun theServersBlockEventSyncsTheBlockListAndAcceptIsRefused() {
        // A block sent from b's other device reaches the app through the server and makes a later
        // accept fail.
        twoUsers()
        val r = openRequest()
        asB("/account/blockUser", """{"target_user_id":"$a","uid":"x-$a"}""")
        runServicesUntil("the synced block") { db { it.blockDao().findSingle(b, a) } != null }
        r.findViewById<View>(R.id.r_req_chat_accept).performClick()
        waitFor("the refusal") { r.window.decorView.texts().contains("You block this user!") }
    }

    @Test
    fun queuedMessagesAreSentOnOpenAndAStickerIsSent() {
        twoUsers()
        // b buys coins on the server and then the first sticker pack priced at most 100, so the
        // sticker sheet has something to offer.
        asB("/account/purchaseCoins", """{"purchase_state":"PurchasedSuccessfully","purchase_token":"t-$b","order_id":"o","product_id":"com.dalnetro.gabchat.100koin"}""")
        val pack = asB("/shop/loadStickerNew").asJsonArray.first { it.asJsonObject["price"].asInt <= 100 }.asJsonObject["_id"].asString
        asB("/shop/purchaseSticker", """{"sticker_id":"$pack"}""")
        val (first, chatUid) = openChat()
        // The first chat screen is closed, so the queued message has to be sent by a new opening.
        first.finish()
        // Inserts a message of b's straight into the database, as if written earlier and never
        // sent; opening the chat must send it to a.
        db { it.messageDao().insert(listOf(Message().apply { uid = "q-$b"; userId = b; chat = chatUid; text = "tertunda" })) }
        val got = java.util.concurrent.LinkedBlockingQueue<JsonObject>()
        val sa = aOnline(got)
        val chat = launch(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra(MessageActivity.CHAT_ITEM, chatUid)).get()
        runServicesUntil("a receives the queued text") { got.poll()?.get("text")?.asString == "tertunda" }
        chat.findViewById<View>(R.id.keyboard_sticker).performClick()
        pick(chat, "Sticker_Bottom_Sheet")
        // A sticker message arrives with a non-null sticker field.
        runServicesUntil("a receives the sticker") { got.poll()?.get("sticker")?.isJsonNull == false }
        sa.close()
    }

    @Test
    fun blockAndUnblockFromTheChatReportingTheUserOnce() {
        twoUsers()
        val (chat, _) = openChat()
        chat.option(R.id.bv_options_chat_banned)
        answerOffer("User berhasil di Block, apa kamu ingin me-Report nya juga?", WhichButton.POSITIVE)
        // The positive answer also reports a, which shows up as a report row stored for a.
        waitFor("blocked and reported") { chat.isBlock && db { it.reportDao().get(a) } != null }
        chat.findViewById<EditText>(R.id.keyboard_edit_text).setText("halo")
        chat.findViewById<View>(R.id.keyboard_send).performClick()
        // While blocked, sending is refused with the blocked message instead of reaching a.
        waitFor("the blocked message") { chat.window.decorView.texts().contains("You blocked this user, please unblock to sent a message") }
        chat.option(R.id.bv_options_chat_banned)
        // The same option a second time unblocks, both on screen and in b's block list on the
        // server.
        waitFor("unblocked") { !chat.isBlock && asB("/account/loadBlockUser").asJsonArray.size() == 0 }
        chat.option(R.id.bv_options_chat_banned)
        answerOffer("User berhasil di Block, apa kamu ingin me-Report nya juga?", WhichButton.POSITIVE)
        // A second report of the same user is refused with the once-only message.
        waitFor("the once-only message") { chat.window.decorView.texts().contains("Kamu sudah me-report konten ini!") }
    }

    @Test
    fun aChatIsDeletedThenDeletedWithBlock() {
        twoUsers()
        val (chat, uid) = openChat()
        chat.option(R.id.bv_options_chat_delete)
        // Deleting finishes the screen and removes the chat's row.
        waitFor("deleted") { chat.isFinishing && db { it.chatDao().loadSingleUid(uid) } == null }
        val again = launch(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra(MessageActivity.CHAT_ITEM, uid)).get()
        // Opening the same uid again brings the chat's row back, so the combined delete-and-block
        // option can then be tried.
        waitFor("the chat loaded again") { db { it.chatDao().loadSingleUid(uid) } != null }
        again.option(R.id.bv_options_chat_delete_banned)
        // Here the negative answer is pressed; the test only checks the deletion and the block.
        answerOffer("Chat berhasil di Hapus dan User berhasil di Block, apa kamu ingin me-Report nya juga?", WhichButton.NEGATIVE)
        waitFor("deleted and blocked") { again.isFinishing && db { it.chatDao().loadSingleUid(uid) } == null && db { it.blockDao().findSingle(b, a) } != null }
    }

    @Test
    fun theChatTabsHelpOpensItsPage() {
        // One signed-up user is enough; the help item starts a page and passes its address as the
        // "link" extra.
        signUp()
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(MainActivity.ACTION_NAVIGATE_CHAT).putExtra("Content", "Request")).get()
        shadowOf(main).clickMenuItem(R.id.menu_help)
        assertEquals("https://help.chatapp.example/help_chat.html", nextStarted().getStringExtra("link"))
    }
}
