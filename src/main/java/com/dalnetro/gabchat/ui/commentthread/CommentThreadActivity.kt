/*
 * Shows one post's comment thread: it reads the post id from the launching intent, shows the
 * thread header and its comments, and offers a composer with a character counter and a sticker
 * picker. CommentThreadViewModel drives the screen. Its LiveData (selected thread, keyboard
 * visibility, comments, selected sticker and one-shot state events) and its flows (premium status,
 * native ad stock) are observed in onCreate. User actions from the adapter, menus and bottom
 * sheets call back into the view model. Injection has to run before the layout is chosen, and the
 * view model is only created once a post id is present.
 */
package com.dalnetro.gabchat.ui.commentthread

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentThreadAdapter
import com.dalnetro.gabchat.adapter.ThreadAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity
import com.dalnetro.gabchat.ui.sendrequestchat.SendRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.showBlockAfterReportDialog
import com.dalnetro.gabchat.utils.showReportDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.showUpgradePremiumDialog
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

/**
 * Hosts the thread screen; every observer and click binding is wired once in onCreate.
 */
class CommentThreadActivity : BaseActivity() {

    /**
     * Injected by component(application).inject in onCreate; contentView reads it, so it must be
     * set before setContentView runs.
     */
    @Inject
    lateinit var shared: ISharedPreference

    /**
     * Caps comment length through a LengthFilter and is the base of the remaining-characters
     * counter; for example, typing 120 characters shows 480.
     */
    private val maxComment = 600

    /**
     * Evaluated on every read, picking the dark layout when the stored night mode flag is on.
     */
    private val contentView: Int
        get()= if(shared.nightMode) R.layout.activity_comment_thread_dark else R.layout.activity_comment_thread

    /**
     * Both lateinit fields are assigned only after a non-empty post id is found, so they stay
     * uninitialized when onCreate returns early.
     */
    internal lateinit var viewModel: CommentThreadViewModel
    internal lateinit var adapter : CommentThreadAdapter

