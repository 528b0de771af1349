/*
 * Shows one chat conversation. It reads the chat id from the launching intent and has
 * MessageViewModel supply the messages, block state, nickname, premium status and pending request,
 * which it renders into a reversed RecyclerView, the toolbar, a preview panel and a banner ad.
 * User actions go to the view model: the send and sticker buttons, the menu options, and stickers
 * picked through the shared view model. The view model answers with MessageState values, which
 * become a service start, dialogs, snackbars or finishing the activity. EventBus private-message
 * events arrive only between onStart and onStop, and they scroll the list when they match this
 * chat.
 */
package com.dalnetro.gabchat.ui.message

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.ironsource.mediationsdk.IronSource
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.MessageAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.service.MessageService
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.EventBusPrivateMessage
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.showFirstCreateDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_message.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

class MessageActivity : BaseActivity() {

    @Inject
    lateinit var sharedPreference: ISharedPreference

    private lateinit var adapter: MessageAdapter
    lateinit var viewModel: MessageViewModel
    /**
     * Holds the latest sticker sheet so that a sticker selection can dismiss it. It stays null
     * until a sheet is first shown.
     */
    private var stickerDialog: StickerBottomSheet? = null
    /**
     * Mirrors the flow from viewModel.isBlock(chatId) and is handed to the options sheet. It reads
     * false until the flow first emits.
     */
    var isBlock = false
    /**
     * Created only for non-premium users and kept so that onDestroy can destroy it.
     */
    var ads: AdView? = null

    /**
     * Reads sharedPreference, so it is valid only after injection.
     */
    private val contentView: Int get() = if (sharedPreference.nightMode) R.layout.activity_message_dark else R.layout.activity_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because contentView reads the injected preferences.
        application.component().inject(this)

        setContentView(contentView)

