/*
 * Shows the details screen for one shop item, either a sticker or a prangko, depending on the
 * subclass's isSticker answer. In onCreate the subclass injects its dependencies, and the
 * night-mode preference picks the layout. The item id comes from the STICKER_ITEM extra and is
 * passed to the view model. LiveData observers then fill the main details, a three-column preview
 * grid and a horizontal new-release row. A one-shot state stream opens and closes a blocking
 * purchase dialog. Click listeners run as coroutines in lifecycleScope, so they stop when the
 * activity is destroyed.
 */
package com.dalnetro.gabchat.ui.shopdetails

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.adapter.StickerImageAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseActivity
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.createLinearLayoutManagerHorizontal
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showPurchaseCoinsItems

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.ldralighieri.corbind.view.clicks

abstract class ShopDetailsActivity<T : ShopDetailsViewModel> : BaseActivity {
    protected lateinit var sDetailsToolbar: Toolbar
    private lateinit var sDetailsRoot: ConstraintLayout
    protected lateinit var sDetailsPreviewItem: ImageView
    protected lateinit var sDetailsLayoutPreview: LinearLayout

    @Inject
    lateinit var shared: ISharedPreference

    private lateinit var viewModel: T
    private lateinit var adapter: StickerImageAdapter
    private lateinit var adapterNewRelease: StickerAdapter

    private lateinit var clazz: Class<T>
    private var materialDialog: MaterialDialog? = null

    constructor() : super()
    /**
     * clazz is only set by this constructor, and onCreate reads it to build the view model, so
     * subclasses must call this constructor rather than the no-argument one.
     */
    constructor(clazz: Class<T>) : super() {
        this.clazz = clazz
    }

