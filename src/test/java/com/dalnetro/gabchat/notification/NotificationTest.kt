/*
 * End-to-end tests of push notifications between two accounts, a and b. Actions are sent to the
 * server as raw JSON through AppTest's call helper, while the app itself is signed in as b.
 * Results are checked in several places: the NotificationManager through its Robolectric shadow,
 * the app database's notification DAOs, the NotificationActivity lists, and the intents that
 * tapping a notification or row starts. One test reads private fields of the running server object
 * by reflection, and two drive FirebaseCloudService directly. aAndB must run before asA, asB or
 * aRepliesToBsStory, because those read the lateinit ids and tokens it sets.
 */
package com.dalnetro.gabchat.notification

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.dalnetro.gabchat.service.FirebaseCloudService
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.ui.notification.notificationthread.NotificationThread
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.premium.PremiumViewModel
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

/**
 * Each test signs up fresh accounts, so ids and tokens are per test.
 */
class NotificationTest : AppTest() {
    /**
     * A getter, so the system service is fetched again on every use.
     */
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * lateinit: reading a, b or their tokens before aAndB throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var a: String
    private lateinit var aToken: String
    private lateinit var b: String
    private lateinit var bToken: String

    /**
     * Sends the request with a's id and token even while b is the signed-in user of the app.
     */
    private fun asA(path: String, body: String) = call(a, aToken, path, body)
    private fun asB(path: String, body: String) = call(b, bToken, path, body)

    /** a and b sign up; b stays signed in and, when [listen], the app starts again as b (on b's push channel). */
    private fun aAndB(listen: Boolean = true) {
        // Each token is read straight after its signUp, because the next signUp replaces the
        // stored token.
        a = signUp(); aToken = SharedPreference(app).loadToken()
        b = signUp(); bToken = SharedPreference(app).loadToken()
        // onTerminate followed by onCreate reruns start-up on the same Application instance, now
        // with b stored. With listen false this is skipped, and the firebase test takes pushes
        // from the server instead.
        if (listen) { app.onTerminate(); app.onCreate() }
    }

    private fun prangko(uid: String, token: String): String {
        // First request: the _id of the pack in the user's first owned entry.
        val pack = call(uid, token, "/shop/loadUserPrangko").asJsonArray[0].asJsonObject["prangko"].asJsonObject["_id"].asString
        // Second request: the pack's details, with the pack id passed under the key prangkoid,
        // answering the first item's _id.
        return call(uid, token, "/shop/loadPrangkoSingle", "{}", "prangkoid", pack).asJsonObject["items"].asJsonArray[0].asJsonObject["_id"].asString
    }

    /** a comments on a post of b's (see [aAndB]). Answers the post id. */
    private fun aCommentsOnBsPost(listen: Boolean = true): String {
        aAndB(listen)
        // b creates the post with uid "p-" plus b's id; the server's answer carries the post id.
        val post = asB("/timeline/createPost", """{"uid":"p-$b","message":"cerita hari ini","prangko":"${prangko(b, bToken)}"}""").asJsonObject["_id"].asString
        // This message is the content text that later tests look for in notifications and lists.
        asA("/commentReply/insertComment", """{"uid":"c-$a","post_uid":"$post","message":"keren sekali"}""")
        return post
    }

    /** A thread by [uid] (a or b) and its id. */
    private fun thread(uid: String, token: String) = call(uid, token, "/timelineThread/createPost",
        """{"uid":"t-$uid","title":"Malam minggu","message":"isi thread","prangko":"${prangko(uid, token)}","category":"Umum"}""").asJsonObject["_id"].asString

    private fun story(uid: String, token: String, thread: String, text: String) = call(uid, token, "/commentReplyThread/insertStory",
        """{"uid":"s-$uid","thread_uid":"$thread","message":"$text"}""").asJsonObject["_id"].asString

