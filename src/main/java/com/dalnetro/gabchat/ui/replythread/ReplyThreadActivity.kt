/*
 * Shows the replies under one comment of a post. onCreate reads the post and comment ids from the
 * intent and passes them to ReplyThreadViewModel.init, then mostly reacts to what the view model
 * publishes. Observers draw the parent post header, the comment stub, the reply list and the
 * sticker button, and turn one-shot state events into dialogs, toasts or navigation. User actions
 * such as send, load more, pull to refresh, the sticker picker and the option sheets go back as
 * view-model calls. isSend ties a send click to the next matching reply update, which then scrolls
 * to the bottom.
 */
package com.dalnetro.gabchat.ui.replythread

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.ironsource.mediationsdk.IronSource
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentThreadAdapter
import com.dalnetro.gabchat.adapter.ReplyThreadAdapter
import com.dalnetro.gabchat.adapter.holder.HolderStubThread
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity.Companion.TypeRequest
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReplyThreadActivity : BaseActivity() {

    lateinit var viewModel: ReplyThreadViewModel
    lateinit var adapter: ReplyThreadAdapter
    /**
     * Kept so a sticker selection can close the picker; it is replaced each time a
     * ShowStickerDialog state arrives.
     */
    private var stickerDialog: StickerBottomSheet? = null
    /**
     * Holds the banner only so onDestroy can destroy it; it stays null when the premium flow never
     * emits false.
     */
    var ads: AdView? = null

    private lateinit var iLoadMore: TextView
    private lateinit var iProgressLoad: MaterialProgressBar
    /**
     * Set by the send click and cleared by the next reply update whose first item is the user's
     * own, which also schedules the scroll to the bottom.
     */
    var isSend = false

    @Inject
    lateinit var shared: ISharedPreference

    /**
     * Reads the injected shared field, so it is only valid after inject(this) in onCreate.
     */
    private val contentView: Int get() = if (shared.nightMode) R.layout.activity_reply_thread_dark else R.layout.activity_reply_thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because contentView reads the lateinit shared field.
        application?.component()?.inject(this)
        setContentView(contentView)

        val toolbar = findViewById<Toolbar>(R.id.reply_thread_toolbar)
        val recV = findViewById<RecyclerView>(R.id.reply_thread_rec_view)
        val scroll = findViewById<NestedScrollView>(R.id.reply_thread_scroll)
        val swipe = findViewById<SwipeRefreshLayout>(R.id.reply_thread_swipe)
        val rootV = findViewById<ConstraintLayout>(R.id.reply_thread_root)

        iLoadMore = findViewById(R.id.i_load_more)
        iProgressLoad = findViewById(R.id.i_progress_load)

        val frameV = findViewById<FrameLayout>(R.id.reply_thread_ads_container)

        val stiBtn = findViewById<ImageButton>(R.id.ipost_add_photo)
        val editP = findViewById<EditText>(R.id.ipost_editext_pesan)
        val sendBtn = findViewById<ImageButton>(R.id.ipost_sendbtn)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val postId = intent.getStringExtra(POST_ID)
        val cmtId = intent.getStringExtra(COMMENT_ID)
        // Both extras are required; without them the screen closes before init uses postId!! and
        // cmtId!!.
        if (cmtId == "" || cmtId == null || postId == "" || postId == null) { onBackPressed(); return }

        // Caps a typed reply at 800 characters.
        editP.filters = arrayOf(InputFilter.LengthFilter(800))

        viewModel = ViewModelProvider(this).get(ReplyThreadViewModel::class.java)

        // Scoped to this activity, so it is the same instance as any other lookup that uses this
        // activity as its owner.
        val sharedContent = ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)
        // A null dialog is skipped by ?. and the pick is still recorded.
        sharedContent.stickerSelected.observe(this, EventObserver {
            stickerDialog?.dismiss()
            Timber.i("Selected sticker ${it.link}")
            viewModel.selectSticker(it)
        })
        // Only Options and OnSticker act. The user's own replies get the delete sheet, and other
        // people's replies get the ask-chat, block and report sheet.
        adapter = ReplyThreadAdapter {
            when (it) {
                is ReplyThreadAdapter.Click.Options -> {
                    if (viewModel.isMine(it.item)) showOptionsMine(it.item)
                    else showOptions(it.item)
                }
                is ReplyThreadAdapter.Click.OnLoadMore -> {
                }
                is ReplyThreadAdapter.Click.View -> {
                }
                is ReplyThreadAdapter.Click.OnSticker -> {
                    val details = Intent(this, StickerDetailsActivity::class.java)
                    details.putExtra("STICKER_ITEM", it.item.stickerId)
                    startActivity(details)
                }
            }
            Timber.i("Click reply adapter")
        }

        recV.layoutManager = createLinearLayoutManagerVertical(this, true)
        recV.adapter = adapter

        // setOwner runs before the header is drawn, so the adapter has the post author when it
        // rebinds.
        viewModel.selectedPost.observe(this, {
            if (it == null) return@observe
            adapter.setOwner(it.author)
            inflatePost(it)
        })

        viewModel.selectedComment.observe(this, {
            if (it == null) return@observe
            // Binds a new stub holder into rootV on each comment emission. If the post has not
            // arrived yet, the author falls back to an empty string.
            val holder = HolderStubThread(this::onCommentClick, rootV, viewModel.selectedPost.value?.author ?: "")
            holder.bind(it)
        })

        viewModel.replyData.observe(this, {
            if (it == null) return@observe
            // Only index 0 is checked, so the scroll callback is attached only when the first item
            // in the list belongs to the user.
            if (it.isNotEmpty() && viewModel.isMine(it[0])) {
                adapter.updateList(it) {
                    if (isSend) {
                        isSend = false
                        // The 500 ms wait gives the list time to lay out the new rows before the
                        // scroll view measures its bottom.
                        launch {

                            delay(500)
                            // Switches to the main thread so the scroll runs on the UI thread,
                            // whatever dispatcher launch used.
                            withContext(Dispatchers.Main) {
                                scroll.fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    }
                }
            } else adapter.updateList(it)
        })

        // Each branch maps one ReplyThreadState to a UI action. Back, LimitRequestChat and
        // StickerEmpty are compared with ==, and any other state does nothing.
        viewModel.state.observe(this, EventObserver {
            if (it is ReplyThreadState.Error) showSnackBarOffline(rootV)
            else if (it is ReplyThreadState.ErrorMessage) showSnackBarOffline(rootV, it.message)
            else if (it is ReplyThreadState.ShowStickerDialog) showStickerDialog(it.list)
            else if (it is ReplyThreadState.ShowToastSuccess) Toast.makeText(applicationContext, it.message, Toast.LENGTH_SHORT).show()
            else if (it is ReplyThreadState.ShowLoadMore) {
                // When isShow is false, both the button and the spinner are hidden, so the user
                // has no way to load more.
                if (it.isShow) {
                    iLoadMore.visibility = View.VISIBLE
                    iProgressLoad.visibility = View.GONE
                } else {
                    iLoadMore.visibility = View.GONE
                    iProgressLoad.visibility = View.GONE
                }
            } else if (it is ReplyThreadState.OpenBlockAfterReport) showBlockAfterReportDialog(this, BlockAfterReportCallback(this, it))
            else if (it is ReplyThreadState.OpenChat) {
                val openChat = Intent(this, MessageActivity::class.java)
                openChat.putExtra("chat_uid", it.chatId)
                startActivity(openChat)
            } else if (it is ReplyThreadState.OpenRequestChat) {
                // A current value of -1 skips the quota toast. Any other value is shown as the
                // number of slots used out of 4.
                if (it.current != -1) Toast.makeText(applicationContext, " Kamu telah menggunakan ${it.current} dari 4 slot Ask Chat untuk hari ini.", Toast.LENGTH_SHORT).show()
                val openReq = Intent(this, SendRequestChatActivity::class.java)
                openReq.putExtra("type", TypeRequest.THREAD_REPLY)
                openReq.putExtra("content", it.item)
                startActivity(openReq)
            } else if (it == ReplyThreadState.Back) {
                Toast.makeText(applicationContext, "Konten sudah terhapus atau tidak ada", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else if (it == ReplyThreadState.LimitRequestChat) showUpgradePremiumDialog(this, OpenPremiumCallback(this), DismissCallback)
            else if (it == ReplyThreadState.StickerEmpty) showStickerEmptyDialog(this, OpenShopCallback(this), DismissDialogCallback)
        })

        viewModel.selectedSticker.observe(this, {
            // A null selection restores the default sticker icon. Otherwise the icon shows the
            // path returned by Media.downloadSticker.
            if (it == null) Glide.with(this).load(R.drawable.ic_sticker_blue).into(stiBtn)
            else {
                val path = Media.downloadSticker(it.stickerId, it.link)
                Glide.with(this).load(path).into(stiBtn)
            }
        })

        // Fires on both gaining and losing focus, so either one scrolls to the bottom.
        editP.setOnFocusChangeListener { _, _ ->
            scroll.fullScroll(View.FOCUS_DOWN)
        }

        launch {
            // showLoading swaps the button for the spinner. A later ShowLoadMore state decides
            // what shows after the load.
            iLoadMore.clicks {
                showLoading()
                launch { viewModel.load() }
            }
        }
        launch {
            swipe.refreshes {
                // Hides the pull spinner at once, then runs init again with the same ids. The !!
                // rely on the non-null and non-empty check above.
                swipe.isRefreshing = false
                viewModel.init(postId!!, cmtId!!)
            }
        }
        launch {
            viewModel.init(postId!!, cmtId!!)
        }
        launch {
            sendBtn.clicks {
                // Set before sendReply so the replyData observer sees it when the new reply comes
                // back.
                isSend = true
                sendReply(editP)
                // sendReply receives the EditText itself, and the field is cleared only after that
                // call returns.
                editP.setText("")
            }
        }
        launch {
            stiBtn.clicks {
                viewModel.openSticker()
            }
        }
        // A true emission hides the ad container. A false one creates a banner, stores it in ads
        // for onDestroy, adds it to the container and loads it. Each false emission adds another
        // banner.
        lifecycleScope.launch {
            viewModel.isPremium.collect { premium ->
                if (premium) {
                    frameV.visibility = View.GONE
                } else {
                    val banner = AdView(this@ReplyThreadActivity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
                    ads = banner
                    frameV.addView(banner)
                    banner.loadAd()
                }
            }
        }
    }

    /**
     * Only the Options click on the parent comment acts, and only for another user's comment,
     * which gets the report-only sheet.
     */
    private fun onCommentClick(it: CommentThreadAdapter.Click) {
        when (it) {
            is CommentThreadAdapter.Click.Options -> {
                if (!viewModel.isMine(it.item)) showOptions(it.item)
            }
            else -> {}
        }
    }

    /**
     * Position 0 is the only handled entry; it opens the report dialog for this comment.
     */
    private fun showOptions(item: CommentThread) {
        val sheet = BottomSheetFactory(this).showOptionsDialogReportOnly { position, dialog ->
            if (position == 0) {
                Timber.i("Report clicked!")
                dialog.dismiss()
                showReportDialog(this, ReportCommentCallback(this, item))
            }
        }
        sheet.show {
            cornerRadius(16.0f)
            cancelOnTouchOutside(true)
            cancelable(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes resume and pause on to the ad mediation SDK, paired with onPause.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        // Destroys the banner before the activity is torn down; this does nothing if no banner was
        // created.
        ads?.destroy()
        super.onDestroy()
    }

    private fun showStickerDialog(list: List<StickerUser>) {
        stickerDialog = StickerBottomSheet(list)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    /**
     * The reverse of ShowLoadMore(true): the spinner shows while the button hides.
     */
    fun showLoading() {
        iProgressLoad.visibility = View.VISIBLE
        iLoadMore.visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(selectorAssert(R.menu.comment_menu_dark, R.menu.comment_menu), menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help link does not return early, so every item still falls through to super.
        if (item.itemId == R.id.menu_help) openBrowserLink(this, "https://help.example/help_replythread.html")

        if (item.itemId == R.id.menu_options) {
            // For the user's own thread the options item does nothing. Otherwise a report-only
            // sheet reports the whole post.
            if (!viewModel.isMineThread()) {
                val sheet = BottomSheetFactory(this).showOptionsDialogReportOnly { position, dialog ->
                    if (position == 0) {
                        Timber.i("Report clicked!")
                        dialog.dismiss()
                        showReportDialog(this, ReportPostCallback(this))
                    }
                }
                sheet.show {
                    cornerRadius(16.0f)
                    cancelOnTouchOutside(true)
                    cancelable(true)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every selectedPost emission. The header click opens comments for the item captured
     * by that call.
     */
    private fun inflatePost(item: Thread) {
        val parent = findViewById<LinearLayout>(R.id.ipost_reply_content)
        val img = findViewById<ImageView>(R.id.ipost_prangko_image)
        val txt = findViewById<TextView>(R.id.ipost_prangko_message)

        launch {
            parent.clicks {
                openComments(item)
            }
        }

        Glide.with(this).load(Media.downloadPrangko(item.prangkoId, item.prangkoImage)).into(img)
        // A blank message, such as a sticker-only post, shows the text "Sticker" instead.
        txt.text = if (item.message.isBlank()) "Sticker" else item.message
    }

    private fun showOptionsMine(item: ReplyThread) {
        // The position is ignored, so picking any entry deletes the reply.
        val sheet = BottomSheetFactory(this).showOptionsDialog { _, dialog ->
            Timber.i("Delete post clicked!")
            dialog.dismiss()
            launch {
                viewModel.deleteItem(item)
            }
        }
        sheet.show {
            cornerRadius(16.0f)
            cancelOnTouchOutside(true)
            cancelable(true)
        }
    }

    private fun showOptions(item: ReplyThread) {
        val sheet = BottomSheetFactory(this).showOptionsOtherDialog { position, dialog ->
            when (position) {
                0 -> {
                    Timber.i("Ask chat clicked!")
                    dialog.dismiss()
                    viewModel.openRequestChat(item)
                }
                1 -> {
                    Timber.i("Block clicked!")
                    dialog.dismiss()
                    launch {
                        viewModel.block(item.author)
                    }
                }
                2 -> {
                    Timber.i("Report clicked!")
                    dialog.dismiss()
                    showReportDialog(this, ReportReplyCallback(this, item))
                }
            }
        }
        sheet.show {
            cornerRadius(16.0f)
            cancelOnTouchOutside(true)
            cancelable(true)
        }
    }

    /**
     * The intent extra keys that onCreate requires; if either is missing or empty, the screen
     * closes.
     */
    companion object {

        const val POST_ID = "post_id"
        const val COMMENT_ID = "comment_id"
    }
}
