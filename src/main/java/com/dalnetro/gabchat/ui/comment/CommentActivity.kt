/*
 * Shows one post with its comment thread, lets the user write text or sticker comments, and sends
 * each per-comment and per-post action to CommentViewModel or to another screen. onCreate reads
 * the post id from the intent and leaves at once when it is missing. Otherwise it sets observers
 * on the view model's post, comment list, selected sticker and state events, then starts loading
 * with init. User input flows the other way: send, sticker, load-more and pull-to-refresh taps
 * call view model methods, and results come back through those observers as list updates, dialogs,
 * toasts or navigation. Two fields carry state between callbacks: isSend links a send to the next
 * scroll, and stickerDialog links a sticker pick to closing its sheet.
 */
package com.dalnetro.gabchat.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentAdapter
import com.dalnetro.gabchat.adapter.PostAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_comment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.clicks

import timber.log.Timber

class CommentActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the post id; it is read from the incoming intent and also forwarded
         * under the same key to ReplyActivity.
         */
        const val POST_ID = "post_id"
    }

    /**
     * Holds the most recently shown sticker sheet so the sticker-selected observer can dismiss it;
     * stays null until showStickerDialog first runs.
     */
    private var stickerDialog: StickerBottomSheet? = null

    private lateinit var adapter: CommentAdapter

    lateinit var viewModel: CommentViewModel

    @Inject
    lateinit var shared: ISharedPreference

    /**
     * Reads the injected preference, so it may only be called after inject in onCreate; night mode
     * picks the dark layout variant.
     */
    @LayoutRes
    private fun getContentView():Int {
        return if (shared.nightMode) {
            R.layout.activity_comment_dark
        } else R.layout.activity_comment
    }

    /**
     * Set to true right after a comment is sent and cleared by the comment observer, so one send
     * causes at most one scroll to the bottom.
     */
    var isSend = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setContentView because getContentView reads the injected
        // shared preference.
        component(application).inject(this)
        setContentView(getContentView())

        setSupportActionBar(comment_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val postId = intent.getStringExtra(POST_ID)

        // A null or empty id closes the screen and returns before the view models or observers
        // exist, so later code in onCreate can rely on postId being non-empty.
        if (postId.isNullOrEmpty() || postId == "") {
            onBackPressed()
            return
        }

        // Both view models come from this activity's provider, so they are scoped to this activity
        // and outlive configuration changes.
        viewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        val sharedViewModel =
            ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)

        // A sticker chosen elsewhere arrives through the shared view model; the open sheet is
        // closed first, then the choice is stored in CommentViewModel, which drives the
        // selectedSticker observer below.
        sharedViewModel.stickerSelected.observe(this, EventObserver {
            stickerDialog?.dismiss()
            Timber.i("Selected sticker ${it.link}")
            viewModel.selectSticker(it)
        })

        // Caps typed or pasted comment text at 800 characters; longer input is cut at the filter.
        findViewById<View>(R.id.comment_keyboard_item)
            .findViewById<EditText>(R.id.keyboard_edit_text).filters = arrayOf(InputFilter.LengthFilter(800))

        // Adapter clicks: Options branches on ownership (own comments can only be deleted, others
        // get ask chat, block or report), View opens the reply thread for that comment, OnSticker
        // opens the sticker's detail screen.
        adapter = CommentAdapter {
            if (it is CommentAdapter.Click.OnLoadMore) {
            } else if (it is CommentAdapter.Click.Options) {
                if (viewModel.isMine(it.item)) {
                    showOptionsMine(it.item)
                } else {
                    showOptions(it.item)
                }
            } else if (it is CommentAdapter.Click.View) {
                val activity = Intent(this, ReplyActivity::class.java)
                activity.putExtra("comment_id", it.item.id)
                activity.putExtra(POST_ID, postId)
                startActivity(activity)
            } else if (it is CommentAdapter.Click.OnSticker) {
                val activity = Intent(this,StickerDetailsActivity::class.java)
                activity.putExtra("STICKER_ITEM",it.item.stickerId)
                startActivity(activity)
            }
            Timber.i("Click comment adapter")
        }

        comment_rec_view.layoutManager = createLinearLayoutManagerVertical(this, true)
        comment_rec_view.adapter = adapter

        // Each post update sets the adapter's owner to the post author and binds the post into a
        // PostAdapter.Holder built over the activity's root content view, with clickPost handling
        // its taps and the options control hidden.
        viewModel.selectedPost.observe(this, { post ->
            adapter.setOwner(post.author)
            PostAdapter.Holder(::clickPost, findViewById(android.R.id.content), false)
                .apply {
                    bind(post)
                    hideOptions()
                }
        })

        viewModel.comment.observe(this, {
            if (it == null)
                return@observe

            // The scroll callback is passed only when the first comment in the new list belongs to
            // the current user; any other update replaces the list without scrolling.
            if (it.isNotEmpty() && viewModel.isMine(it[0])) {
                adapter.updateList(it) {
                    // Clearing isSend before the delayed scroll means later updates of the same
                    // kind do not scroll again until another send.
                    if (isSend) {
                        isSend = false
                        // Waits 500 ms, then switches to the main dispatcher, because the scroll
                        // view may only be touched on the UI thread.
                        launch {
                            delay(500)
                            withContext(Dispatchers.Main) {
                                Timber.i("Scroll to down")
                                comment_scroll.fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    }
                }
            } else {
                adapter.updateList(it)
            }
        })

        viewModel.state.observe(this, EventObserver {
            when (it) {
                is CommentState.Error -> {
                    showSnackBarOffline(findViewById(R.id.comment_root))
                }
                is CommentState.ErrorMessage -> {
                    showSnackBarOffline(
                        findViewById(R.id.comment_root),
                        it.message
                    )
                }
                is CommentState.ShowStickerDialog -> {
                    showStickerDialog(it.list)
                }
                is CommentState.ShowToastSuccess -> {
                    Toast.makeText(
                        applicationContext,
                        it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is CommentState.ShowLoadMore -> {
                    // isShow true shows the load-more text and hides the spinner; false hides
                    // both, which hides the load-more row when there is nothing more to fetch.
                    if (it.isShow) {
                        comment_load_more.findViewById<TextView>(R.id.i_load_more).visibility =
                            View.VISIBLE
                        comment_load_more.findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility =
                            View.GONE
                    } else {
                        comment_load_more.findViewById<TextView>(R.id.i_load_more).visibility =
                            View.GONE
                        comment_load_more.findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility =
                            View.GONE
                    }
                }
                is CommentState.Back -> {
                    Toast.makeText(
                        applicationContext,
                        "Konten sudah terhapus atau tidak ada",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The post is gone or missing, so after the toast the screen closes.
                    onBackPressed()
                }
                is CommentState.OpenBlockAfterReport -> {
                    showBlockAfterReportDialog(this) { action, dialog ->
                        dialog.dismiss()
                        // Only action 1 from the dialog blocks the reported comment's author; any
                        // other action just closes the dialog.
                        if (action == 1) {
                            viewModel.block(it.item.user)
                        }
                    }
                }

                is CommentState.OpenChat -> {
                    val activity = Intent(this, MessageActivity::class.java)
                    activity.putExtra(
                        "chat_uid",
                        it.chatId
                    )
                    startActivity(activity)
                }

                is CommentState.OpenRequestChat -> {
                    val event = it
                    // The toast reports the daily count out of 4 ask-chat slots; a current value
                    // of -1 skips the toast and goes straight to the request screen.
                    if (event.current != -1) {
                        Toast.makeText(applicationContext," Kamu telah menggunakan ${event.current} dari 4 slot Ask Chat untuk hari ini.",Toast.LENGTH_SHORT).show()
                    }
                    // Opens the request screen with type COMMENT and the comment as content;
                    // OpenRequestChatPost below does the same with type POST and the post.
                    val activity = Intent(this, SendRequestChatActivity::class.java)
                    activity.putExtra(
                        "type",
                        SendRequestChatActivity.Companion.TypeRequest.COMMENT
                    )
                    activity.putExtra(
                        "content",
                        event.item
                    )
                    startActivity(activity)
                }

                is CommentState.OpenRequestChatPost -> {
                    val event = it
                    if (event.current != -1) {
                        Toast.makeText(applicationContext," Kamu telah menggunakan ${event.current} dari 4 slot Ask Chat untuk hari ini.",Toast.LENGTH_SHORT).show()
                    }
                    val activity = Intent(this, SendRequestChatActivity::class.java)
                    activity.putExtra(
                        "type",
                        SendRequestChatActivity.Companion.TypeRequest.POST
                    )
                    activity.putExtra(
                        "content",
                        event.item
                    )
                    startActivity(activity)
                }

                // When the daily limit is reached, the positive button opens PremiumActivity and
                // the negative one only closes the dialog.
                CommentState.LimitRequestChat -> {
                    showUpgradePremiumDialog(this, {
                        it.dismiss()
                        val activity = Intent(this, PremiumActivity::class.java)
                        startActivity(activity)
                    }, {
                        it.dismiss()
                    })
                }

                CommentState.StickerEmpty -> {
                    showStickerEmptyDialog(this, { dialog ->
                        dialog.dismiss()
                        val activity = Intent(this, MainActivity::class.java)
                        // MainActivity is opened with this custom action string, which it receives
                        // on its intent.
                        activity.action = "SHOP_PLEASE"
                        startActivity(activity)
                    }, {
                        it.dismiss()
                    })
                }

                CommentState.ErrorDialog -> {
                    showSnackBarOffline(findViewById(R.id.comment_root))
                }
            }
        })

        // A null sticker puts the default sticker icon back on the keyboard button; otherwise the
        // chosen sticker's media is loaded into that button as a preview.
        viewModel.selectedSticker.observe(this, { item ->
            if (item == null) {
                Glide.with(this)
                    .load(R.drawable.ic_sticker_blue)
                    .into(
                        findViewById<View>(R.id.comment_keyboard_item).findViewById<ImageButton>(R.id.keyboard_sticker)
                    )
            } else {
                val media = Media.downloadSticker(item.stickerId, item.link)
                Glide.with(this)
                    .load(media)
                    .into(
                        findViewById<View>(R.id.comment_keyboard_item).findViewById<ImageButton>(R.id.keyboard_sticker)
                    )
            }
        })

        // Each tap on the load-more text first switches the row to its spinner through
        // showLoading, then asks the view model for the next page.
        launch {
            comment_load_more.findViewById<TextView>(R.id.i_load_more)
                .clicks {
                    launch {
                        showLoading()
                        viewModel.load()
                    }
                }
        }

        launch {
            // Pull-to-refresh clears the view model's state and loads the post again; the spinner
            // is switched off once init returns.
            comment_swipe.refreshes {
                viewModel.reset()
                // postId cannot be null here because onCreate returned earlier for a null or empty
                // id.
                viewModel.init(postId!!)
                comment_swipe.isRefreshing = false
            }
        }

        launch {
            viewModel.init(postId!!)
        }

        // Keep the latest comments visible when the input gains or loses focus.
        findViewById<View>(R.id.comment_keyboard_item)
            .findViewById<EditText>(R.id.keyboard_edit_text)
            .setOnFocusChangeListener { _, _ ->
                comment_scroll.fullScroll(View.FOCUS_DOWN)
            }

        launch {
            findViewById<View>(R.id.comment_keyboard_item)
                .findViewById<ImageButton>(R.id.keyboard_send)
                .clicks {
                    val length = findViewById<View>(R.id.comment_keyboard_item)
                        .findViewById<EditText>(R.id.keyboard_edit_text).text.toString().length

                    // Text shorter than 2 characters is rejected only when no sticker is chosen;
                    // for example "a" alone shows the toast, while "a" with a sticker, or even
                    // empty text with a sticker, is sent.
                    if (length < 2) {
                        if (viewModel.selectedSticker.value == null) {
                            // The toast is posted through runOnUiThread so it is shown on the main
                            // thread whatever context the click collector runs in.
                            this@CommentActivity.runOnUiThread {
                                Toast.makeText(
                                    applicationContext,
                                    "Minimum 2 Char. for Comment, please try again.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            return@clicks
                        }
                    }

                    // The text is captured before the field is cleared, so the cleared field does
                    // not affect what send receives.
                    val message = findViewById<View>(R.id.comment_keyboard_item)
                        .findViewById<EditText>(R.id.keyboard_edit_text).text.toString()

                    findViewById<View>(R.id.comment_keyboard_item)
                        .findViewById<EditText>(R.id.keyboard_edit_text).text.clear()

                    viewModel.send(message)

                    // Hide keyboard
                    currentFocus?.let { view ->
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }

                    // Marks a pending send so the next comment-list update whose first item is the
                    // user's own scrolls to the bottom.
                    isSend = true
                }
        }

        launch {
            findViewById<View>(R.id.comment_keyboard_item)
                .findViewById<ImageButton>(R.id.keyboard_sticker)
                .clicks {
                    // The view model decides what follows, either ShowStickerDialog with the
                    // user's stickers or StickerEmpty, both handled in the state observer.
                    viewModel.openSticker()
                }
        }
    }

    // Toolbar action buttons
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Menu override
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu follows Application.isNightMode(), a different source from the shared
        // preference used for the layout.
        val menuId = if (Application.isNightMode()) {
            R.menu.comment_menu_dark
        } else R.menu.comment_menu
        menuInflater.inflate(menuId, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) {
            openBrowserLink(this,
                "https://info.app-help.example/help_postcomment.html"
            )
        }

        if (item.itemId == R.id.menu_options) {
            // The post owner only gets a delete option; other users get index 0 for ask chat, 1
            // for block and 2 for report, each applied to the post or its owner.
            if (viewModel.isMine()) {
                val bottom = BottomSheetFactory(this).showOptionsDialog { id, dialog ->
                    Timber.i("Delete post clicked!")
                    dialog.dismiss()
                    viewModel.deletePost()
                }
                bottom.cornerRadius(16f)
                bottom.cancelOnTouchOutside(true)
                bottom.cancelable(true)
                bottom.show()
            } else {
                val bottom = BottomSheetFactory(this).showOptionsOtherDialog { item, dialog ->
                    when (item) {
                        0 -> {
                            Timber.i("Ask chat clicked!")
                            dialog.dismiss()
                            viewModel.askChatPostOwner()
                        }
                        1 -> {
                            Timber.i("Block clicked!")
                            dialog.dismiss()
                            viewModel.blockPostOwner()
                        }
                        2 -> {
                            Timber.i("Report clicked!")
                            dialog.dismiss()
                            // Report first asks for a report type in a second dialog, then sends
                            // that type with reportPost.
                            showReportDialog(this) { typeReport, dialog ->
                                viewModel.reportPost(typeReport)
                                dialog.dismiss()
                            }
                        }
                    }
                }

                bottom.cornerRadius(16f)
                bottom.cancelOnTouchOutside(true)
                bottom.cancelable(true)
                bottom.show()
            }
        }

        // Falls through to the superclass for every item, including the two handled above, so its
        // default handling still runs.
        return super.onOptionsItemSelected(item)
    }

    private fun clickPost(click: PostAdapter.Click) {
        // Share builds plain text of sender, recipient and the first 31 characters of the message
        // followed by a store line; a 100-character message is cut to its first 31 characters.
        if (click is PostAdapter.Click.OnShare) {
            val sb = StringBuilder()
            sb.append("Dari: ${click.item.from}")
            sb.appendLine()
            sb.append("Ke: ${click.item.to}")
            sb.appendLine()
            sb.append("Pesan: ${click.item.message.take(31)}")
                .append("Baca selengkapnya di https://play.google.com/store/apps/details?id=com.dalnetro.gabchat")

            val send = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, sb.toString())
                type = "text/plain"
            }
            // A chooser with no title lets the user pick the target app each time.
            startActivity(Intent.createChooser(send, null))
        } else if (click is PostAdapter.Click.OnOptions || click is PostAdapter.Click.OnComment) {
        } else if (click is PostAdapter.Click.OnLike) {
            // Like is the only post tap handled by the view model; option and comment taps do
            // nothing here because this screen already shows the comments.
            viewModel.like(click.item)
        }else if (click is PostAdapter.Click.OnPrangko){
            val activity = Intent(this,PrangkoDetailsActivity::class.java)
            // The prangko id goes under the same "STICKER_ITEM" key that the sticker detail screen
            // uses.
            activity.putExtra("STICKER_ITEM",click.item.prangkoId)
            startActivity(activity)
        }else if (click is PostAdapter.Click.OnSticker){
            val activity = Intent(this,StickerDetailsActivity::class.java)
            activity.putExtra("STICKER_ITEM",click.item.stickerId)
            startActivity(activity)
        }
    }

    /**
     * For the user's own comment the only action is delete, which removes that comment through the
     * view model.
     */
    private fun showOptionsMine(item: Comment) {
        val bottom = BottomSheetFactory(this).showOptionsDialog { id, dialog ->
            Timber.i("Delete post clicked!")
            dialog.dismiss()
            viewModel.deleteItem(item)
        }
        bottom.cornerRadius(16f)
        bottom.cancelOnTouchOutside(true)
        bottom.cancelable(true)
        bottom.show()
    }

    /**
     * Indices follow the other-user options sheet: 0 asks to chat with the comment's author, 1
     * blocks that user, 2 opens the report dialog and reports this comment with the chosen type.
     */
    private fun showOptions(item: Comment) {
        val bottom = BottomSheetFactory(this).showOptionsOtherDialog { theItem, dialog ->
            when (theItem) {
                0 -> {
                    Timber.i("Ask chat clicked!")
                    dialog.dismiss()
                    viewModel.openRequestChat(item)
                }
                1 -> {
                    Timber.i("Block clicked!")
                    dialog.dismiss()
                    viewModel.block(item.user)
                }
                2 -> {
                    Timber.i("Report clicked!")
                    dialog.dismiss()
                    showReportDialog(this) { typeReport, dialog ->
                        viewModel.report(typeReport, item)
                        dialog.dismiss()
                    }
                }
            }
        }

        bottom.cornerRadius(16f)
        bottom.cancelOnTouchOutside(true)
        bottom.cancelable(true)
        bottom.show()
    }

    /**
     * A new sheet is built for each request and replaces the stored reference, so the selection
     * observer dismisses the latest one.
     */
    private fun showStickerDialog(list: List<StickerUser>) {
        stickerDialog = StickerBottomSheet(list)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    /**
     * Switches the load-more row to its loading look; a later ShowLoadMore state either restores
     * the text or hides the row.
     */
    fun showLoading() {
        comment_load_more.findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility =
            View.VISIBLE
        comment_load_more.findViewById<TextView>(R.id.i_load_more).visibility = View.GONE
    }

}
