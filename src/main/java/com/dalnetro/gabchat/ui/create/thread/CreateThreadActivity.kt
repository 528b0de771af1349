/*
 * Runs the screen for composing a new thread: title and message fields with remaining-character
 * counters, a horizontal category list, a silent switch and a prangko picker. User actions go to
 * CreateThreadViewModel. The activity observes its silentMode, selectedPrangko and categoryData
 * LiveData, plus a one-shot state stream that drives snackbars, the prangko bottom sheet and
 * finishing with a result. A sticker chosen in the bottom sheet comes back through
 * ContentSelectedSharedViewModel, which is scoped to this activity, and is handed on to the view
 * model. Injection must run before setContentView, because the layout choice reads
 * sharedPreferences.
 */
package com.dalnetro.gabchat.ui.create.thread

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.StickerBottomSheet
import com.dalnetro.gabchat.utils.createLinearLayoutManagerHorizontal
import com.dalnetro.gabchat.utils.handleUrlClicks
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showFirstCreateDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_thread.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

class CreateThreadActivity : BaseActivity() {

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    private lateinit var viewModel: CreateThreadViewModel
    private lateinit var categoryAdapter: CategoryAdapter

    private var dialog: MaterialDialog? = null
    private var stickerDialog: StickerBottomSheet? = null
    /**
     * Only the message field gets a LengthFilter below, so the title counter can go negative: a
     * 65-character title shows -5.
     */
    private val max_title: Int = 60
    private val max_message : Int = 500

