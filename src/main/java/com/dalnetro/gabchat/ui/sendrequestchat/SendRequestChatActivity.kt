/*
 * Screen for composing and sending a chat request about a piece of content, with an optional
 * sticker and prangko attached. It reads a TypeRequest and a serializable content object from the
 * launching intent, passes both to SendRequestChatViewModel, and then only renders that view
 * model's LiveData and forwards user actions to it. Sticker and prangko bottom sheets open when
 * the view model emits their states. A pick comes back through ContentSelectedSharedViewModel and
 * is routed by which sheet is open. A success state shows a toast and closes the screen.
 */
package com.dalnetro.gabchat.ui.sendrequestchat

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.openUrl
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.ldralighieri.corbind.view.clicks

import timber.log.Timber

class SendRequestChatActivity: BaseActivity() {

    @Inject
    lateinit var shared: ISharedPreference

    /**
     * Holds the most recently opened bottom sheet, whichever kind it is; its status tells the
     * shared-selection observer whether a pick is a sticker or a prangko.
     */
    private var stickerDialog: StickerBottomSheet? = null

    companion object {
        const val TYPE = "type"
        const val CONTENT = "content"
        /**
         * Passed through the intent under TYPE, so it must be Serializable to survive
         * getSerializableExtra.
         */
        enum class TypeRequest : Serializable {
            THREAD,
            POST,
            COMMENT,
            REPLY,
            THREAD_COMMENT,
            THREAD_REPLY
        }
    }

    /**
     * Reads shared.nightMode, so it can only run after injection has filled shared.
     */
    private fun getContentView(): Int {
        return if (shared.nightMode) R.layout.activity_send_request_chat_dark else R.layout.activity_send_request_chat
    }

    lateinit var viewModel: SendRequestChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because getContentView reads the lateinit shared field
        // and would throw if it were still unset.
        application?.let { component(it)?.inject(this) }

        setContentView(getContentView())

        val toolbar = findViewById<Toolbar>(R.id.s_req_chat_toolbar)
        val edtMessage = findViewById<EditText>(R.id.s_req_chat_message)
        val rootLayout = findViewById<ConstraintLayout>(R.id.s_req_chat_root)
        val stickerPreview = findViewById<ImageView>(R.id.s_req_chat_sticker_preview)
        val contentText = findViewById<TextView>(R.id.s_req_chat_content)
        val imgSticker = findViewById<ImageView>(R.id.s_req_chat_sticker)
        val imgPrangko = findViewById<ImageView>(R.id.s_req_chat_prangko)
        val layoutPrangko = findViewById<LinearLayout>(R.id.s_req_chat_layout_prangko)
        val layoutSticker = findViewById<LinearLayout>(R.id.create_thread_layout_sticker)
        val counter = findViewById<TextView>(R.id.s_req_chat_counter)
        val btnSend = findViewById<Button>(R.id.s_req_chat_send)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel = ViewModelProvider(this).get(SendRequestChatViewModel::class.java)

        // Both extras are required: a missing type, a type that is not a TypeRequest, or missing
        // content throws and ends onCreate.
        val typeReq = intent.getSerializableExtra(TYPE) as? TypeRequest ?: throw Exception("Type is null!")
        val dataContent = intent.getSerializableExtra(CONTENT) ?: throw Exception("Content is null")

        viewModel.bind(typeReq, dataContent)

