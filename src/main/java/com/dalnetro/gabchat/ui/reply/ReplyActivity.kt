/*
 * Shows one comment thread on a post, with the post preview, the parent comment and its replies,
 * and lets the user send text or sticker replies and moderate other users' replies. ReplyViewModel
 * owns the data. The activity observes its LiveData for the post, the comment, the reply list, the
 * selected sticker and one-shot ReplyState events, and maps each to views, dialogs or navigation.
 * User input goes back to the view model through click and refresh flows launched in onCreate. The
 * view model is first loaded by init(postId, commentId), which runs again on swipe-to-refresh.
 */
package com.dalnetro.gabchat.ui.reply

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.facebook.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.ironsource.mediationsdk.IronSource
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentAdapter
import com.dalnetro.gabchat.adapter.ReplyAdapter
import com.dalnetro.gabchat.adapter.holder.HolderStubPost
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reply.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

/**
 * Must be started with non-blank POST_ID and COMMENT_ID extras, or it closes straight away.
 */
class ReplyActivity : BaseActivity() {

    lateinit var viewModel: ReplyViewModel
    private lateinit var adapter: ReplyAdapter
    private var stickerDialog: StickerBottomSheet? = null
    /**
     * Set to true after a send click. The next reply list whose first item is the user's own
     * clears it and scrolls to position 0 once.
     */
    var isSend = false

    @Inject
    lateinit var shared: ISharedPreference

    /**
     * Released on destroy, and dropped as soon as the premium flow emits true.
     */
    var ads: AdView? = null

    /**
     * Reads shared, so injection has to finish before setContentView uses this layout id.
     */
    private val contentView: Int
        get() = if (shared.nightMode) R.layout.activity_reply_dark else R.layout.activity_reply


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before contentView is read on the next line, because that read needs the
        // nightMode preference.
        application?.let{ component(it)?.inject(this) }

        setContentView(contentView)

        setSupportActionBar(reply_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val postId = intent.getStringExtra(POST_ID)
        val commentId = intent.getStringExtra(COMMENT_ID)

        // A null or empty id sends the user back, and the return stops setup. The code below can
        // then treat both ids as non-null.
        if (commentId == "" || commentId == null || postId == "" || postId == null) {
            onBackPressed()
            return
        }

        // Caps typed replies at 800 characters.
        keyboard_edit_text.filters = arrayOf(InputFilter.LengthFilter(800))

        viewModel = ViewModelProvider(this).get(ReplyViewModel::class.java)
        val sharedViewModel = ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)

        // The sticker bottom sheet reports its pick through the shared view model. The sheet is
        // closed and the view model records the sticker, which then comes back through
        // selectedSticker to update the keyboard icon.
        sharedViewModel.stickerSelected.observe(this, EventObserver {
            stickerDialog?.dismiss()
            Timber.i("Selected sticker ${it.link}")
            viewModel.selectSticker(it)
        })

        // OnLoadMore and View clicks are ignored here. Load-more is driven by the i_load_more
        // button instead.
        adapter = ReplyAdapter {
            when(it){
                is ReplyAdapter.Click.OnLoadMore -> {
                }

                is ReplyAdapter.Click.Options -> {
                    // The user's own replies get a delete-only sheet. Other users' replies get
                    // ask-chat, block and report options.
                    if(viewModel.isMine(it.item)){
                        showOptionsMine(it.item)
                    }else{
                        showOptions(it.item)
                    }
                }

                is ReplyAdapter.Click.View -> {

                }

                is ReplyAdapter.Click.OnSticker -> {
                    val intent = Intent(this, StickerDetailsActivity::class.java)
                    // The sticker's id is passed so the details screen can show that sticker.
                    intent.putExtra("STICKER_ITEM", it.item.stickerId)
                    startActivity(intent)
                }
            }

            Timber.i("Click reply adapter")
        }

        reply_rec_view.layoutManager = createLinearLayoutManagerVertical(this, reverse = true)
        reply_rec_view.adapter = adapter

        viewModel.selectedPost.observe(this){
            it ?: return@observe
            // The post author is passed to the adapter, and also used as the owner for the comment
            // header below. An empty string stands in when the post has not loaded yet.
            adapter.setOwner(it.author)
            inflatePost(it)
        }

        viewModel.selectedComment.observe(this){
            it ?: return@observe
            // The parent comment is drawn with a post-stub holder bound to reply_comment_back. Its
            // clicks go to onCommentClick.
            HolderStubPost(this::onCommentClick, reply_comment_back, viewModel.selectedPost.value?.author ?: "").bind(it)
        }

