/*
 * Robolectric tests that drive CommentActivity against a locally running server replacement, plus
 * top-level helpers that ReplyTest also uses. Setup mostly skips the UI: post, comment and
 * buySticker call the app's repositories inside runBlocking, and server sends raw POSTs as whoever
 * is signed in at that moment. Most tests call signUp, create content, and often call signUp again
 * so that a second user acts on the first user's content. Each UI step is checked by polling with
 * waitFor, reading the RecyclerView rows, the latest toast, or texts collected by screen. Server
 * state is confirmed through server queries, and reports are read by reflection.
 */
package com.dalnetro.gabchat.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.comment.CommentViewModel
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.gson.JsonObject
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** A request to the server replacement as the signed-in user, from outside the app (another device). */
internal fun AppTest.server(path: String, body: String = "", vararg headers: Pair<String, String>): String {
    // The preferences are read on every call, so the token and uid headers belong to the most
    // recent signUp, not to the one that created the content.
    val prefs = SharedPreference(app)
    val c = URL("http://127.0.0.1:${gabchat.server.Server.REST}$path").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    (headers.toList() + ("Authorization" to "Bearer ${prefs.loadToken()}") + ("uid" to prefs.loadMongoId())).forEach { c.setRequestProperty(it.first, it.second) }
    // An empty body sends a POST with no output stream at all; the load queries use this and pass
    // their selector as a header.
    if (body.isNotEmpty()) c.apply { doOutput = true }.outputStream.write(body.toByteArray())
    // Reading the input stream is what sends the request; an error status makes HttpURLConnection
    // throw here instead of returning text.
    return c.inputStream.bufferedReader().readText()
}

/** What the server recorded as reports (kind, content, category), read from the running replacement. */
internal fun reports(): List<JsonObject> = gabchat.server.Server::class.java.getDeclaredField("running").apply { isAccessible = true }
    .get(null).let { s -> @Suppress("UNCHECKED_CAST") (s.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(s) as List<JsonObject>).toList() }

/** The signed-in user posts through the app's own PostRepository, with the free prangko. */
internal fun AppTest.post(message: String = "a post to talk about"): Post = runBlocking {
    // The view model is built only to reach its repositories; nothing is observed on it.
    val vm = CommentViewModel(app)
    // first() throws NoSuchElementException if the user holds no prangko or the prangko has no
    // items.
    val prangko = vm.shopRepository.prangkoDetails(vm.shopRepository.prangkoUser().first().stickerId).items.first().id
    // A fresh UUID is passed as the first argument on each call, so repeated posts in one test do
    // not collide.
    vm.postRepository.createPost(UUID.randomUUID().toString(), "Ana", "Budi", false, message, prangko, "", "", "")
}

/** Clicks [id] in the latest dialog's custom view (bottom sheets and material dialogs). */
internal fun clickInDialog(id: Int) = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(id).performClick()

/** Paid coins (billing is unpaid unless a test says so), then the app buys a sticker pack; returns its first sticker. */
internal fun AppTest.buySticker() = runBlocking {
    // Each call sends a new random purchase_token, so a second purchase in the same run is a
    // separate purchase.
    server("/account/purchaseCoins", """{"product_id":"com.dalnetro.gabchat.100koin","purchase_state":"PurchasedSuccessfully","purchase_token":"${UUID.randomUUID()}","order_id":"o"}""")
    val shop = CommentViewModel(app).shopRepository
    // This takes the first pack on page 0 that costs at most 100; if no pack is that cheap, first
    // throws.
    val pack = shop.loadStickerNew(0, "").first { it.price <= 100 }
    shop.purchaseSticker(pack.id); shop.stickerDetails(pack.id).items.first()
}

/** Once the sticker sheet is open on [a], chooses [item] in it, as the sheet's grid does. */
internal fun AppTest.pickSticker(a: androidx.fragment.app.FragmentActivity, item: com.dalnetro.gabchat.data.model.ItemSticker) {
    // Publishing before the sheet exists would pick a sticker without the sheet ever having been
    // opened, so the helper waits for the tagged fragment first.
    waitFor("sticker sheet") { a.supportFragmentManager.findFragmentByTag("Sticker_Bottom_Sheet") != null }
    // ViewModelProvider(a) gives the activity-scoped instance, which is the same one the activity
    // reads selectedSticker from.
    ViewModelProvider(a).get(ContentSelectedSharedViewModel::class.java).publishSelected(item)
}

/**
 * Collects, depth first, the text of every TextView under the content root; tests look here for
 * messages that are not checked through ShadowToast.
 */
internal fun Activity.screen() = findViewById<View>(android.R.id.content).texts()
/**
 * EditText is a TextView, so typed but unsent text is collected too.
 */
private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString())
else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

/**
 * Each test builds its own users and content, and asserts on both the UI and what the server
 * returns.
 */