    /** b's thread with a story of b's, replied to by a; answers thread and story ids. */
    private fun aRepliesToBsStory(): Pair<String, String> {
        // The thread and the story both belong to b, so only a's reply is aimed at b.
        val t = thread(b, bToken)
        val s = story(b, bToken, t, "cerita b")
        asA("/commentReplyThread/insertReply", """{"uid":"r-$a","thread_uid":"$t","story_uid":"$s","message":"balasan a"}""")
        return t to s
    }

    /**
     * Matches content text exactly, not as a substring.
     */
    private fun shown(text: String) = shadowOf(nm).allNotifications.any { shadowOf(it).contentText == text }
    /**
     * The DAO query runs on the IO dispatcher, off the test's thread, and its result is returned
     * to the caller.
     */
    private fun threadRows() = runBlocking { withContext(Dispatchers.IO) { app.appDatabase.notificationThreadDao().load() } }

    /** A field of the running server replacement. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> server(field: String): T = gabchat.server.Server::class.java.getDeclaredField("running").apply { isAccessible = true }
        .get(null).let { s -> synchronized(s) { s.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(s) as T } }

    /** The last push the server holds for [user] that no client took (the app listens on no user's channel). */
    private fun pending(user: String) = server<Map<String, JsonObject>>("unreported").values.toList()
        .last { it["target"].asString == "aqua_$user" }["message"].asString

    /** Hands [payload] to the messaging service on a worker thread, as the host delivers it. */
    private fun FirebaseCloudService.deliver(payload: String) = thread { onMessageReceived(RemoteMessage(mapOf("message" to payload))) }
        .let { t -> waitFor("the push handled") { !t.isAlive } }

    /** The signed-in user pays for premium: a paid result built here only, handed to the app's own billing handler. */
    private fun becomePremium() {
        // PremiumActivity is launched only as the owner of the PremiumViewModel, whose billing
        // processor holds the handler.
        val vm = ViewModelProvider(launch(PremiumActivity::class.java).get())[PremiumViewModel::class.java]
        // Order id and purchase token come from newAccount, so repeated purchases never share
        // them.
        val paid = PurchaseData().apply { orderId = newAccount("order"); packageName = app.packageName; productId = "com.dalnetro.gabchat.1bulan"
            developerPayload = ""; purchaseToken = newAccount("token"); purchaseState = PurchaseState.PurchasedSuccessfully }
        (BillingProcessor::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(vm.billingProcessor) as BillingProcessor.IBillingHandler)
            .onProductPurchased(paid.productId, PurchaseInfo(paid))
        // isPremium is a suspend call, polled until the purchase has been recorded.
        waitFor("premium recorded") { runBlocking { vm.isPremium() } }
    }