    /**
     * Evaluated on every read, but read only once, in setContentView, so a night mode change takes
     * effect only when the activity is recreated.
     */
    private val contentView: Int
        get() {
            return if (sharedPreferences.nightMode) R.layout.activity_create_thread_dark
            else R.layout.activity_create_thread
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView: contentView reads the lateinit sharedPreferences, which
        // would throw if it were not yet injected.
        component(application).inject(this)
        setContentView(contentView)
        viewModel = ViewModelProvider(this).get(CreateThreadViewModel::class.java)

        // Caps the message at 500 characters, so the counter computed in afterTextChanged stays
        // between 0 and 500.
        create_thread_message.filters = arrayOf<InputFilter>(InputFilter.LengthFilter( max_message ))

        create_thread_text_count.visibility = View.INVISIBLE
        create_thread_title_count.visibility = View.INVISIBLE

        create_thread_message.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The remaining count is the cap minus the current length, e.g. 120 characters
                    // typed shows 380.
                    val total = max_message - s.length
                    create_thread_text_count.text = total.toString()
                }
            }
        })

        create_thread_title.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val total = max_title - s.length
                    create_thread_title_count.text = total.toString()
                }
            }
        })

        // Each counter is visible only while its own field has focus, and hidden otherwise.
        create_thread_message.setOnFocusChangeListener { _, hasFocus ->
            create_thread_text_count.visibility = if(hasFocus) View.VISIBLE else View.INVISIBLE
        }

        create_thread_title.setOnFocusChangeListener { _, hasFocus ->
            create_thread_title_count.visibility = if(hasFocus) View.VISIBLE else View.INVISIBLE
        }

        textView55.handleUrlClicks { destinationUrl ->
            openBrowserLink(this, destinationUrl)
        }

        // Seeds the counters with the full allowance, since afterTextChanged fires only after an
        // edit.
        create_thread_text_count.text = max_message.toString()
        create_thread_title_count.text = max_title.toString()

        categoryAdapter = CategoryAdapter {
            // Runs in the activity's coroutine scope, so the category change happens off the
            // adapter's click callback.
            launch {
                Timber.i("Selected category ${it.name}")
                viewModel.changeCategory(it)
            }
        }

        val sharedViewModel = ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)
        // EventObserver delivers each selection once; after the prangko is passed to the view
        // model, the sheet is dismissed.
        sharedViewModel.stickerSelected.observe(this, EventObserver {
            viewModel.selectPrangko(it)
            stickerDialog?.dismiss()
        })

        viewModel.silentMode.observe(this, {
            create_thread_switch_silent.isChecked = it
        })

        viewModel.selectedPrangko.observe(this, {
            // A null selection falls back to the default prangko drawable; otherwise the image is
            // loaded from the URL built from the sticker id and link.
            if(it == null) Glide.with(this).load(R.drawable.ic_prangko_blue).into(create_post_prangko)
            else {
                val glideUrl = Media.downloadPrangko(it.stickerId, it.link)
                Glide.with(this).load(glideUrl).into(create_post_prangko)
            }

        })

        create_thread_category.layoutManager = createLinearLayoutManagerHorizontal(this, false)
        create_thread_category.adapter = categoryAdapter
        create_thread_help.setOnClickListener {
            openBrowserLink(this, "https://info.forum.example/help_thread.html")
        }

        bindView()
        bindParams()

        // Loading starts only after every observer above is registered.
        viewModel.load()

        // The flag is cleared right after the dialog is shown, so it appears only on the first
        // visit.
        if(sharedPreferences.firstThread){
            showFirstCreateDialog(this)
            sharedPreferences.firstThread = false
        }
    }

    override fun onBackPressed() {
        // Only the message field is checked, so a screen with just a title closes without asking.
        if(create_thread_message.text.isNotBlank()) showDialog {  super.onBackPressed() }
        else super.onBackPressed()
    }

    private fun bindView(){
        launch {
            // Each corbind clicks call suspends while it collects clicks, so each needs its own
            // launch for all three listeners to stay active together.
            create_thread_layout_prangko.clicks { viewModel.openPrangko() }
        }

        launch {
            create_thread_button_close.clicks { withContext(Dispatchers.Main) { finish() } }
        }

        launch {
            create_thread_send.clicks {
                val title = create_thread_title.text.trim().toString()
                val message = create_thread_message.text.trim().toString()

                // Both lengths are measured after trimming. Only one snackbar is shown, and the
                // title check wins: a 5-character title with a 100-character message reports only
                // the title.
                if(title.length < 10 || message.length < 250){
                    if(title.length < 10) {
                        val snackbar = Snackbar.make(create_thread_root, "Minimum 10 Char. for Title Field, please try again.", Snackbar.LENGTH_SHORT)
                        snackbar.show()
                    }
                    else{
                        val snackbar = Snackbar.make(create_thread_root, "Minimum 250 Char. for Message Field, please try again.", Snackbar.LENGTH_SHORT)
                        snackbar.show()
                    }
                }
                else{
                    // The switch is read at send time, so it reflects any change the user made
                    // after silentMode last updated it.
                    val silent = create_thread_switch_silent.isChecked
                    viewModel.send(title, silent, message)
                }

            }
        }
    }

    private fun bindParams(){
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is CreateThreadState.Close -> {
                    val intent = Intent()
                    // The caller receives the created item under the "result" key.
                    intent.putExtra("result", it.item)
                    // Setting the result before finish ensures the caller receives RESULT_OK
                    // together with the item.
                    setResult(RESULT_OK, intent)
                    finish()
                }

                is CreateThreadState.ErrorSnackBar -> showErrorSnackBar(it.message)
                is CreateThreadState.ShowLoadingSnackBar -> showLoading()
                is CreateThreadState.ShowPrangkoDialog -> showPrangkoDialog(it.list)
                is CreateThreadState.ShowStickerDialog -> {}
                // This state carries no message, so the offline snackbar is shown without custom
                // text.
                CreateThreadState.ErrorDialog -> showSnackBarOffline(create_thread_root)
            }
        })

        viewModel.categoryData.observe(this, Observer {
            // A null category list is ignored, and the adapter keeps its current items.
            it ?: return@Observer
            categoryAdapter.updateList(it)
        })

    }

    private fun showErrorSnackBar(message: String){
        showSnackBarOffline(create_thread_root, message)
    }

    private fun showLoading(){
        val snackbar = Snackbar.make(create_thread_root, "Creating thread. . .", Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    private fun showPrangkoDialog(list: List<StickerUser>){
        // Any sheet that is already open is dismissed first, so at most one prangko sheet is shown
        // at a time.
        stickerDialog?.dismiss()
        stickerDialog = null
        stickerDialog = StickerBottomSheet(list, 2)
        stickerDialog?.show(supportFragmentManager, "Prangko_Bottom_Sheet")
    }

    private fun showDialog(onCallback: () -> Unit) {
        // Closes any open sheet and earlier dialog, so the confirmation is the only dialog on
        // screen.
        stickerDialog?.dismiss()
        stickerDialog = null
        dialog?.dismiss()
        dialog = null
        dialog = MaterialDialog(this).apply {
            title(text = "Are you to delete this post?")
            message(text = "You will never continue post if you press yes")
            // The callback, here the real back navigation, runs only on Yes. Cancel just closes
            // the dialog and keeps the draft.
            positiveButton(text = "Yes") {
                it.dismiss()
                onCallback.invoke()
            }
            negativeButton(text = "Cancel") {
                it.dismiss()
            }
            show()
        }
    }
}
