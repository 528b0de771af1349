/*
 * Shows a chat request the user has received and lets them accept it or reject it, with optional
 * block and report. onCreate reads a PendingChat and an action flag from the intent and closes
 * early when the request can't be shown or acted on. Otherwise it wires observers and button
 * collectors, then calls viewModel.bind, which feeds back the chat data, the toolbar title and
 * state events. Most outcome states hide the progress bar, show a toast and finish the activity.
 * Layout and menu follow the night-mode setting.
 */
package com.dalnetro.gabchat.ui.receiverequestchat

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.openUrl
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.BottomSheetFactory
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toInstant
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_receiver_request_chat.*
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

class ReceiverRequestChatActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys: PENDING_CHAT carries a serializable PendingChat, ACTION a boolean
         * that enables the accept and reject buttons.
         */
        const val PENDING_CHAT = "pending_chat"
        const val ACTION = "action"
    }

    @Inject
    lateinit var shared: ISharedPreference
    /**
     * Reads the injected preference, so it is only valid after inject(this) in onCreate; reading
     * it earlier throws because shared is lateinit.
     */
    private val contentView: Int
        get() =
            if (shared.nightMode) {
                R.layout.activity_receiver_request_chat_dark
            } else {
                R.layout.activity_receiver_request_chat
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since contentView reads shared.nightMode.
        application?.component()?.inject(this)

        setContentView(contentView)
        setSupportActionBar(r_req_chat_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The progress bar stays hidden until one of the reject options is picked.
        r_req_chat_progress.visibility = View.GONE

        val chat = intent.getSerializableExtra(PENDING_CHAT) as? PendingChat
        // A missing ACTION extra counts as true, so the buttons stay active.
        val action = intent.getBooleanExtra(ACTION, true)

        if (chat == null){
            finish()
            return
        }

        // When actions are allowed, only status 1 may be shown. For example, status 2 with action
        // true closes the screen, but status 2 with action false stays open as a read-only view.
        if (chat.status != 1 && action == true){
            finish()
            return
        }

        if (action == false){
            // INVISIBLE rather than GONE keeps the buttons' layout space, so the rest of the
            // screen doesn't shift.
            r_req_chat_reject.visibility = View.INVISIBLE
            r_req_chat_accept.visibility = View.INVISIBLE
        }

        // bind viewmodel
        viewModel = ViewModelProvider(this).get(ReceiverRequestChatViewModel::class.java)

        // capture state
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is ReceiverRequestChatState.Error -> {
                    // This also clears the progress shown by a reject option. ErrorDialog below
                    // leaves the progress bar as it is.
                    showSnackBarOffline(r_req_chat_root, it.message)
                    r_req_chat_progress.visibility = View.GONE
                }
                is ReceiverRequestChatState.ShowSuccessDialog -> {
                    Toast.makeText(
                        applicationContext,
                        "Kamu berhasil menerima user ini ",
                        Toast.LENGTH_SHORT
                    ).show()
                    r_req_chat_progress.visibility = View.GONE
                    (application as com.dalnetro.gabchat.Application).activeChat(true)
                    finish()
                }
                is ReceiverRequestChatState.ShowSuccessDialogReport -> {
                    Toast.makeText(
                        applicationContext,
                        "Kamu berhasil report user ini ",
                        Toast.LENGTH_SHORT
                    ).show()
                    r_req_chat_progress.visibility = View.GONE
                    finish()
                }
                is ReceiverRequestChatState.ShowSuccessDialogReject -> {
                    Toast.makeText(
                        applicationContext,
                        "Kamu berhasil menolak user ini ",
                        Toast.LENGTH_SHORT
                    ).show()
                    r_req_chat_progress.visibility = View.GONE
                    finish()
                }
                is ReceiverRequestChatState.ShowAskReportDialog -> {
                    // Unlike the other outcomes, this one keeps the screen open and asks first.
                    // Report sends the state's userID to viewModel.report, whose
                    // ShowSuccessDialogReport state then closes the screen.
                    r_req_chat_progress.visibility = View.GONE
                        val mDialog = MaterialDialog(this)
                        mDialog.message(text = "Kamu berhasil menolak dan mereport permintaan chat ini, apakah kamu ingin memblokirnya juga ?")
                            .positiveButton(text = "Report"){ _ ->
                                mDialog.dismiss()
                                viewModel.report(it.userID)
                            }
                            .negativeButton(text = "Close"){
                                mDialog.dismiss()
                            }
                        mDialog.show()
                }
                is ReceiverRequestChatState.ShowSuccessRejectReportBlock -> {
                    Toast.makeText(
                        applicationContext,
                        "Pesan berhasil di Reject dan User berhail di Block serta report",
                        Toast.LENGTH_SHORT
                    ).show()
                    r_req_chat_progress.visibility = View.GONE
                    finish()
                }
                ReceiverRequestChatState.ErrorDialog -> {
                    // There is no layout anchor here, so the snackbar attaches to the root of the
                    // window content.
                    showSnackBarOffline(this.findViewById<View>(android.R.id.content).rootView)
                }
            }
        })

        // populate the item
        viewModel.data.observe(this) {
            bind(it)
        }

        // populate title
        viewModel.title.observe(this) {
            supportActionBar?.title = it
        }

        // reject button listener
        launch {
            // Each button collects its clicks in its own launch, so the two collectors run side by
            // side instead of one waiting on the other.
            r_req_chat_reject.clicks {
                val suggestions: BottomSheetFactory = BottomSheetFactory(this@ReceiverRequestChatActivity)
                val bottomMenu = suggestions.showOptionsRejectRequestChat { which, dialog ->
                    when(which){
                        0 -> {
                            r_req_chat_progress.visibility = View.VISIBLE
                            viewModel.reject()
                            dialog.dismiss()
                        }
                        1 -> {
                            r_req_chat_progress.visibility = View.VISIBLE
                            viewModel.rejectBlock()
                            dialog.dismiss()
                        }
                        2 -> {
                            r_req_chat_progress.visibility = View.VISIBLE
                            viewModel.rejectReportBlock()
                            dialog.dismiss()
                        }
                    }
                }
                bottomMenu.cornerRadius(16f)
                bottomMenu.cancelOnTouchOutside(true)
                bottomMenu.cancelable(true)
                bottomMenu.show()
            }
        }

        // accept button listener
        launch {
            r_req_chat_accept.clicks {
                // Accept doesn't show the progress bar, so it stays hidden until the outcome state
                // arrives.
                viewModel.accept()
            }
        }

        // Lets the intro and preview text scroll inside their TextViews when the text is longer
        // than the view.
        r_req_chat_content.movementMethod = ScrollingMovementMethod()
        s_req_chat_preview.movementMethod = ScrollingMovementMethod()

        // Runs last, after all observers are registered, so the data, title and state the view
        // model emits for this chat reach the observers above.
        viewModel.bind(chat)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back button.
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // selectorAssert picks one of the two help menus.
        val menuRes = selectorAssert(R.menu.help_menu_dark, R.menu.help_menu)
        menuInflater.inflate(menuRes, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_help -> {
                // Help opens an external page through openUrl.
                openUrl("https://info.helpdesk.example/help_receivechat.html")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Fills the views from the chat. An empty image string means that image is absent, except for
     * the stamp, which is always loaded.
     */
    private fun bind(item: PendingChat){
        s_req_chat_preview.text = item.itemContent

        // Shows and loads the message sticker only when it has an image; otherwise its view is
        // removed from the layout.
        if (item.itemStickerImage != ""){
            s_req_chat_preview_sticker.visibility = View.VISIBLE
            val imageUrl = Media.downloadSticker(item.itemStickerId, item.itemStickerImage)
            s_req_chat_preview_sticker.load(imageUrl)
        } else {
            s_req_chat_preview_sticker.visibility = View.GONE
        }

        val imageUrl = Media.downloadPrangko(item.prangkoId, item.prangkoImage)

        r_req_chat_prangko.load(imageUrl)

        r_req_chat_prangko.setOnClickListener {
            val prangko = Intent(this, PrangkoDetailsActivity::class.java)
            // Both detail screens get their ID under the same "STICKER_ITEM" key.
            prangko.putExtra("STICKER_ITEM", item.prangkoId)
            startActivity(prangko)
        }

        s_req_chat_preview_sticker.setOnClickListener {
            val sticker = Intent(this, StickerDetailsActivity::class.java)
            sticker.putExtra("STICKER_ITEM", item.itemStickerId)
            startActivity(sticker)
        }

        r_req_chat_nickname.text = item.userNicknameNick
        // createdAt is turned into an Instant and then into a display string.
        r_req_chat_time.text = item.createdAt.toInstant().pretty()

        // The request sticker is loaded only when it has an image. Unlike the message sticker, its
        // visibility is never changed here.
        if (item.stickerImage != ""){
            val imageUrl = Media.downloadSticker(item.stickerId, item.stickerImage)

            r_req_chat_sticker.load(imageUrl)
        }

        r_req_chat_content.text = item.intro
    }

    /**
     * Assigned in onCreate before any observer or click collector uses it.
     */
    lateinit var viewModel: ReceiverRequestChatViewModel
}