        viewModel.replyData.observe(this) {
            it ?: return@observe
            when{
                // Only a non-empty list led by the user's own reply can trigger the post-send
                // scroll. Any other update just replaces the list.
                it.isNotEmpty() && viewModel.isMine(it[0]) -> {
                    adapter.updateList(it) {
                        // The scroll runs in the adapter's completion callback, so position 0
                        // already holds the new data.
                        if (isSend) {
                            isSend = false
                            launch {
                                reply_rec_view.scrollToPosition(0)
                            }
                        }
                    }
                }
                else -> {
                    adapter.updateList(it)
                }
            }
        }

        viewModel.state.observe(this, EventObserver {
            when{
                it is ReplyState.Error -> {
                    showSnackBarOffline(reply_root)
                }

                it is ReplyState.ErrorMessage -> {
                    Snackbar.make(reply_root, it.message, Snackbar.LENGTH_SHORT).show()
                }

                it is ReplyState.ShowStickerDialog -> {
                    showStickerDialog(it.list)
                }

                it is ReplyState.ShowToastSuccess -> {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }

                it is ReplyState.ShowLoadMore -> {
                    // Both branches hide the progress bar, ending the loading shown by
                    // showLoading. isShow only decides whether the load-more button comes back.
                    if(it.isShow){
                        i_load_more.visibility = View.VISIBLE
                        i_progress_load.visibility = View.GONE
                    }else{
                        i_load_more.visibility = View.GONE
                        i_progress_load.visibility = View.GONE
                    }
                }

                // The content is missing or deleted, so a toast is shown and the screen closes.
                it is ReplyState.Back -> {
                    Toast.makeText(applicationContext, "Konten sudah terhapus atau tidak ada", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }

                it is ReplyState.OpenBlockAfterReport -> {
                    val state = it
                    showBlockAfterReportDialog(this, ReportDialogAction(this, state))
                }

                it is ReplyState.OpenChat -> {
                    val intent = Intent(this, MessageActivity::class.java)
                    intent.putExtra("chat_uid", it.chatId)
                    startActivity(intent)
                }

                it is ReplyState.OpenRequestChat -> {
                    // A value of -1 skips the toast. Any other value is shown as the number of
                    // daily slots used out of 4.
                    if(it.current != -1){
                        Toast.makeText(applicationContext, " Kamu telah menggunakan ${it.current} dari 4 slot Ask Chat untuk hari ini.", Toast.LENGTH_SHORT).show()
                    }

                    val intent = Intent(this, SendRequestChatActivity::class.java)
                    intent.putExtra("type", SendRequestChatActivity.Companion.TypeRequest.REPLY)
                    intent.putExtra("content", it.item)
                    startActivity(intent)
                }

                // These two states are compared by equality, not by type, unlike the states above.
                it == ReplyState.LimitRequestChat -> {
                    showUpgradePremiumDialog(this, PremiumDialogAction(this), DismissDialogAction)
                }

                it == ReplyState.StickerEmpty -> {
                    showStickerEmptyDialog(this, ShopRedirectDialogAction(this), DismissShopDialogAction)
                }
            }
        })

        viewModel.selectedSticker.observe(this) {
            if (it == null) {
                // With no sticker selected, the default sticker icon is shown. Otherwise the icon
                // becomes a preview of the chosen sticker.
                Glide.with(this).load(R.drawable.ic_sticker_blue).into(keyboard_sticker)
            } else {
                val image = Media.downloadSticker(it.stickerId, it.link)
                Glide.with(this).load(image).into(keyboard_sticker)
            }
        }

        // Focusing the input scrolls the container to the bottom, keeping the input field in view.
        keyboard_edit_text.setOnFocusChangeListener { _, _ ->
            reply_scroll.fullScroll(View.FOCUS_DOWN)
        }

        launch {
            i_load_more.clicks {
                // Shows the progress bar before loading. The next ShowLoadMore state hides it
                // again.
                showLoading()
                viewModel.load()
            }
        }

        launch {
            reply_swipe.refreshes {
                // The refresh spinner is stopped at once rather than when loading ends. Refreshing
                // reloads from scratch with the same ids.
                reply_swipe.isRefreshing = false
                viewModel.init(postId, commentId)
            }
        }

        // Initial load. It is launched after all observers above are registered, so the first
        // emissions are handled.
        launch { viewModel.init(postId, commentId) }

        launch {
            keyboard_send.clicks {
                sendReply()
                // Set after sendReply is called so the next matching list update scrolls to
                // position 0. The sticker icon is then reset to the default.
                isSend = true

                Glide.with(this@ReplyActivity).load(R.drawable.ic_sticker_blue).into(keyboard_sticker)
            }
        }

        launch {
            keyboard_sticker.clicks {
                viewModel.openSticker()
            }
        }

        lifecycleScope.launch {
            viewModel.isPremium
                    .collect(object : FlowCollector<Boolean> {
                        override suspend fun emit(value: Boolean) {
                            // Premium users see no banner
                            if (value) {
                                // The banner is destroyed and cleared so onDestroy does not
                                // destroy it a second time.
                                ads?.destroy()
                                ads = null
                            }
                        }
                    })
        }

    }