        val contentSharedViewModel = ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)

        // Caps input at 300 characters, which keeps the counter below from going negative.
        edtMessage.filters = arrayOf(InputFilter.LengthFilter(300))

        contentSharedViewModel.stickerSelected.observe(this, EventObserver {
            // status 1: sticker sheet, 2: prangko sheet
            when (stickerDialog?.status ?: -1) {
                // With no sheet open yet, the status falls back to -1 and the pick is ignored, but
                // dismiss is still called safely on null.
                1 -> {
                    Timber.i("Selected sticker ${it.link}")
                    viewModel.selectSticker(it)
                }
                2 -> {
                    Timber.i("Selected prangko ${it.link}")
                    viewModel.selectPrangko(it)
                }
                else -> {}
            }

            stickerDialog?.dismiss()
        })

        viewModel.state.observe(this, EventObserver {
            when (it) {
                is SendRequestChatState.Error -> showSnackBarOffline(rootLayout, it.message)
                // Unlike Error, this state carries no message, so the snackbar is shown with its
                // default text.
                SendRequestChatState.ErrorDialog -> showSnackBarOffline(rootLayout)
                is SendRequestChatState.ShowSuccessDialog -> {
                    Toast.makeText(this.applicationContext, "Request berhasil terkirim.", Toast.LENGTH_SHORT).show()
                    finish()
                }
                is SendRequestChatState.ShowStickerDialog -> showStickerDialog(it.list)
                is SendRequestChatState.ShowPrangkoDialog -> showPrangkoDialog(it.list)
                SendRequestChatState.StickerEmpty -> {
                    // The first callback sends the user to MainActivity with the "SHOP_PLEASE"
                    // action; the second only closes the dialog.
                    showStickerEmptyDialog(this, {dlg ->
                        dlg.dismiss()
                        val intent = Intent(this, MainActivity::class.java)
                        intent.action = "SHOP_PLEASE"
                        startActivity(intent)
                    }, {dlg ->
                        dlg.dismiss()
                    })
                }
            }
        })

        viewModel.stickerItem.observe(this) {
            // An empty link means no sticker is chosen, so the preview is hidden rather than
            // loaded.
            if (it.link == "") {
                stickerPreview.visibility = View.GONE
            } else {
                stickerPreview.visibility = View.VISIBLE
                val image = Media.downloadSticker(it.stickerId, it.link)
                Glide.with(this).load(image).into(stickerPreview)
            }
        }

        viewModel.contentItem.observe(this) {
            contentText.text = it
        }

        // The sticker and prangko pickers show their current choice, loaded from the file path
        // that Media returns.
        viewModel.sticker.observe(this) {
            val image = Media.downloadSticker(it.stickerId, it.link)
            Glide.with(this).load(image).into(imgSticker)
        }

        viewModel.prangko.observe(this) {
            val image = Media.downloadPrangko(it.stickerId, it.link)
            Glide.with(this).load(image).into(imgPrangko)
        }

        // Each clicks call suspends while it listens for taps, so each view needs its own
        // coroutine for its listeners to run side by side.
        launch {
            layoutSticker.clicks {
                viewModel.openSticker()
            }
        }

        launch {
            layoutPrangko.clicks {
                viewModel.openPrangko()
            }
        }

        launch {
            btnSend.clicks {

                val content = edtMessage.text.toString().trim()

                // The check uses the trimmed text, so three characters or fewer are rejected; for
                // example, "hi  " trims to "hi" with length 2 and only shows the snackbar.
                if (content.length <= 3) {
                    Snackbar.make(rootLayout, "Minimum 3 Char. for Send Request Chat, please try again.", Snackbar.LENGTH_SHORT).show()
                    return@clicks
                }

                // The field stays locked only until send returns, and is then unlocked again
                // whatever the result.
                edtMessage.isEnabled = false
                viewModel.send(content)
                edtMessage.isEnabled = true
            }
        }

        edtMessage.movementMethod = ScrollingMovementMethod()
        edtMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Shows the characters left; for example, 120 typed characters show 180.
                    counter.text = (300 - editable.length).toString()
                }
            }

        })

        // Sets the starting value, because the watcher only updates the counter after the first
        // edit.
        counter.text = "300"


    }

    /**
     * The toolbar up arrow and the home menu item both go to onBackPressed, so either one behaves
     * like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_help -> {
                openUrl(this, "https://info.example/help_askchat.html")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // selectorAssert picks one of the two comment menu resources, which both provide the help
        // item handled in onOptionsItemSelected.
        val layoutMenu = selectorAssert(R.menu.comment_menu_dark, R.menu.comment_menu)
        menuInflater.inflate(layoutMenu, menu)
        return true
    }

    private fun showStickerDialog(list: List<StickerUser>) {
        // The status 1 passed here is the value the stickerSelected observer treats as a sticker
        // pick; a new sheet replaces any earlier reference.
        stickerDialog = StickerBottomSheet(list, 1)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    private fun showPrangkoDialog(list: List<StickerUser>) {
        // The status 2 makes the next shared selection go to selectPrangko instead of
        // selectSticker.
        stickerDialog = StickerBottomSheet(list, 2)
        stickerDialog?.show(supportFragmentManager, "Prangko_Bottom_Sheet")
    }
}