    protected fun setOnTitle(title: String) {
        sDetailsToolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because contentView reads the injected shared preference to
        // choose a layout.
        onInject()
        setContentView(contentView)

        sDetailsToolbar = findViewById(R.id.s_details_toolbar)
        sDetailsRoot = findViewById(R.id.s_details_root)
        sDetailsPreviewItem = findViewById(R.id.s_details_preview_item)
        sDetailsLayoutPreview = findViewById(R.id.s_details_layout_preview)
        val sDetailsPreviewRV: RecyclerView = findViewById(R.id.s_details_preview_rv)
        val sDetailsNewRelease: RecyclerView = findViewById(R.id.s_details_new_release)
        val sDetailsSeeNew: Button = findViewById(R.id.s_details_see_new)
        val sDetailsPurchase: LinearLayout = findViewById(R.id.s_details_purchase)

        setSupportActionBar(sDetailsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // ViewModelProvider keeps one instance of clazz per activity, and that instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[clazz]

        // If the activity is started without a STICKER_ITEM string extra, this throws during
        // creation.
        val idSticker = intent.getStringExtra(STICKER_ITEM) ?: throw Exception("Sticker id null")
        viewModel.bindData(idSticker)

        // Both adapters send item events back to the subclass through the two abstract click
        // overloads.
        adapter = StickerImageAdapter(this::click, isSticker())
        sDetailsPreviewRV.layoutManager = GridLayoutManager(this, 3)
        sDetailsPreviewRV.adapter = adapter

        adapterNewRelease = StickerAdapter(this::click, isSticker())
        sDetailsNewRelease.layoutManager = createLinearLayoutManagerHorizontal()
        sDetailsNewRelease.adapter = adapterNewRelease

        viewModel.dataSticker.observe(this, ::bindSticker)
        viewModel.dataPreview.observe(this) {
            adapter.updateList(it)
        }

        viewModel.newRelease.observe(this) {
            // The new-release row shows the list in the reverse of the order the view model emits
            // it.
            adapterNewRelease.updateList(it.reversed())
        }

        // ShowPurchaseLoading stores its dialog in materialDialog so that ShowPurchaseDone or
        // Error can dismiss it. If no dialog was shown, the safe call skips the dismiss.
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is ShopDetailsState.ShowPurchaseLoading -> {
                    materialDialog = MaterialDialog(this).show {
                        title(text = "Purchase item. . .")
                        message(text = "Please wait need take some time!")
                        // Both flags stop the user from closing the dialog while a purchase is
                        // still running.
                        cancelOnTouchOutside(false)
                        cancelable(false)
                    }
                }

                is ShopDetailsState.ShowPurchaseDone -> {
                    materialDialog?.dismiss()
                    showPurchaseCoinsItems()
                }

                is ShopDetailsState.Error -> {
                    materialDialog?.dismiss()
                    Snackbar.make(sDetailsRoot, it.message, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Each launch gets its own coroutine, so the data load and the three click listeners run
        // independently and are all cancelled with lifecycleScope.
        lifecycleScope.launch { viewModel.loadData() }
        lifecycleScope.launch {
            sDetailsSeeNew.clicks {
                if (isSticker()) {
                    val intent =
                        Intent(this@ShopDetailsActivity, StickerListNewReleaseActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent =
                        Intent(this@ShopDetailsActivity, PrangkoListNewReleaseActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        lifecycleScope.launch {
            // Tapping the enlarged preview hides it and resets the preview adapter's click state,
            // so the next tap on a grid item can open it again.
            sDetailsLayoutPreview.clicks {
                adapter.resetClick()
                sDetailsLayoutPreview.visibility = View.GONE
            }
        }

        lifecycleScope.launch {
            sDetailsPurchase.clicks {
                viewModel.purchaseItems()
            }
        }

    }

    /**
     * This is read only once, in onCreate, so a change to nightMode takes effect when the activity
     * is next created.
     */
    private val contentView: Int
        get() {
            return if (shared.nightMode) R.layout.activity_shop_details_dark else R.layout.activity_shop_details
        }

    /**
     * This runs on every emission of dataSticker and looks the views up again each time.
     */
    private fun bindSticker(item: StickerDetails) {
        val sDetailsTitle = findViewById<TextView>(R.id.s_details_title)
        val sDetailsDesc = findViewById<TextView>(R.id.s_details_desc)
        val sDetailsAuthor = findViewById<TextView>(R.id.s_details_author)
        val sDetailsPreviewEmail = findViewById<TextView>(R.id.s_details_preview_email)
        val sDetailsPurchaseDiscount = findViewById<LinearLayout>(R.id.s_details_purchase_discount)
        // The purchase and discount layouts both hold a view with the id price_prangko, so each
        // lookup is scoped to its parent layout.
        val sDetailsPrice = findViewById<LinearLayout>(R.id.s_details_purchase)
            .findViewById<TextView>(R.id.price_prangko)
        val sDetailsMainSticker = findViewById<ImageView>(R.id.s_details_main_sticker)

        // The main image URL builder is picked by item type; both builders take the item id and
        // its preview.
        val preview = if (isSticker()) Media.downloadSticker(
            item.id,
            item.preview
        ) else Media.downloadPrangko(item.id, item.preview)
        Glide.with(this).load(preview).into(sDetailsMainSticker)

        sDetailsTitle.text = item.name
        sDetailsDesc.text = item.description
        sDetailsAuthor.text = item.authorName
        sDetailsPrice.text = item.price.toString()
        sDetailsPreviewEmail.text = item.authorEmail

        // Show the original price struck through when the item is discounted
        if (item.fakePrice != item.price && item.fakePrice != 0) {
            // For example, with price 50 and fakePrice 80, the discount block shows 80 struck
            // through next to the 50 price. With fakePrice 0 or 50, the block is hidden.
            sDetailsPurchaseDiscount.visibility = View.VISIBLE
            val txt = sDetailsPurchaseDiscount.findViewById<TextView>(R.id.price_prangko)
            txt.text = item.fakePrice.toString()
            // Using or adds the strike-through and keeps any paint flags the view already has.
            txt.paintFlags = txt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            sDetailsPurchaseDiscount.visibility = View.GONE
        }
    }

    /**
     * The activity is closed through onBackPressed before the default up handling runs.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return super.onNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the up arrow enabled on the action bar in onCreate. Returning true
            // marks the event as handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    abstract fun onInject(): Unit
    abstract fun click(event: StickerAdapter.Click): Unit
    abstract fun click(item: ItemSticker): Unit
    /**
     * True shows stickers and their new-release list; false shows prangko.
     */
    abstract fun isSticker(): Boolean

    companion object {
        /**
         * This is the intent extra key callers must set to the item id.
         */
        const val STICKER_ITEM = "STICKER_ITEM"
    }
}
