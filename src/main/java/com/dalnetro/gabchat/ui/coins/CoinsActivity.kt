/*
 * Shows the coin purchase offers in a ViewPager and reflects purchase progress from
 * CoinsViewModel. The view model emits CoinsState events, which this activity observes.
 * ShowLoading opens a blocking dialog, Error shows a snackbar, and every other state only closes
 * the dialog. Activity results are forwarded to viewModel.handleResult, and viewModel.destroy is
 * called when the activity is destroyed. The layout theme comes from the injected preference,
 * while the menu theme comes from Application.isNightMode().
 */
package com.dalnetro.gabchat.ui.coins

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CoinsShopAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.coins.items.CoinsShop
import com.dalnetro.gabchat.utils.dpToPx
import com.dalnetro.gabchat.utils.handleUrlClicks
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.showPurchaseCoinsItems
import javax.inject.Inject
import kotlinx.coroutines.launch

class CoinsActivity : BaseActivity() {

    /**
     * Filled by inject() in onCreate and read by getContentView, so injection must come before
     * setContentView.
     */
    @Inject lateinit var shared: ISharedPreference

    private lateinit var viewModel: CoinsViewModel
    /**
     * The loading dialog currently on screen, or null when none is shown.
     */
    private var mDialog: MaterialDialog? = null

    @LayoutRes
    private fun getContentView(): Int {
        return if (shared.nightMode) R.layout.activity_coins_dark else R.layout.activity_coins
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.component().inject(this)
        setContentView(getContentView())
        setSupportActionBar(findViewById<Toolbar>(R.id.coins_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        viewModel = ViewModelProvider(this).get(CoinsViewModel::class.java)

        // Each branch except ShowLoading calls hideLoading first, so the dialog never stays up
        // once a result or error arrives.
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is CoinsState.Error -> {
                    hideLoading()
                    // The snackbar is shown on the coins root view with the message from the
                    // error, which may be null.
                    showSnackBarOffline(findViewById<ConstraintLayout>(R.id.coins_root), it.message)
                }
                is CoinsState.ReadyPurchase -> {
                    hideLoading()
                }
                is CoinsState.SuccessPurchase -> {
                    hideLoading()
                    // The dialog is closed before showPurchaseCoinsItems runs.
                    showPurchaseCoinsItems()
                }
                is CoinsState.CancelPurchase -> {
                    hideLoading()
                }
                is CoinsState.ShowLoading -> {
                    showLoading()
                }
            }
        })

        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // Three fixed offers, each carrying two numbers and a product id string, are handed to
            // the pager adapter.
            val list = listOf(
                CoinsShop(100, 10000, "com.dalnetro.gabchat.100koin"),
                CoinsShop(200, 20000, "com.dalnetro.gabchat.200koin"),
                CoinsShop(300, 25000, "com.dalnetro.gabchat.300koin")
            )

            val adapter = CoinsShopAdapter(supportFragmentManager, list)
            findViewById<ViewPager>(R.id.coins_vp).adapter = adapter
            // The page margin is 10 dp, converted to pixels for this activity's display.
            findViewById<ViewPager>(R.id.coins_vp).pageMargin = dpToPx(10, this@CoinsActivity)
        }

        // Links tapped in the terms text are opened through openBrowserLink.
        findViewById<TextView>(R.id.coins_tos).handleUrlClicks {
            openBrowserLink(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, and handleResult decides what to do
        // with it.
        viewModel.handleResult(requestCode, resultCode, data!!)
    }

    private fun showLoading() {
        mDialog = MaterialDialog(this)
            .title(text = "Please Wait")
            .apply {
                // The dialog can't be closed by back or by tapping outside it, so only hideLoading
                // removes it.
                cancelable(false)
                cancelOnTouchOutside(false)
            }
            .let {
                it.show()
                it
            }
    }

    private fun hideLoading() {
        // If no dialog is showing, the safe call does nothing.
        mDialog?.dismiss()
        mDialog = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(if (Application.isNightMode()) R.menu.help_menu_dark else R.menu.help_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and help return true to consume the tap, and any other item goes to super.
        return when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_help -> {
                // The help item passes a fixed help page address to openBrowserLink.
                openBrowserLink("https://info.help-site.example/help_coin.html")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work after the activity itself has been torn down.
        viewModel.destroy()
    }
}