class CommentTest : AppTest() {
    // get() hands back the created activity so tests can query its views directly.
    private fun open(postId: String) = launch(CommentActivity::class.java,
        Intent(app, CommentActivity::class.java).putExtra(CommentActivity.POST_ID, postId)).get()

    private fun CommentActivity.type(text: String) {
        // The EditText and send button live inside the comment_keyboard_item include, so they are
        // looked up through it.
        findViewById<View>(R.id.comment_keyboard_item).findViewById<EditText>(R.id.keyboard_edit_text).setText(text)
        findViewById<View>(R.id.comment_keyboard_item).findViewById<View>(R.id.keyboard_send).performClick()
    }

    private fun CommentActivity.rows() = findViewById<RecyclerView>(R.id.comment_rec_view)
    // getChildAt uses the index among laid-out children, not the adapter position; the tests only
    // use row 0.
    private fun CommentActivity.options(row: Int) = rows().getChildAt(row).findViewById<View>(R.id.item_button_option).performClick()
    // Creates the comment as the currently signed-in user, bypassing the keyboard and its length
    // check.
    private fun comment(p: Post, text: String) = runBlocking { CommentViewModel(app).commentRepository.create(p.id, UUID.randomUUID().toString(), text, "") }
    // The post id goes in the postuid header, with an empty body.
    private fun onServer(p: Post) = server("/commentReply/loadCommentPost", "", "postuid" to p.id)

    @Test
    fun commentsOnAnothersPost() {
        signUp()
        val p = post()
        // The second signUp makes the commenter a different user from the post's author.
        signUp()
        val a = open(p.id)
        waitFor("post card") { a.findViewById<TextView>(R.id.item_content).text.toString() == p.message }
        a.type("x")
        // A one-character comment is rejected with a toast, and nothing is sent.
        waitFor("too-short toast") { ShadowToast.getTextOfLatestToast() == "Minimum 2 Char. for Comment, please try again." }
        a.type("nice post")
        waitFor("comment on screen") { a.rows().texts().contains("nice post") }
        assertEquals("Comment successfully added", ShadowToast.getTextOfLatestToast())
        assertTrue(onServer(p).contains("nice post"))
    }