        setSupportActionBar(chat_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // this::click sends item taps to click, which reacts only to sticker messages.
        adapter = MessageAdapter(sharedPreference.loadMongoId(), this::click)

        chat_rv.apply {
            // The list comes newest first (date DESC); the reversed layout shows it bottom-up, the
            // newest message at the bottom, and keeps short conversations at the bottom of the screen.
            layoutManager = createLinearLayoutManagerVertical(this@MessageActivity, true)
            adapter = this@MessageActivity.adapter
        }

        viewModel = ViewModelProvider(this).get()

        // Each sticker selection from the shared view model closes the open sheet and sends the
        // sticker in a new coroutine.
        val stickerViewModel = ViewModelProvider(this).get<ContentSelectedSharedViewModel>().stickerSelected
        stickerViewModel.observe(this, EventObserver {
            stickerDialog?.dismiss()
            Timber.i("Selected sticker ${it.link}")
            launch {
                viewModel.sendSticker(it)
            }
        })

        // Maps each MessageState from the view model to one UI action.
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is MessageState.SendText -> {
                    // Text sending goes to MessageService with the send action and the payload as
                    // "chat_item". startAutoForegroundService picks the start call that suits the
                    // API level.
                    Intent(this, MessageService::class.java).also { intent ->
                        intent.action = "com.dalnetro.gabchat.service.MessageService.send"
                        intent.putExtra("chat_item", it.payload)
                        startAutoForegroundService(intent)
                    }
                }
                is MessageState.Error -> {
                    showSnackBarOffline(chat_root, it.message)
                }
                is MessageState.ShowStickerDialog -> {
                    showStickerDialog(it.list)
                }
                is MessageState.Close -> {
                    finish()
                }
                is MessageState.ShowAskReportDialog -> {

                    // Shown after delete-and-block. Choosing to report calls report with the user
                    // id, and declining calls deleteChat.
                    MaterialDialog(this).show {
                        message(text = "Chat berhasil di Hapus dan User berhasil di Block, apa kamu ingin me-Report nya juga?")
                        positiveButton(text = "Report Juga") { dg ->
                            dg.dismiss()
                            viewModel.report(it.userID)
                        }
                        negativeButton(text = "Tidak") { dg ->
                            dg.dismiss()
                            viewModel.deleteChat()
                        }
                    }
                }
                is MessageState.ShowAskReportDialogWithoutDelete -> {
                    // Shown after a block without delete. Report passes false as the second
                    // argument, and Close only dismisses the dialog.
                    MaterialDialog(this).show {
                        message(text = "User berhasil di Block, apa kamu ingin me-Report nya juga?")
                        positiveButton(text = "Report") { dg ->
                            dg.dismiss()
                            viewModel.report(it.userID, false)
                        }
                        negativeButton(text = "Close") { dg ->
                            dg.dismiss()
                        }
                    }
                }
                MessageState.StickerEmpty -> {

                    // Upgrading opens MainActivity with the action SHOP_PLEASE, and rejecting only
                    // dismisses the dialog.
                    showStickerEmptyDialog(context = this, onUpgrade = { dg ->
                        dg.dismiss()
                        Intent(this, MainActivity::class.java).also { intent ->
                            intent.action = "SHOP_PLEASE"
                            startActivity(intent)
                        }
                    }, onReject = { dg ->
                        dg.dismiss()
                    })

                }
                MessageState.ErrorDialog -> {
                    showSnackBarOffline(chat_root)
                }
            }
        })

        viewModel.pendingChat.observe(this) {
            Timber.i("Chat loaded")
            it?.let { bindPendingChat(it) }
        }

        // Without a chat id the activity finishes and returns early. The observers registered
        // above stay set, but the loaders and click handlers below are never attached.
        val chatId = intent.getStringExtra(CHAT_ITEM) ?: run {
            finish()
            return
        }

        // load may return null, and then no list is observed. When the newest message (the first
        // row) is the user's own, the scroll runs in the submitList callback so the new rows exist
        // before scrolling. Otherwise the list updates without moving the view.
        lifecycleScope.launch {
            viewModel.load(chatId)?.apply {
                observe(this@MessageActivity, {
                    if (it.isNotEmpty()) {
                        // Position 0 is the newest row, shown at the bottom of the reversed list.
                        // For example, a message the user just sent arrives first in the list, so
                        // the view scrolls down to it.
                        if (viewModel.isMine(it.first())) {
                            adapter.submitList(it) {
                                Timber.i("Scroll to down")
                                chat_rv.smoothScrollToPosition(0)
                            }
                            return@observe
                        }
                    }
                    adapter.submitList(it)
                })
            }
        }

        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope lives, so every collector and click
            // listener here gets its own launch; otherwise the later ones would never start.
            viewModel.isBlock(chatId).collect {
                isBlock = it
            }
        }

        lifecycleScope.launch {
            keyboard_send.clicks {
                // Input of only whitespace, such as "   ", is dropped and the field keeps it.
                if (keyboard_edit_text.text.isBlank()) {
                    return@clicks
                }
                // The text is copied to a String before the Editable is cleared in place.
                val textInput = keyboard_edit_text.text.toString()
                keyboard_edit_text.text.clear()
                viewModel.sendText(textInput)
            }
        }

        lifecycleScope.launch {
            keyboard_sticker.clicks {
                viewModel.openSticker()
            }
        }

        // The pending-chat preview starts visible, and the close button below toggles it between
        // VISIBLE and GONE.
        v_preview_pending_chat_body.visibility = View.VISIBLE

        lifecycleScope.launch {
            v_preview_pending_chat_close.clicks {
                var current = v_preview_pending_chat_body.visibility == View.VISIBLE
                v_preview_pending_chat_body.visibility = if (current) View.GONE else View.VISIBLE
            }
        }

        viewModel.nickname.observe(this, {
            chat_toolbar.title = it
        })

        lifecycleScope.launch {
            // Every emission clears the container first, so banners never stack. Premium leaves it
            // empty, while non-premium adds a new 50-high banner and loads it.
            viewModel.isPremium.collect { isPremium ->
                if (isPremium) {
                    adView.removeAllViews()
                } else {
                    adView.removeAllViews()
                    ads = AdView(this@MessageActivity, "YOUR_AUDIENCE_NETWORK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)

                    adView.addView(ads)
                    // Request an ad
                    ads?.loadAd()
                }
            }
        }

        // The first-chat dialog is shown once, because the flag is cleared right after it is
        // shown.
        if (sharedPreference.firstChat) {
            showFirstCreateDialog(this)
            sharedPreference.firstChat = false
        }

    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to IronSource; onPause forwards the pause in the same way.
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onDestroy() {
        // Releases the banner, if one was created, before the activity is torn down.
        ads?.destroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(selectorAssert(R.menu.chat_menu_dark, R.menu.chat_menu), menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.chat_menu_options) {

            // The sheet receives isBlock. Choice 0 deletes the chat, 1 deletes and blocks, and 2
            // toggles the block. Every choice dismisses the sheet afterwards.
            BottomSheetFactory(this).showOptionsChat(isBlock) { i, dg ->
                when (i) {
                    0 -> {
                        launch {
                            viewModel.deleteChat()
                        }
                    }
                    1 -> {
                        launch {
                            viewModel.deleteAndBlock()
                        }
                    }
                    2 -> {
                        viewModel.blockUnBlock()
                    }
                }
                dg.dismiss()
            }.apply {
                cornerRadius(16f)
                cancelOnTouchOutside(true)
                cancelable(true)
            }.show()

        }


        // Returns the superclass result even when the options item was handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun bindPendingChat(pendingChat: PendingChat) {

        // The stamp image is always loaded and opens PrangkoDetailsActivity when tapped. The
        // sticker is loaded and made clickable only when stickerImage is not empty.
        var uriPrangko = Media.downloadPrangko(pendingChat.prangkoId, pendingChat.prangkoImage)
        Glide.with(this).load(uriPrangko).into(v_preview_pending_chat_image)

        v_preview_pending_chat_image.setOnClickListener {

            val intent = Intent(this, PrangkoDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM", pendingChat.prangkoId)
            startActivity(intent)

        }

        if (pendingChat.stickerImage != "") {
            val uriSticker = Media.downloadSticker(pendingChat.stickerId, pendingChat.stickerImage)
            Glide.with(this).load(uriSticker).into(v_preview_pending_chat_sticker)

            v_preview_pending_chat_sticker.setOnClickListener {

                val intent = Intent(this, StickerDetailsActivity::class.java)
                intent.putExtra("STICKER_ITEM", pendingChat.stickerId)
                startActivity(intent)

            }

        }

        v_preview_pending_chat_content.text = pendingChat.intro

        // Tapping the intro opens ReceiverRequestChatActivity with the pending chat and action set
        // to false.
        v_preview_pending_chat_content.setOnClickListener {
            val intent = Intent(this, ReceiverRequestChatActivity::class.java)
            intent.putExtra("pending_chat", pendingChat)
            intent.putExtra("action", false)
            startActivity(intent)
        }

    }

    /**
     * From Android O on, a service started from an app has to be started with
     * startForegroundService, so older versions fall back to startService.
     */
    private fun startAutoForegroundService(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun showStickerDialog(list: List<StickerUser>) {
        // Each call replaces the stored reference, so only the newest sheet is dismissed on
        // selection.
        stickerDialog = StickerBottomSheet(list)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    companion object {

        /**
         * The intent extra key for the chat id that onCreate and onMessageEvent read.
         */
        const val CHAT_ITEM = "chat_uid"

    }

    fun click(message: Message) {

        // Only sticker messages react to a tap, by opening StickerDetailsActivity with their
        // sticker id.
        if (message.type == Message.Companion.Type.STICKER) {
            val intent = Intent(this, StickerDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM", message.stickerId)
            startActivity(intent)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusPrivateMessage?) {
        // Events are ignored unless they carry this chat's id. The scroll to the newest message is
        // posted 200 ms later.
        if (event == null || intent.getStringExtra(CHAT_ITEM) == null) return

        // The event matches only when its uid equals the chat id from the launching intent.
        if (event.uid == intent.getStringExtra(CHAT_ITEM)) {
            chat_rv.postDelayed({
                chat_rv.smoothScrollToPosition(0)
            }, 200)
        }

    }

    override fun onStart() {
        super.onStart()
        // Registration here and unregistration in onStop keep events to the started state, so no
        // event reaches a stopped activity.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