    /**
     * Keeps the last sticker sheet so a sticker selection can dismiss it; it is null until the
     * first ShowStickerDialog state.
     */
    private var stickerDialog : StickerBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView because contentView reads the injected preference.
        component(application).inject(this)
        setContentView(contentView)
        setSupportActionBar(findViewById(R.id.comment_thread_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val selectedPostId = intent.getStringExtra(POST_ID)
        // A null or empty id closes the screen, and the return skips all setup, which is why
        // onDestroy checks viewModel before using it.
        if(selectedPostId.isNullOrEmpty()){
            onBackPressed()
            return
        }

        viewModel = ViewModelProvider(this).get(CommentThreadViewModel::class.java)
        // Both view models come from this activity's provider; stickerSelected events close the
        // sticker sheet and pass the chosen sticker to viewModel.selectSticker.
        val shareViewModel = ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)
        val stickerSelected = shareViewModel.stickerSelected
        stickerSelected.observe(this, EventObserver{ sticker ->
            stickerDialog?.dismiss()
            Timber.i("Selected sticker ${sticker.link}")
            viewModel.selectSticker(sticker)

        })

        // Routes comment row clicks; OnLoadMore is ignored here because loading more goes through
        // the separate load-more button.
        adapter = CommentThreadAdapter { click ->
            when(click){
                is CommentThreadAdapter.Click.OnLoadMore-> {}
                is CommentThreadAdapter.Click.View->{
                    startActivity(Intent(
                    this,ReplyThreadActivity::class.java).apply {
                        // The reply screen receives both the comment id and the parent post id.
                        putExtra("comment_id",click.item.id)
                        putExtra("post_id",selectedPostId)
                    })
                }
                is CommentThreadAdapter.Click.Options->{
                    // The owner gets a delete-only sheet; others get ask chat, block and report.
                    if(viewModel.isMine(click.item)) showOptionsMine(click.item) else showOptions(click.item)
                }
                is CommentThreadAdapter.Click.OnSticker->{
                    startActivity(
                        Intent(this, StickerDetailsActivity::class.java).apply {
                            putExtra("STICKER_ITEM",click.item.stickerId)
                        }
                    )
                }
            }
            Timber.i("Click comment adapter")
        }

        findViewById<RecyclerView>(R.id.comment_thread_rec_view).layoutManager =
            createLinearLayoutManagerVertical()
        findViewById<RecyclerView>(R.id.comment_thread_rec_view).adapter = adapter

        // A null thread is skipped. Titles over 15 characters keep 16 characters plus an ellipsis,
        // so "Weekend hiking plans" becomes "Weekend hiking p...", while a 15-character title is
        // shown unchanged.
        viewModel.selectedThread.observe(this,{
            it?: return@observe
            // Long titles are cut to their first 16 characters in the toolbar
            findViewById<Toolbar>(R.id.comment_thread_toolbar).title = if(it.title.length > 15)
                "${it.title.slice(0..15)}..." else it.title
            // A new header holder is created on every emission and bound against the activity's
            // content root, so it finds the header views inside this layout. Text is not
            // ellipsized, and the row's options are hidden because thread options come from the
            // toolbar menu.
            ThreadAdapter.Holder(::clickThread,findViewById<View>(android.R.id.content),ellipsize = false).apply {
                bind(it)
                hideOptions()
            }
        })

        // The freeze panel and the input panel are always toggled as opposites, so exactly one of
        // them is visible.
        viewModel.showKeyboard.observe(this,{isShow->
            if(isShow){
                findViewById<View>(R.id.comment_thread_keyboard_freeze).visibility = View.VISIBLE
                findViewById<View>(R.id.comment_thread_keyboard_item).visibility = View.GONE
            }else{
                findViewById<View>(R.id.comment_thread_keyboard_freeze).visibility = View.GONE
                findViewById<View>(R.id.comment_thread_keyboard_item).visibility = View.VISIBLE
            }
        })

        viewModel.comment.observe(this,{list->
            list?: return@observe
            // A null list is ignored; otherwise the whole list is handed to the adapter.
            adapter.updateList(list)
        })

        // Each state event is handled by one branch; offline and error states show the same
        // offline snackbar, with an optional message.
        viewModel.state.observe(this,EventObserver{state->
            when(state){
                is CommentThreadState.Error->showSnackBarOffline(findViewById(R.id.comment_thread_root))
                is CommentThreadState.ErrorMessage-> showSnackBarOffline(findViewById(R.id.comment_thread_root),state.message)
                is CommentThreadState.ShowStickerDialog-> showStickerDialog(state.list)
                is CommentThreadState.FreezeKeyboard->{
                    // Same toggle as the showKeyboard observer, driven here by a one-shot state
                    // instead of LiveData.
                    if(state.isShow){
                        findViewById<View>(R.id.comment_thread_keyboard_freeze).visibility = View.VISIBLE
                        findViewById<View>(R.id.comment_thread_keyboard_item).visibility = View.GONE
                    }else{
                        findViewById<View>(R.id.comment_thread_keyboard_freeze).visibility = View.GONE
                        findViewById<View>(R.id.comment_thread_keyboard_item).visibility = View.VISIBLE
                    }
                }
                is CommentThreadState.ShowToastSuccess-> Toast.makeText(applicationContext,state.message,Toast.LENGTH_SHORT).show()

                is CommentThreadState.ShowLoadMore->{
                    // With more pages, the load-more text is shown, its spinner is hidden and the
                    // adapter is told it is not empty. With no more pages, both are hidden and the
                    // flag passed is true.
                    if(state.isShow){
                        adapter.isEmpty(false)
                        findViewById<View>(R.id.comment_thread_load_more).findViewById<TextView>(R.id.i_load_more).visibility = View.VISIBLE
                        findViewById<View>(R.id.comment_thread_load_more).findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility = View.GONE
                    }else{
                        adapter.isEmpty(true)
                        findViewById<View>(R.id.comment_thread_load_more).findViewById<TextView>(R.id.i_load_more).visibility = View.GONE
                        findViewById<View>(R.id.comment_thread_load_more).findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility = View.GONE
                    }
                }

                is CommentThreadState.OpenBlockAfterReport->{
                    showBlockAfterReportDialog(this, ReportDialogCallback(this, state))
                }
                is CommentThreadState.OpenChat->{
                    startActivity(Intent(this,MessageActivity::class.java).apply {
                        putExtra("chat_uid",state.chatId)
                    })
                }
                is CommentThreadState.OpenRequestChat->{
                    // A count of -1 skips the toast; any other value reports how many of the 4
                    // daily ask-chat slots are used before the request screen opens.
                    if(state.current != -1){
                        Toast.makeText(applicationContext, " Kamu telah menggunakan ${state.current} dari 4 slot Ask Chat untuk hari ini.",Toast.LENGTH_SHORT).show()
                    }
                    startActivity(Intent(this,SendRequestChatActivity::class.java).apply {
                        putExtra("type",SendRequestChatActivity.Companion.TypeRequest.THREAD_COMMENT)
                        putExtra("content",state.item)
                    })
                }
                is CommentThreadState.OpenRequestChatThread->{
                    // Same as OpenRequestChat, but the request type is THREAD, so the content sent
                    // is the thread instead of a comment.
                    if(state.current != -1){
                        Toast.makeText(applicationContext, " Kamu telah menggunakan ${state.current} dari 4 slot Ask Chat untuk hari ini.",Toast.LENGTH_SHORT).show()
                    }
                    startActivity(Intent(this,SendRequestChatActivity::class.java).apply {
                        putExtra("type",SendRequestChatActivity.Companion.TypeRequest.THREAD)
                        putExtra("content",state.item)
                    })
                }
                is CommentThreadState.Back->{
                    // The thread no longer exists, so a toast is shown and the screen closes.
                    Toast.makeText(applicationContext,"Konten sudah terhapus atau tidak ada",Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                CommentThreadState.ErrorDialog->showSnackBarOffline(findViewById(R.id.comment_thread_root))
                CommentThreadState.LimitRequestChat->{
                    // Reaching the ask-chat limit offers the premium upgrade dialog.
                    showUpgradePremiumDialog(this, PremiumDialogCallback(this), DismissDialog)
                }
                CommentThreadState.StickerEmpty->showStickerEmptyDialog(this, ShopDialogCallback(this), DismissDialogAlt)
            }
        })

        viewModel.selectedSticker.observe(this, {
            // A null selection resets the sticker button to the default icon and stops there.
            it?: run{
                Glide.with(this).load(R.drawable.ic_sticker_blue)
                    .into(findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<ImageButton>(R.id.keyboard_sticker))
                return@observe
            }
            // The chosen sticker's file from Media.downloadSticker is previewed on the sticker
            // button.
            val file = Media.downloadSticker(it.stickerId,it.link)
            Glide.with(this).load(file)
                .into(findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<ImageButton>(R.id.keyboard_sticker))
        })

        // Any focus change, gained or lost, scrolls the page to the bottom so the composer stays
        // in view.
        findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<EditText>(R.id.keyboard_edit_text)
            .setOnFocusChangeListener { _, _ ->
            findViewById<NestedScrollView>(R.id.comment_thread_scroll).fullScroll(View.FOCUS_DOWN)
        }
        // Input beyond maxComment is rejected, so the counter below cannot go below zero.
        findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<EditText>(R.id.keyboard_edit_text)
            .filters = arrayOf(InputFilter.LengthFilter(maxComment))
        findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<EditText>(R.id.keyboard_edit_text)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?,start: Int, before: Int, count: Int) {
                }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Remaining characters are recomputed after each edit; a null Editable
                        // leaves the counter unchanged.
                        findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<TextView>(R.id.keyboard_counting).text = (maxComment - it.length).toString()
                    }
                }
            })
        // Initial counter value before any typing.
        findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<TextView>(R.id.keyboard_counting).text = maxComment.toString()

        lifecycleScope.launch {
            // Each swipe hides the spinner at once and reloads the thread for the same post id;
            // the id is non-null because null and empty ids returned earlier.
            findViewById<SwipeRefreshLayout>(R.id.thread_swipe).refreshes {
                findViewById<SwipeRefreshLayout>(R.id.thread_swipe).isRefreshing = false
                viewModel.init(selectedPostId!!)
            }
        }

        lifecycleScope.launch {
            // First load of the thread and its comments.
            viewModel.init(selectedPostId!!)
        }

        lifecycleScope.launch {
            findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<ImageButton>(R.id.keyboard_send).clicks {
                // Every send click builds a new SendComment for this activity and invokes it.
                SendComment(this@CommentThreadActivity)()
            }
        }
        lifecycleScope.launch {
            findViewById<View>(R.id.comment_thread_keyboard_item).findViewById<ImageButton>(R.id.keyboard_sticker).clicks {
                viewModel.openSticker()
            }
        }
        lifecycleScope.launch {
            findViewById<View>(R.id.comment_thread_load_more).findViewById<TextView>(R.id.i_load_more).clicks {
                // Swaps the load-more text for its spinner before asking the view model for the
                // next page; a later ShowLoadMore state sets them again.
                showLoading()
                viewModel.load()
            }
        }

        lifecycleScope.launch {
            // Every false emission calls loadAds, so ads are requested only while the user is not
            // premium.
            viewModel.isPremium.collect { isPremium ->
                // Ads are only loaded for non-premium users
                if(!isPremium) loadAds()
            }
        }

        lifecycleScope.launch {
            // Ads reach the adapter only through this stock flow, not directly from the loader.
            viewModel.nativeAdsStock.collect { ads ->
                adapter.addAds(ads)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the early return in onCreate can leave viewModel unassigned.
        if (::viewModel.isInitialized) viewModel.destroyAds()
    }

    internal fun loadAds(){
        // Each call builds a new loader, and every native ad it delivers is passed to
        // viewModel.addAds.
        val adLoader = AdLoader.Builder(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd { viewModel.addAds(it) }
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Looks up the first matching views anywhere in the activity, unlike the ShowLoadMore branch,
     * which searches inside the load-more container.
     */
    internal fun showLoading(){
        findViewById<MaterialProgressBar>(R.id.i_progress_load).visibility = View.VISIBLE
        findViewById<TextView>(R.id.i_load_more).visibility = View.GONE
    }

    private fun showStickerDialog(list: List<StickerUser>){
        // A new sheet is created each time and replaces the stored reference.
        stickerDialog = StickerBottomSheet(list)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    override fun onSupportNavigateUp(): Boolean { onBackPressed(); return true }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Picks the menu from Application.isNightMode, while the layout uses the injected
        // preference.
        menuInflater.inflate(if(Application.isNightMode()) R.menu.comment_menu_dark else R.menu.comment_menu,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item opens the in-app browser on the thread-comment help page.
        if(item.itemId == R.id.menu_help) openBrowserLink(this,"https://info.helpdesk.example/help_threadcomment.html")

        if(item.itemId == R.id.menu_options) {
            // The owner of the thread can only delete it; for other users, index 0 asks the owner
            // to chat, 1 blocks and 2 opens the report reason dialog.
            if(viewModel.isMine()){
                BottomSheetFactory(this).showOptionsDialog { _, v ->
                    Timber.i("Delete post clicked!")
                    v.dismiss()
                    viewModel.deleteThread()
                }.apply {
                    cornerRadius(16F)
                    cancelOnTouchOutside(true)
                    cancelable(true)
                    show()
                }
            }else{
                BottomSheetFactory(this).showOptionsOtherDialog { i, v ->
                    when(i){
                        0->{
                            Timber.i("Ask chat clicked!")
                            v.dismiss()
                            viewModel.askChatThreadOwner()
                        }
                        1->{
                            Timber.i("Block clicked!")
                            v.dismiss()
                            viewModel.blockThreadOwner()
                        }
                        2->{
                            Timber.i("Report clicked!")
                            v.dismiss()
                            showReportDialog(this) { reason, dialog ->
                                dialog.dismiss()
                                viewModel.reportThread(reason)
                            }
                        }
                    }
                }.apply {
                    cornerRadius(16F)
                    cancelOnTouchOutside(true)
                    cancelable(true)
                    show()
                }
            }
        }
        // Both branches fall through to the superclass result, which also handles items not
        // matched here.
        return super.onOptionsItemSelected(item)
    }

    private fun clickThread(click: ThreadAdapter.Click){
        // Handles clicks from the thread header; comment and options clicks are ignored because
        // this screen already shows the comments and the menu holds the options.
        when(click){
            is ThreadAdapter.Click.OnLike ->{
                Timber.i("Like Thread")
                viewModel.like(click.item)
            }
            is ThreadAdapter.Click.OnComment -> return
            is ThreadAdapter.Click.OnOptions -> return
            is ThreadAdapter.Click.OnShare->{
                val message = click.item.message
                // Messages over 30 characters are cut with subSequence(0..30), which keeps 31
                // characters, so a 50-character message shares its first 31. A message of 30
                // characters or fewer is shared whole.
                val shareBody = click.item.title +"\n" + (if(message.length > 30) message.subSequence(0..30) else message)
                // The store link text is appended directly after the body.
                val textMessage = shareBody + "Baca selengkapnya di https://play.google.com/store/apps/details?id=com.dalnetro.gabchat"
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT,textMessage)
                intent.type = "text/plain"
                // Passing null shows the system chooser without a custom title.
                startActivity(Intent.createChooser(intent,null))
            }
            is ThreadAdapter.Click.OnPrangko->{
                startActivity(Intent(this, PrangkoDetailsActivity::class.java).apply {
                    putExtra("STICKER_ITEM",click.item.prangkoId)
                })
            }
        }
    }
    /**
     * Owner options for a comment: the only action deletes it, and the call is wrapped in launch.
     */
    private fun showOptionsMine(item:CommentThread){
        BottomSheetFactory(this).showOptionsDialog { _, v ->
            Timber.i("Delete post clicked!")
            v.dismiss()
            launch {
                viewModel.deleteItem(item)
            }
        }.apply {
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
            show()
        }
    }
    /**
     * Options for another user's comment: index 0 opens a chat request for it, 1 blocks its author
     * inside launch, and 2 reports it with the chosen reason.
     */
    private fun showOptions(item:CommentThread){
        BottomSheetFactory(this).showOptionsOtherDialog { i, v ->
            when(i){
                0->{
                    Timber.i("Ask chat clicked!")
                    v.dismiss()
                    viewModel.openRequestChat(item)
                }
                1->{
                    Timber.i("Block clicked!")
                    v.dismiss()
                    launch {
                        viewModel.block(item.user)
                    }
                }
                2->{
                    Timber.i("Report clicked!")
                    v.dismiss()
                    showReportDialog(this) { reason, dialog ->
                        dialog.dismiss()
                        viewModel.report(reason, item)
                    }
                }
            }
        }.apply {
            cornerRadius(16F)
            cancelOnTouchOutside(true)
            cancelable(true)
            show()
        }
    }

    companion object{
        /**
         * Callers must put the post id under this key, otherwise onCreate closes the screen.
         */
        const val POST_ID = "post_id"
    }
}