    @Test
    fun pagesRefreshesAndClosesWhenThePostIsGone() {
        signUp()
        val p = post()
        // Six comments against a first page of five leave exactly one for the load-more button.
        repeat(6) { comment(p, "comment $it") }
        val a = open(p.id)
        val more = a.findViewById<View>(R.id.i_load_more)
        waitFor("first page") { a.rows().adapter!!.itemCount == 5 && more.visibility == View.VISIBLE }
        more.performClick()
        // After the last page is loaded, the button is hidden.
        waitFor("second page") { a.rows().adapter!!.itemCount == 6 && more.visibility == View.GONE }
        // This comment is inserted straight through the server, so only a reload can show it.
        server("/commentReply/insertComment", """{"post_uid":"${p.id}","uid":"web","message":"from the web"}""")
        // Robolectric does not perform the pull gesture, so the registered listener is read by
        // reflection and invoked directly.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(a.findViewById(R.id.comment_swipe)).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitFor("refreshed from the server") { a.rows().texts().contains("from the web") }
        // A post id that does not exist makes the activity finish itself and show a toast.
        val gone = open("no-such-post")
        waitFor("closed") { gone.isFinishing }
        assertEquals("Konten sudah terhapus atau tidak ada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likesSharesAndOpensPrangkoFromThePostCard() {
        signUp()
        val p = post()
        signUp()
        val a = open(p.id)
        waitFor("post card") { a.findViewById<TextView>(R.id.item_content).text.toString() == p.message }
        a.findViewById<View>(R.id.item_button_like).performClick()
        waitFor("liked on the server") { server("/timeline/loadLove").contains(p.id) }
        a.findViewById<View>(R.id.item_button_share).performClick()
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent.
        val share = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Pesan: ${p.message}"))
        a.findViewById<View>(R.id.item_image_prangko).performClick()
        val details = nextStarted()
        assertEquals(PrangkoDetailsActivity::class.java.name, details.component!!.className)
        // The prangko details screen receives the post's prangkoId under the STICKER_ITEM key.
        assertEquals(p.prangkoId, details.getStringExtra("STICKER_ITEM"))
    }

    @Test
    fun sendsAStickerOnceOwnedElseOffersTheShop() {
        signUp()
        val p = post()
        val a = open(p.id)
        a.findViewById<View>(R.id.keyboard_sticker).performClick()
        // Without an owned sticker, pressing the sticker key offers the shop; clicking is retried
        // until the dialog exists, and reject_upgrade dismisses it.
        waitFor("shop offer") { runCatching { clickInDialog(R.id.reject_upgrade) }.isSuccess }
        val item = buySticker()
        a.findViewById<View>(R.id.keyboard_sticker).performClick()
        pickSticker(a, item)
        waitFor("sticker chosen") { a.viewModel.selectedSticker.value != null }
        // With a sticker chosen, a one-character message is accepted, unlike the rejected "x" in
        // commentsOnAnothersPost.
        a.type("!")
        waitFor("sticker comment") { onServer(p).contains(item.id) && a.rows().childCount == 1 }
        a.rows().getChildAt(0).findViewById<View>(R.id.view_comment_sticker_sticker).performClick()
        assertEquals(StickerDetailsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun deletesOwnComment() {
        signUp()
        val p = post()
        // The comment belongs to the signed-in user, so its options sheet offers delete.
        comment(p, "mine to delete")
        val a = open(p.id)
        waitFor("comment") { a.rows().childCount == 1 }
        a.options(0)
        clickInDialog(R.id.bv_options_delete)
        // The row must leave both the adapter and the server's list.
        waitFor("removed") { a.rows().adapter!!.itemCount == 0 && !onServer(p).contains("mine to delete") }
    }

    @Test
    fun asksChatReportsOnceAndBlocksACommenter() {
        signUp()
        val p = post()
        comment(p, "hello from the author")
        signUp()
        val a = open(p.id)
        waitFor("comment") { a.rows().childCount == 1 }
        a.options(0)
        clickInDialog(R.id.bv_options_ask_chat)
        // Asking to chat about a comment starts SendRequestChatActivity with type COMMENT.
        assertEquals(SendRequestChatActivity.Companion.TypeRequest.COMMENT, nextStarted().getSerializableExtra("type"))
        a.options(0)
        clickInDialog(R.id.bv_options_report)
        clickInDialog(R.id.report_spam)
        // After a spam report, the block offer appears; report_only declines blocking.
        waitFor("block offer") { runCatching { clickInDialog(R.id.report_only) }.isSuccess }
        // A spam report is recorded with category "4".
        assertTrue(reports().any { it["kind"].asString == "comment" && it["category"].asString == "4" })
        a.options(0)
        clickInDialog(R.id.bv_options_report)
        clickInDialog(R.id.report_hate_speech)
        // A second report on the same comment shows the already-reported message and is not
        // recorded again.
        waitFor("reported once only") { a.screen().contains("Kamu sudah me-report konten ini!") }
        a.options(0)
        clickInDialog(R.id.bv_options_block)
        // Blocking the author hides all of that author's comments, leaving an empty list.
        waitFor("blocked author hidden") { a.rows().adapter!!.itemCount == 0 }
    }

    @Test
    fun postMenuDeletesOwnPostOrAsksReportsAndBlocksTheOwner() {
        signUp()
        // Both posts belong to the first user: mine is deleted by its owner, and p is later acted
        // on by a second user.
        val mine = post("to be deleted")
        val p = post()
        var a = open(mine.id)
        waitFor("post card") { a.viewModel.selectedPost.value != null }
        // The toolbar menu is driven by passing a RoboMenuItem straight to onOptionsItemSelected.
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
        clickInDialog(R.id.bv_options_delete)
        waitFor("deleted") { a.screen().contains("Post berhasil di hapus") && !server("/timeline/loadLatestPost").contains(mine.id) }
        signUp()
        a = open(p.id)
        waitFor("post card") { a.viewModel.selectedPost.value != null }
        for (n in 1..4) {
            a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
            clickInDialog(R.id.bv_options_ask_chat)
            assertEquals(SendRequestChatActivity.Companion.TypeRequest.POST, nextStarted().getSerializableExtra("type"))
            // Each accepted chat request reports its slot count, from 1 up to 4 out of 4.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("$n dari 4 slot"))
        }
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
        clickInDialog(R.id.bv_options_ask_chat)
        // A fifth request the same day offers premium instead, and accept_upgrade opens
        // PremiumActivity.
        waitFor("premium offer after the daily four") { runCatching { clickInDialog(R.id.accept_upgrade) }.isSuccess }
        assertEquals(PremiumActivity::class.java.name, nextStarted().component!!.className)
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
        clickInDialog(R.id.bv_options_report)
        clickInDialog(R.id.report_pornography)
        waitFor("reported") { a.screen().contains("Konten berhasil di report") }
        // A pornography report on the post is recorded with category "2".
        assertTrue(reports().any { it["content"].asString == p.id && it["category"].asString == "2" })
        a.onOptionsItemSelected(RoboMenuItem(R.id.menu_options))
        clickInDialog(R.id.bv_options_block)
        // The block must appear both on screen and in the server's block list under the post's
        // author.
        waitFor("blocked") { a.screen().contains("Block Successfully!") && server("/account/loadBlockUser").contains(p.author) }
    }
}