    @Test
    fun aCommentOnMyPostIsStoredShownAndOpensTheComments() {
        val post = aCommentsOnBsPost()
        waitFor("the comment notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "keren sekali" } }
        // single fails if zero or several notifications carry the post id as their tag.
        val shown = nm.activeNotifications.single { it.tag == post }
        // Sending the content intent starts the target activity, which nextStarted then returns.
        shown.notification.contentIntent.send()
        val open = nextStarted()
        assertEquals(CommentActivity::class.java.name, open.component!!.className)
        assertEquals(post, open.getStringExtra("post_id"))
        // Opening the notification must have removed it.
        assertTrue(nm.activeNotifications.none { it.tag == post })

        val screen = launch(NotificationActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_rv)
        // Waits until row 0 has a view holder, meaning the list is bound and laid out.
        waitFor("the notification in the list") { list.findViewHolderForAdapterPosition(0) != null }
        // The message argument prints all list texts if the assertion fails.
        assertTrue(list.texts().toString(), list.texts().any { it.contains("keren sekali") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(post, nextStarted().getStringExtra("post_id"))
    }

    @Test
    fun repliesAndLikesOnMineAreShownAndOpenTheirScreens() {
        val post = aCommentsOnBsPost()
        // b comments on its own post; a's reply to this comment is what notifies b.
        val comment = asB("/commentReply/insertComment", """{"uid":"c-$b","post_uid":"$post","message":"makasih"}""").asJsonObject["_id"].asString
        asA("/commentReply/insertReply", """{"uid":"r-$a","comment_id":"$comment","message":"sama-sama"}""")
        // a likes b's post, which gives b the like notification.
        asA("/timeline/changeLike", """{"uid":"$post"}""")
        waitFor("the reply and the like") { shown("sama-sama") && shown("Send like!") }
        // The reply notification is tagged with the comment id, not the post id.
        nm.activeNotifications.single { it.tag == comment }.notification.contentIntent.send()
        val reply = nextStarted()
        // Class, post id and comment id are compared as one list, so a failure shows all three.
        assertEquals(listOf(ReplyActivity::class.java.name, post, comment), listOf(reply.component!!.className, reply.getStringExtra("post_id"), reply.getStringExtra("comment_id")))
        nm.activeNotifications.single { shadowOf(it.notification).contentText == "Send like!" }.notification.contentIntent.send()
        val like = nextStarted()
        assertEquals(listOf(CommentActivity::class.java.name, post), listOf(like.component!!.className, like.getStringExtra("post_id")))
        // Both the reply notification and the one with id 7 must be gone after being opened.
        assertTrue(nm.activeNotifications.none { it.tag == comment || it.id == 7 })
    }

    @Test
    fun threadCommentsAndThreadLikesAreOnlyForAPremiumUser() {
        aAndB()
        val mine = thread(b, bToken)
        val theirs = thread(a, aToken)
        asB("/timelineThread/changeLike", """{"uid":"$theirs"}""")
        // a posts a story on a's own thread, which b liked just before.
        story(a, aToken, theirs, "cerita pertama")
        asA("/timelineThread/changeLike", """{"uid":"$mine"}""")
        aRepliesToBsStory()
        // Until b is premium, only the reply to b's story is expected to be stored.
        waitFor("the thread reply, after the others") { threadRows().isNotEmpty() }
        assertEquals(listOf("reply_thread"), threadRows().map { it.channel })
        // No notification with id 4 or 8 may appear before premium.
        assertTrue(nm.activeNotifications.none { it.id == 4 || it.id == 8 })
        becomePremium()
        story(a, aToken, theirs, "cerita kedua")
        // a calls changeLike on b's thread twice more, after the earlier call made before premium.
        repeat(2) { asA("/timelineThread/changeLike", """{"uid":"$mine"}""") }
        waitFor("the thread comment and like") { nm.activeNotifications.map { it.id }.containsAll(listOf(4, 8)) }
        // A set comparison ignores order and repeated rows.
        assertEquals(setOf("reply_thread", "comment_thread", "like_thread"), threadRows().map { it.channel }.toSet())
    }

    @Test
    fun theThreadTabListsAThreadReplyAndOpensItAsRead() {
        aAndB()
        val (t, s) = aRepliesToBsStory()
        waitFor("the thread reply") { threadRows().isNotEmpty() }
        val screen = launch(NotificationActivity::class.java).get()
        // Tab index 1 holds the thread notifications.
        screen.findViewById<TabLayout>(R.id.notification_tab_layout).getTabAt(1)!!.select()
        val tab = screen.supportFragmentManager.fragments.single { it is NotificationThread }.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the reply in the list") { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.texts().toString(), list.texts().any { it.contains("balasan a") })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = nextStarted()
        // The thread id travels as post_id and the story id as comment_id.
        assertEquals(listOf(ReplyThreadActivity::class.java.name, t, s), listOf(open.component!!.className, open.getStringExtra("post_id"), open.getStringExtra("comment_id")))
        // Opening the row marks it read, so the tab falls back to its empty view.
        waitFor("read, so no longer listed") { tab.findViewById<View>(R.id.notification_empty).visibility == View.VISIBLE }
    }

    @Test
    fun theBellCountsTheUnreadAndOpensTheList() {
        // This also runs aAndB, so the thread helper below uses the same a and b.
        aCommentsOnBsPost()
        aRepliesToBsStory()
        waitFor("both stored") { threadRows().isNotEmpty() }
        val timeline = launch(MainActivity::class.java).get().supportFragmentManager.fragments.first { it is TimelineFragment }.requireView()
        val badge = timeline.findViewById<TextView>(R.id.timeline_notification_badge)
        // Two unread items are expected: the post comment and the thread reply.
        waitFor("the badge") { badge.visibility == View.VISIBLE && badge.text == "2" }
        timeline.findViewById<View>(R.id.timeline_button_notification).performClick()
        // follow takes the intent the bell started and returns the NotificationActivity it opens.
        val list = follow<NotificationActivity>(nextStarted()).get().findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the comment in the list") { list.texts().any { it.contains("keren sekali") } }
        // Row 0 holds the post comment, so opening it leaves one unread item.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The badge view belongs to the MainActivity launched earlier, which must update after the
        // read.
        waitFor("the read comment no longer counted") { badge.text == "1" }
    }

    @Test
    fun firebasePushesAreStoredAndShownButNotFromABlockedAuthor() {
        // Without restarting as b, no client takes b's push, so it stays on the server for pending
        // to fetch.
        val post = aCommentsOnBsPost(listen = false)
        val service = Robolectric.buildService(FirebaseCloudService::class.java).create().get()
        // deliver returns only after the worker thread has finished.
        service.deliver(pending(b))
        assertTrue(shown("keren sekali"))
        // The block is made locally, with uid "blk-" plus a's id.
        runBlocking { app.accountRepository.blockUser(a, "blk-$a") }
        asA("/commentReply/insertComment", """{"uid":"c2-$a","post_uid":"$post","message":"diblokir"}""")
        // pending answers the last matching push, so this is the comment made after the block.
        service.deliver(pending(b))
        assertFalse(shown("diblokir"))
        val stored = runBlocking { withContext(Dispatchers.IO) { app.appDatabase.notificationPostDao().load() } }
        // Only the first comment was stored; the blocked author's comment left no row.
        assertEquals(listOf("keren sekali"), stored.map { it.preview })
    }

    @Test
    fun aChangedFirebaseTokenIsSentToTheServerOnce() {
        val me = signUp()
        val service = Robolectric.buildService(FirebaseCloudService::class.java).create().get()
        // The new token is expected to reach the server for the signed-in user.
        service.onNewToken("token-baru")
        // Reflection returns the server's own map, so the later read sees later changes.
        val tokens = server<Map<String, JsonObject>>("fcmTokens")
        assertEquals("token-baru", tokens[me]!!["token"].asString)
        // A direct call stores a different token for the same user.
        call(me, SharedPreference(app).loadToken(), "/auth/token", """{"token":"perangkat-lain"}""")
        // Receiving the same token again must not resend it, so the server keeps the other value.
        service.onNewToken("token-baru")
        assertEquals("perangkat-lain", tokens[me]!!["token"].asString)
    }

    @Test
    fun aBlockedAuthorsCommentIsNeitherStoredNorShown() {
        val post = aCommentsOnBsPost()
        waitFor("the first comment's notification") { shadowOf(nm).allNotifications.any { shadowOf(it).contentText == "keren sekali" } }
        runBlocking { app.accountRepository.blockUser(a, "blk-$a") }
        call(a, aToken, "/commentReply/insertComment", """{"uid":"c2-$a","post_uid":"$post","message":"diblokir"}""")
        // Nothing positive can be awaited for a notification that must not appear, so the test
        // waits three seconds of wall-clock time before checking.
        val end = System.currentTimeMillis() + 3000
        waitFor { System.currentTimeMillis() > end }
        assertTrue(shadowOf(nm).allNotifications.none { shadowOf(it).contentText == "diblokir" })
        val stored = runBlocking { withContext(Dispatchers.IO) { app.appDatabase.notificationPostDao().load() } }
        assertEquals(listOf("keren sekali"), stored.map { it.preview })
    }
}