    /**
     * Comment taps only matter for Options on someone else's comment, which opens the report-only
     * sheet. The user's own comment has no options here.
     */
    private fun onCommentClick(it: CommentAdapter.Click){
        if (it is CommentAdapter.Click.Options) {
            if (!viewModel.isMineComment(it.item)) {
                showOptions(it.item)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The IronSource SDK is told about resume and pause in step with this activity's
        // lifecycle.
        IronSource.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        // The ad view is released before the activity is torn down.
        ads?.destroy()
        super.onDestroy()

    }

    private fun showStickerDialog(list: List<StickerUser>) {
        // The reference is kept so the sticker-selected observer can dismiss this sheet.
        stickerDialog = StickerBottomSheet(list)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    /**
     * Swaps the load-more button for the progress bar while the next page loads.
     */
    fun showLoading() {
        i_progress_load.visibility = View.VISIBLE
        i_load_more.visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // selectorAssert picks between the dark and light menu variants.
        menuInflater.inflate(selectorAssert(R.menu.comment_menu_dark, R.menu.comment_menu), menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help) {
            openBrowserLink(this, "https://info.app.example/help_replypost.html")
        }

        if (item.itemId == R.id.menu_options) {
            // Only a viewer who does not own the post gets the report-only sheet. For the owner
            // this menu item does nothing.
            if ( ! viewModel.isMinePost()) {
                BottomSheetFactory(this)
                    .showOptionsDialogReportOnly { i, materialDialog ->
                        if (i == 0) {
                            Timber.i("Report clicked!")
                            materialDialog.dismiss()
                            showReportDialog(this, ReplyOptionsReportCallback(this))
                        }
                    }.apply {
                        cornerRadius(16f)
                        cancelOnTouchOutside(true)
                        cancelable(true)
                        show()
                    }
            }
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    private fun inflatePost(item: Post) {
        launch {
            // Tapping the post preview leaves the screen. This click flow is launched each time a
            // post is inflated.
            v_preview_post_back.clicks {
                onBackPressed()
            }
        }

        Glide.with(this)
            .load(Media.downloadPrangko(item.prangkoId, item.prangkoImage))
            .into(v_preview_post_image)

        // A post with a blank message is shown with the label "Sticker" in place of text.
        v_preview_post_content.text = if (item.message.isBlank()) "Sticker" else item.message
    }


    private fun showOptions(item: Comment) {
        BottomSheetFactory(this)
            .showOptionsDialogReportOnly { i, materialDialog ->
                if (i == 0) {
                    Timber.i("Report clicked!")
                    materialDialog.dismiss()
                    // Only index 0, report, is acted on. The report callback receives the comment.
                    showReportDialog(this, ReplyCommentOptionsCallback(this, item))
                }
            }.apply {
                cornerRadius(16f)
                cancelOnTouchOutside(true)
                cancelable(true)
                show()
            }
    }

    private fun showOptionsMine(item: Reply) {
        BottomSheetFactory(this)
            .showOptionsDialog { _, materialDialog ->
                Timber.i("Delete post clicked!")
                materialDialog.dismiss()
                launch {
                    viewModel.deleteItem(item)
                }
            }.apply {
                cornerRadius(16f)
                cancelOnTouchOutside(true)
                cancelable(true)
                show()
            }
    }

    private fun showOptions(item: Reply) {
        BottomSheetFactory(this)
            .showOptionsOtherDialog { position, materialDialog ->
                when {
                    position == 0 -> {
                        Timber.i("Ask chat clicked!")
                        materialDialog.dismiss()
                        viewModel.openRequestChat(item)
                    }
                    position == 1 -> {
                        Timber.i("Block clicked!")
                        materialDialog.dismiss()
                        launch {
                            viewModel.block(item.author)
                        }
                    }
                    position == 2 -> {
                        Timber.i("Report clicked!")
                        materialDialog.dismiss()
                        showReportDialog(this, ReplyReplyOptionsCallback(this, item))
                    }
                }
            }.apply {
                cornerRadius(16f)
                cancelOnTouchOutside(true)
                cancelable(true)
                show()
            }
    }

    companion object {

        /**
         * Intent extra keys that onCreate reads to find the post and the comment.
         */
        const val POST_ID = "post_id"
        const val COMMENT_ID = "comment_id"
    }

}
