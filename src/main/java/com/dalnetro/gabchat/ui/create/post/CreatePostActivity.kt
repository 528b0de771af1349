/*
 * Builds the screen where a user writes a post with From and For names, a message, an optional
 * sticker, an optional prangko, a category and a silent-mode switch, then hands it to
 * CreatePostViewModel. The activity wires text watchers, focus listeners and click coroutines to
 * the views, and renders the view model's LiveData: the selected sticker and prangko, the silent
 * flag, the category list and a one-shot state stream. Sticker and prangko picks come back through
 * ContentSelectedSharedViewModel, and the `status` of the open StickerBottomSheet decides which
 * slot receives them. The screen ends either cancelled with an empty result, or with RESULT_OK
 * carrying the created item under the "result" extra.
 */
package com.dalnetro.gabchat.ui.create.post

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CategoryAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerHorizontal
import com.dalnetro.gabchat.utils.handleUrlClicks
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.showFirstCreateDialog
import com.dalnetro.gabchat.utils.showStickerEmptyDialog
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

/**
 * Injection must run before any use of `sharedPreferences`, because both the layout choice and the
 * first-post dialog read it.
 */
class CreatePostActivity : BaseActivity() {

    lateinit var viewModel: CreatePostViewModel

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * Character budgets used for the remaining-count labels; maxMessage is also the hard input
     * limit on the message field.
     */
    private val maxTo = 40
    private val maxFrom = 40
    private var maxMessage = 1300

    /**
     * Holds at most one sticker or prangko sheet at a time; each show method dismisses the old one
     * before replacing it.
     */
    private var stickerDialog: StickerBottomSheet? = null

    private var dialog: MaterialDialog? = null

