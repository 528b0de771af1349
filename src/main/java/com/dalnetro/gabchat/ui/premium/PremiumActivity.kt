/*
 * Shows a premium purchase screen with two plan cards, a purchase button and a loading dialog.
 * Tapping a card stores its plan number in selectedPrice and restyles both cards. The purchase
 * button first asks the view model whether the user is already premium, then shows the loading
 * dialog and starts a billing purchase with the product id for the chosen plan. The billing result
 * comes back through onActivityResult into viewModel.handleResult. The view model then posts
 * PremiumState events, and the observer set up in onCreate closes the loading dialog and shows a
 * dialog or a snackbar for each outcome.
 */
package com.dalnetro.gabchat.ui.premium

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.utils.handleUrlClicks
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showPurchasePremiumDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PremiumActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any click listener can use it; onActivityResult and onDestroy
     * also rely on that assignment having happened.
     */
    lateinit var viewModel: PremiumViewModel

    @Inject
    lateinit var shared: ISharedPreference

    // 1 = one-month plan, 2 = three-month plan
    private var selectedPrice: Int = 1

    /**
     * Holds the loading dialog that is on screen, or null when none is shown; showLoading sets it
     * and hideLoading clears it.
     */
    private var mDialog: MaterialDialog? = null

    /**
     * The getter runs on every read, so it depends on shared being injected first; nightMode picks
     * the dark or the light layout.
     */
    private val contentView
        @LayoutRes get() = if (shared.nightMode) R.layout.activity_premium_dark else R.layout.activity_premium

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setContentView, because contentView reads the injected shared
        // preference.
        application?.component()?.inject(this)
        setContentView(contentView)
        setSupportActionBar(findViewById<Toolbar>(R.id.premium_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Fills the plan texts before the cards are styled, so the left card starts highlighted as
        // the default one-month plan, matching selectedPrice = 1.
        initialize()
        val view1 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_left)
        view1.selected()
        val view2 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_right)
        view2.unselected()

        // The dialog stays up until the first state arrives; every branch of the observer below
        // calls hideLoading.
        showLoading()

        viewModel = ViewModelProvider(this).get(PremiumViewModel::class.java)
        // Error and CancelPurchase both show an indefinite snackbar whose Close action finishes
        // the activity, while SuccessPurchase opens the premium dialog instead.
        viewModel.state.observe(this, EventObserver { state ->
            when (state) {
                is PremiumState.Error -> {
                    hideLoading()
                    Snackbar
                            .make(findViewById<ConstraintLayout>(R.id.premium_root), state.message.toString(), Snackbar.LENGTH_INDEFINITE)
                            .setAction("Close") { finish() }
                            .show()
                }
                is PremiumState.ReadyPurchase -> {
                    hideLoading()
                }
                is PremiumState.SuccessPurchase -> {
                    hideLoading()
                    showPurchasePremiumDialog()
                }
                is PremiumState.CancelPurchase -> {
                    hideLoading()
                    Snackbar
                            .make(findViewById<ConstraintLayout>(R.id.premium_root), "Payment Cancelled", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Close") { finish() }
                            .show()
                }
            }
        })

        // Each card click sets the plan number and then highlights the tapped card and dims the
        // other one, so exactly one card looks selected.
        findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_left).setOnClickListener {
            selectedPrice = 1
            val view: View = findViewById<View>(R.id.premium_content).findViewById(R.id.premium_plan_left)
            view.selected()
            val view3 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_right)
            view3.unselected()
        }

        findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_right).setOnClickListener {
            selectedPrice = 2
            val view: View = findViewById<View>(R.id.premium_content).findViewById(R.id.premium_plan_right)
            view.selected()
            val view3 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_left)
            view3.unselected()
        }
        findViewById<Button>(R.id.premium_purchase).setOnClickListener {
            // selectedPrice 1 maps to the one-month product id and 2 to the three-month one; the
            // two branches differ only in that id.
            when (selectedPrice) {
                1 -> {
                    lifecycleScope.launch {
                        // The check runs inside a lifecycleScope coroutine, so it is cancelled
                        // with the activity, and an already-premium user gets a short snackbar
                        // with no purchase started.
                        if (viewModel.isPremium()) {
                            Snackbar
                                    .make(findViewById<ConstraintLayout>(R.id.premium_root), "Kamu sudah dalam Premium, tidak perlu untuk beli lagi.", Snackbar.LENGTH_SHORT)
                                    .show()
                            return@launch
                        }

                        // The loading dialog goes up on the main thread before the purchase flow
                        // starts; the observer hides it again when the outcome arrives.
                        withContext(Dispatchers.Main) { showLoading() }
                        viewModel.billingProcessor.purchase(this@PremiumActivity, "com.dalnetro.gabchat.1bulan")
                    }
                }
                2 -> {
                    lifecycleScope.launch {
                        if (viewModel.isPremium()) {
                            Snackbar
                                    .make(findViewById<ConstraintLayout>(R.id.premium_root), "Kamu sudah dalam Premium, tidak perlu untuk beli lagi.", Snackbar.LENGTH_SHORT)
                                    .show()
                            return@launch
                        }

                        withContext(Dispatchers.Main) { showLoading() }
                        viewModel.billingProcessor.purchase(this@PremiumActivity, "com.dalnetro.gabchat.3bulan")
                    }
                }
                else -> {
                    Snackbar
                            .make(findViewById<ConstraintLayout>(R.id.premium_root), "Can't find any premium", Snackbar.LENGTH_SHORT)
                            .show()
                }
            }
        }
        // Links inside this text view open in the in-app browser helper.
        findViewById<View>(R.id.premium_content).findViewById<TextView>(R.id.textView40)
                .handleUrlClicks { openBrowserLink(url = it!!) }
    }

    /**
     * Inflates the help menu that matches the current theme.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // dark holds the dark help menu and normal holds the light one.
        val menuResId = selectorAssert(
                dark = R.menu.help_menu_dark,
                normal = R.menu.help_menu
        )

        menuInflater.inflate(menuResId, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.menu_help -> {
                openBrowserLink(url = "https://info.app.example/help_premium.html")
                true
            }
            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Purchase results delivered to this activity are forwarded to the view model, which turns
     * them into PremiumState events.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleResult(requestCode, resultCode, data!!)
    }

    /**
     * Inside this extension function, unqualified findViewById resolves on the receiver card, not
     * on the activity, so it finds the children of that one plan card.
     */
    private fun View.selected() {
        val colorPlan = Color.parseColor("#5A52A4")

        val totalMonth = findViewById<TextView>(R.id.total_month)
        val totalMonthText = findViewById<TextView>(R.id.total_month_text)
        val totalPrice = findViewById<TextView>(R.id.total_price)
        val totalIcon = findViewById<ImageView>(R.id.total_icon)

        totalMonth.setTextColor(colorPlan)
        totalMonthText.setTextColor(colorPlan)
        totalPrice.setTextColor(colorPlan)

        // Shows the check icon in the selected card; the request is tied to the activity's
        // lifecycle.
        Glide
                .with(this@PremiumActivity)
                .load(R.drawable.ic_check_cirlce)
                .into(
                        totalIcon
                )

        this.setBackgroundResource(R.drawable.style_view_premium_plan_selector_active)
    }

    /**
     * Reverses selected() on the given card: it resets the text colors, clears the icon and sets
     * the inactive background.
     */
    private fun View.unselected() {
        val colorPlan = Color.parseColor("#4d4d4d")

        val totalMonth = findViewById<TextView>(R.id.total_month)
        val totalPrice = findViewById<TextView>(R.id.total_price)
        val totalMonthText = findViewById<TextView>(R.id.total_month_text)
        val totalIcon = findViewById<ImageView>(R.id.total_icon)

        totalMonth.setTextColor(colorPlan)
        totalPrice.setTextColor(colorPlan)
        totalMonthText.setTextColor(colorPlan)

        // Clearing cancels any pending load and removes the check icon from the dimmed card.
        Glide
                .with(this@PremiumActivity)
                .clear(totalIcon)

        this.setBackgroundResource(R.drawable.style_view_premium_plan_selector_inactive)

    }

    /**
     * The prices shown here are fixed strings in the layout code, not values read from the billing
     * service.
     */
    private fun initialize() {
        val view1 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_left)
        with(view1) {
            findViewById<TextView>(R.id.total_month).text = StringBuilder("1")
            findViewById<TextView>(R.id.total_price).text = StringBuilder("10.000")
            findViewById<TextView>(R.id.total_fake_price).text = StringBuilder("20.000")
            // OR-ing the flag keeps the text view's existing paint flags and adds only the
            // strike-through to the higher price.
            findViewById<TextView>(R.id.total_fake_price).paintFlags =
                    findViewById<TextView>(R.id.total_fake_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val view2 = findViewById<View>(R.id.premium_content).findViewById<View>(R.id.premium_plan_right)
        with(view2) {
            findViewById<TextView>(R.id.total_month).text = StringBuilder("3")
            findViewById<TextView>(R.id.total_price).text = StringBuilder("28.000")
            findViewById<TextView>(R.id.total_fake_price).text = StringBuilder("30.000")
            findViewById<TextView>(R.id.total_fake_price).paintFlags =
                    findViewById<TextView>(R.id.total_fake_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val previewView = findViewById<View>(R.id.premium_content)
        // Inside run, this is the content view, so Glide binds each load to that view, and each
        // preview is found by its own container id before its idmp_image child is looked up.
        previewView.run {
            Glide
                    .with(this)
                    .load(R.raw.dark_preview_home)
                    .into(this.findViewById<View>(R.id.preview_home).findViewById<ImageView>(R.id.idmp_image))

            Glide
                    .with(this)
                    .load(R.raw.dark_preview_chat)
                    .into(this.findViewById<View>(R.id.preview_chat).findViewById<ImageView>(R.id.idmp_image))

            Glide
                    .with(this)
                    .load(R.raw.dark_preview_profil)
                    .into(this.findViewById<View>(R.id.preview_profile).findViewById<ImageView>(R.id.idmp_image))

            Glide
                    .with(this)
                    .load(R.raw.dark_preview_shop)
                    .into(this.findViewById<View>(R.id.preview_shop).findViewById<ImageView>(R.id.idmp_image))
        }

    }

    /**
     * Lets the view model release its billing resources when the screen goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }

    /**
     * The dialog cannot be dismissed by the user, so only hideLoading closes it, and each call
     * stores the new dialog in mDialog.
     */
    fun showLoading() {
        mDialog = MaterialDialog(this)
                .title(text = "Tunggu sebentar...")
                .cancelOnTouchOutside(false)
                .cancelable(false)
        mDialog?.show()
    }

    /**
     * Does nothing when no dialog is showing, and clears the reference so a later call starts
     * fresh.
     */
    private fun hideLoading() {
        mDialog?.dismiss()
        mDialog = null
    }
}