    /**
     * Picks the dark or light variant of the same screen from the night-mode preference, so both
     * layouts must define every view id used below.
     */
    @LayoutRes
    private fun getContentView(): Int {
        return if (sharedPreferences.nightMode) R.layout.activity_create_post_dark else R.layout.activity_create_post
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView because getContentView reads the injected preferences.
        component(application).inject(this)

        setContentView(getContentView())

        viewModel = ViewModelProvider(this)[CreatePostViewModel::class.java]

        // The LengthFilter keeps the message at no more than 1300 characters, so the message
        // counter below never goes negative.
        findViewById<EditText>(R.id.create_post_message).filters = arrayOf(InputFilter.LengthFilter(maxMessage))
        findViewById<EditText>(R.id.create_post_message).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Shows characters left, e.g. a 1250-character message leaves 50.
                    val count = maxMessage - it.length
                    findViewById<TextView>(R.id.create_post_text_count).text = count.toString()
                }
            }

        })


        findViewById<EditText>(R.id.create_post_from).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // There is no LengthFilter on this field, so the count is simply 40 minus the
                    // length, e.g. 45 characters give -5.
                    val count = maxFrom - it.length
                    findViewById<TextView>(R.id.from_text_count).text = count.toString()
                }
            }

        })

        findViewById<EditText>(R.id.create_post_for).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    val count = maxTo - it.length
                    findViewById<TextView>(R.id.for_text_count).text = "$count"
                }
            }

        })

        // All three counters start hidden and appear only while their own field has focus.
        findViewById<TextView>(R.id.create_post_text_count).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.for_text_count).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.from_text_count).visibility = View.INVISIBLE

        findViewById<EditText>(R.id.create_post_message).setOnFocusChangeListener { view, b ->
            if (b) {
                findViewById<TextView>(R.id.create_post_text_count).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.create_post_text_count).visibility = View.INVISIBLE
            }
        }

        findViewById<EditText>(R.id.create_post_from).setOnFocusChangeListener { view, b ->
            if (b) {
                findViewById<TextView>(R.id.from_text_count).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.from_text_count).visibility = View.INVISIBLE
            }
        }

        findViewById<TextView>(R.id.textView55).handleUrlClicks {
            openBrowserLink(this, it)
        }

        findViewById<EditText>(R.id.create_post_for).setOnFocusChangeListener { view, b ->
            if (b) {
                findViewById<TextView>(R.id.for_text_count).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.for_text_count).visibility = View.INVISIBLE
            }
        }

        // Seeds the labels with the full budgets, because the watchers only update them after the
        // first edit.
        findViewById<TextView>(R.id.create_post_text_count).text = "$maxMessage"
        findViewById<TextView>(R.id.from_text_count).text = "$maxFrom"
        findViewById<TextView>(R.id.for_text_count).text = "$maxTo"

        // If no sheet is held, `status` is null, neither branch runs and the pick is ignored.
        ViewModelProvider(this)[ContentSelectedSharedViewModel::class.java].stickerSelected.observe(this, EventObserver {
            // Status 1 is the sticker sheet, 2 the prangko sheet
            when (stickerDialog?.status) {
                1 -> {
                    Timber.i("Selected sticker ${it.link}")
                    viewModel.selectSticker(it)
                }
                2 -> {
                    Timber.i("Selected prangko ${it.link}")
                    viewModel.selectPrangko(it)
                }
            }
            // Closes the sheet after any pick, so the next open always builds a fresh one through
            // showStickerDialog or showPrangkoDialog.
            stickerDialog?.dismiss()
        })

        viewModel.silentMode.observe(this) {
            findViewById<Switch>(R.id.create_post_switch_silent).isChecked = it
        }

        // A null selection restores the placeholder icon; otherwise the image from
        // Media.downloadSticker for that sticker id and link is loaded into the same view.
        viewModel.selectedSticker.observe(this) {
            if (it == null) {
                Glide.with(this).load(R.drawable.ic_sticker_blue).into(findViewById<ImageView>(R.id.create_post_sticker))
            } else {
                val sticker = Media.downloadSticker(it.stickerId, it.link)

                Glide.with(this).load(sticker).into(findViewById<ImageView>(R.id.create_post_sticker))
            }
        }

        viewModel.selectedPrangko.observe(this) {
            if (it == null) {
                Glide.with(this).load(R.drawable.ic_prangko_blue).into(findViewById<ImageView>(R.id.create_post_prangko))
            } else {
                val prangko = Media.downloadPrangko(it.stickerId, it.link)

                Glide.with(this).load(prangko).into(findViewById<ImageView>(R.id.create_post_prangko))
            }
        }

        // Each category tap is passed to the view model inside a coroutine, so changeCategory may
        // suspend.
        categoryAdapter = CategoryAdapter {
            launch {
                Timber.i("Selected category ${it.name}")
                viewModel.changeCategory(it)
            }
        }

        findViewById<RecyclerView>(R.id.create_post_category).layoutManager = createLinearLayoutManagerHorizontal()
        findViewById<RecyclerView>(R.id.create_post_category).adapter = categoryAdapter

        findViewById<ImageButton>(R.id.create_post_help).setOnClickListener {
            openBrowserLink(this, "https://docs.example/help_post.html")
        }

        // Click handlers and the state observers are set up before viewModel.load() is called.
        bindView()

        bindParams()

        viewModel.load()

        // The intro dialog shows once: the flag is cleared right after it is shown.
        if (sharedPreferences.firstPost) {
            showFirstCreateDialog(this)
            sharedPreferences.firstPost = false
        }
    }

    /**
     * A message that is not blank needs confirmation before leaving, and the Yes button then
     * performs the normal back action; an empty or whitespace-only message leaves at once.
     */
    override fun onBackPressed() {
        if (findViewById<EditText>(R.id.create_post_message).text.isNotBlank()) {
            showDialog {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each `clicks` call suspends for as long as its coroutine runs and calls its block on every
     * click, so each view needs its own launch; chaining them in one coroutine would bind only the
     * first.
     */
    private fun bindView() {
        launch {
            findViewById<LinearLayout>(R.id.create_post_layout_sticker).clicks {
                viewModel.openSticker()
            }
        }

        launch {
            findViewById<LinearLayout>(R.id.create_post_layout_prangko).clicks {
                viewModel.openPrangko()
            }
        }

        launch {
            findViewById<ImageButton>(R.id.create_post_button_close).clicks {
                // Sets the result and finishes on the main thread.
                withContext(Dispatchers.Main) {
                    val returnIntent = Intent()
                    setResult(RESULT_CANCELED, returnIntent)
                    finish()
                }
            }
        }

        launch {
            findViewById<LinearLayout>(R.id.create_post_send).clicks {
                // A blank or whitespace-only From falls back to "Default", which is 7 characters
                // long and so always passes the 3-character check; the same holds for the For
                // field below.
                val from = findViewById<EditText>(R.id.create_post_from).text.trim().let {
                    if (it.isBlank()) {
                        "Default"
                    } else {
                        it
                    }
                }.toString()
                val to = findViewById<EditText>(R.id.create_post_for).text.trim().let {
                    if (it.isBlank()) {
                        "Default"
                    } else {
                        it
                    }
                }.toString()
                val message = findViewById<EditText>(R.id.create_post_message).text.trim().toString()
                // Checks run in order From, For, Message and only the first failure is reported;
                // e.g. From "Al" shows the From message even if the message is also too short. The
                // message is trimmed first, so 14 letters plus spaces still fail.
                if (from.length < 3 || to.length < 3 || message.length < 15) {
                    if (from.length < 3) {
                        Snackbar.make(findViewById(R.id.create_post_root), "Minimum 3 Char. for From Field, please try again.", Snackbar.LENGTH_SHORT).show()
                    } else if (to.length < 3) {
                        Snackbar.make(findViewById(R.id.create_post_root), "Minimum 3 Char. for For Field, please try again.", Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById(R.id.create_post_root), "Minimum 15 Char. for Message Field, please try again.", Snackbar.LENGTH_SHORT).show()
                    }
                    return@clicks
                }
                val silentmode = findViewById<Switch>(R.id.create_post_switch_silent).isChecked
                // The silent flag is read from the switch at send time, not from
                // viewModel.silentMode, so a manual toggle is what is sent.
                viewModel.send(from, to, message, silentmode)
            }
        }
    }

    private fun bindParams() {
        // Translates each emitted CreatePostState into a one-time UI action; Close is the only
        // success exit and returns the created item to the caller.
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is CreatePostState.ErrorSnackBar -> {
                    showErrorSnackBar(it.message)
                }
                is CreatePostState.ShowLoadingSnackBar -> {
                    showLoading()
                }
                is CreatePostState.ShowStickerDialog -> {
                    showStickerDialog(it.list)
                }
                is CreatePostState.ShowPrangkoDialog -> {
                    showPrangkoDialog(it.list)
                }
                is CreatePostState.Close -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra("result", it.item)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
                // The first callback opens MainActivity with the "SHOP_PLEASE" action and leaves
                // this screen running; the second only closes the dialog.
                CreatePostState.EmptySticker -> {
                    showStickerEmptyDialog(this, {
                        it.dismiss()
                        val intent = Intent(this, MainActivity::class.java)
                        intent.action = "SHOP_PLEASE"
                        startActivity(intent)
                    }, {
                        it.dismiss()
                    })
                }
                // Intentionally ignored on this screen.
                CreatePostState.HideLoadMore -> {
                }
                // Unlike ErrorSnackBar, this calls showSnackBarOffline without a message text.
                CreatePostState.ErrorDialog -> {
                    showSnackBarOffline(findViewById<ConstraintLayout>(R.id.create_post_root))
                }
            }
        })

        // Null category data is skipped, so the adapter keeps its last list.
        viewModel.categoryData.observe(this) {
            if (it == null) {
                return@observe
            }
            categoryAdapter.updateList(it)
        }
    }

    private fun showErrorSnackBar(message: String) {
        val parentLayout = findViewById<ConstraintLayout>(R.id.create_post_root)
        showSnackBarOffline(parentLayout, message)
    }

    private fun showLoading() {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.create_post_root), "Creating post. . .", Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The status 1 passed here is what the stickerSelected observer later reads to route the pick
     * to selectSticker.
     */
    private fun showStickerDialog(list: List<StickerUser>) {
        stickerDialog?.dismiss()
        stickerDialog = null
        stickerDialog = StickerBottomSheet(list, 1)
        stickerDialog?.show(supportFragmentManager, "Sticker_Bottom_Sheet")
    }

    /**
     * Same as showStickerDialog but with status 2, so picks go to selectPrangko; both sheets share
     * the one `stickerDialog` field.
     */
    private fun showPrangkoDialog(list: List<StickerUser>) {
        stickerDialog?.dismiss()
        stickerDialog = null
        stickerDialog = StickerBottomSheet(list, 2)
        stickerDialog?.show(supportFragmentManager, "Prangko_Bottom_Sheet")
    }

    /**
     * Dismisses any open sheet and any earlier confirm dialog first, so only one dialog is on
     * screen and `dialog` always refers to it. The callback runs only after Yes, and after the
     * dialog has been dismissed.
     */
    private fun showDialog(cb: () -> Unit) {
        stickerDialog?.dismiss()
        stickerDialog = null
        dialog?.dismiss()
        dialog = null
        dialog = MaterialDialog(this)
        dialog?.title(text = "Are you to delete this post?")

        dialog?.message(text = "You will never continue post if you press yes")

        dialog?.positiveButton(text = "Yes") {
            it.dismiss()
            cb()
        }

        dialog?.negativeButton(text = "Cancel") {
            it.dismiss()
        }

        dialog?.show()
    }
}
