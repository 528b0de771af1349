/*
 * Runs the main screen: a bottom navigation bar with five entries that swaps fragments into one
 * frame, plus ads, an update prompt, pop-up info dialogs and a rating prompt. onCreate injects
 * dependencies, picks a light or dark layout from shared preferences and builds the menu. It then
 * collects several MainViewModel flows whose values drive the chat badge, pop-ups, ban redirects
 * and whether ads are shown. The isPremium flow chooses between hiding banners and loading banner,
 * native and interstitial ads. The interstitial is shown when the Chat tab is picked and reloaded
 * after it is dismissed.
 */
package com.dalnetro.gabchat.ui.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Updater
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.browser.openGoogleChrome
import com.dalnetro.gabchat.ui.main.frag.chat.ChatFragment
import com.dalnetro.gabchat.ui.main.frag.news.NewsFragment
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.utils.BottomMenuHelper
import com.dalnetro.gabchat.utils.PopInfoDialog
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.selectorAssert
import com.dalnetro.gabchat.utils.showFreePostage
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.MailSettings
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MainActivity : BaseActivity() {
    private lateinit var viewModel: MainViewModel
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; onBackPressed
     * lets the activity close only while it is true.
     */
    private var doubleBackToExitPressedOnce = false

    companion object {
        /**
         * Intent action read in createBottomNavigationMenu to open the Chat tab at launch instead
         * of the default Timeline tab.
         */
        const val ACTION_NAVIGATE_CHAT = "com.dalnetro.gabchat.ui.main.MainActivity.Navigate.Chat"

        /**
         * These are menu item ids, not positions; getItem(index) relies on the add order instead,
         * which is Store, Lounge, Timeline, Chat, More.
         */
        private const val NEWS_ID = 1
        private const val SHOP_ID = 2
        private const val TIMELINE_ID = 3
        private const val CHAT_ID = 4
        private const val PROFILE_ID = 5
    }

    @Inject lateinit var shared: ISharedPreference
    /**
     * Holds a loaded interstitial until it is shown; it is null before a load completes, after a
     * failed load, or once the user is premium.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Evaluated on each read, so it needs shared to be injected first.
     */
    private val contentView: Int
        get() { return if (shared.nightMode) R.layout.activity_main_dark else R.layout.activity_main }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView because contentView reads the injected shared
        // preference.
        application.component().inject(this)
        setContentView(contentView)


        // Loaded here only to serve as the rating dialog's icon at the end of onCreate.
        val banner = ResourcesCompat.getDrawable(
                resources, R.drawable.ic_logo_gabut_master, null)


        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Copies each emitted block value into a static field on Application for other code to
        // read.
        viewModel.block.observe(this, {
            Application.BLOCKS = it
        })
        // Builds the menu and commits the first fragment before any flow is collected, so badge
        // updates find the Chat item already present.
        createBottomNavigationMenu()

        // Collection runs on the IO dispatcher, so every view change switches back to Main. A
        // count of 0 removes the badge; any other count is shown as text on the Chat item, so 3
        // appears as "3".
        lifecycleScope.launch (Dispatchers.IO) {
            viewModel.getBadgeCount().collect {
                if (it != 0) {
                    withContext(Dispatchers.Main) {
                        BottomMenuHelper.showBadge(this@MainActivity, findViewById<BottomNavigationView>(R.id.main_navigation), CHAT_ID, it.toString())
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        BottomMenuHelper.removeBadge(findViewById<BottomNavigationView>(R.id.main_navigation), CHAT_ID)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Value 1 shows the pop-up with false and 2 with true, and any other value is ignored.
            // Both cases also depend on the Application's isShowTheDialog flag, and a click in
            // either ends in onPopUpInfoClick.
            viewModel.showPop.collect {
                Timber.i("Show Pop with value $it")
                when (it) {
                    1 -> {
                        if ((application as Application).isShowTheDialog) {
                            val popV = PopInfoDialog(this@MainActivity)
                            popV.show(false).observe(this@MainActivity, EventObserver(this@MainActivity::onPopUpInfoClick))
                        }
                    }
                    2 -> {
                        if ((application as Application).isShowTheDialog) {
                            val popV = PopInfoDialog(this@MainActivity)
                            popV.show(true).observe(this@MainActivity, EventObserver(this@MainActivity::onPopUpInfoClick))
                        }
                    }
                    else -> {}
                }
            }
        }
        // Reads the updater JSON from Firebase Remote Config and parses it with Gson only when the
        // string is not empty.
        val updaterJson = FirebaseRemoteConfig.getInstance().getString("updater")
        if (updaterJson != "") {
            val updater = Gson().fromJson<Updater>(updaterJson, Updater::class.java)
            // The dialog appears only when the remote version_code_current is greater than 21, so
            // 22 shows it and 21 does not.
            if (updater.version_code_current > 21) {
                MaterialDialog(this).show {
                    title(text = updater.name)
                    message(text = updater.update_info + " At "+updater.update_date)
                    positiveButton(text = "Update") {
                        // Tries the Play Store app through a market URI first; if no activity
                        // handles it, the ActivityNotFoundException branch opens the web store
                        // page for the same package name.
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                }
            }
        }
        viewModel.sync()
        // The free postage notice is shown only when the launching intent carries register set to
        // true.
        if(intent.getBooleanExtra("register", false)) {
            this.showFreePostage()
        }
        lifecycleScope.launch {
            // Each emission updates isPremium. True drops any held interstitial and hides the
            // banners. False shows the banner and requests a native ad and a new interstitial, so
            // repeated false emissions repeat those requests.
            viewModel.isPremium.collect {
                isPremium = it
                if (it) {
                    mInterstitialAd = null
                    hideBannerAds()
                }else {
                    showBannerAds()
                    loadAds()
                    loadInterstitialAd()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.currentUser.collect {
                if (it != null) {
                    // Any status other than 1 opens the ban history page for the user's id in the
                    // in-app browser.
                    if (it.status != 1) {
                        openBrowserLink(this@MainActivity, "https://app.example/_internal/user-ban-history?_id=" + it.id, true)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.showBlock.collect {
                // A blank id is ignored; any other value opens the ban history page for that id.
                if (!it.isBlank()) {
                    openBrowserLink(this@MainActivity, "https://app.example/_internal/user-ban-history?_id=" + it, true)
                }
            }
        }
        // The rating prompt can appear only after at least 10 launches and 2 days. It can appear
        // again after 10 more launches with no extra wait in days. The rating threshold is set to
        // FOUR.
        AppRating.Builder(this)
            // General Settings
            .setMinimumLaunchTimes(10)
            .setMinimumDays(2)
            .setMinimumLaunchTimesToShowAgain(10)
            .setMinimumDaysToShowAgain(0)
            .setIconDrawable(banner) // shown icon
            // Text Settings
            .setConfirmButtonTextId(R.string.button_confirm)
            .setTitleTextId(R.string.title_overview)
            .setMessageTextId(R.string.text_overview)
            .setMailFeedbackMessageTextId(R.string.email_feedback)
            .setMailFeedbackButtonTextId(R.string.button_mail_feedback)
            .setFeedbackTitleTextId(R.string.title_feedback)
            .setStoreRatingTitleTextId(R.string.title_store)
            .setStoreRatingMessageTextId(R.string.message_store)
            .setRateNowButtonTextId(R.string.button_rate_now)
            .setRateLaterButtonTextId(R.string.button_rate_later)
            // Mail Settings
            .setMailSettingsForFeedbackDialog(MailSettings("info@your-app.de", "Feedback Mail", "This is an example text.\n\nYou could set some device infos here."))
            // Other Settings
            .setCustomTheme(selectorAssert(R.style.AppTheme_CustomAlertDialogDark, R.style.AppTheme_CustomAlertDialog))
            .setRatingThreshold(RatingThreshold.FOUR)
            .showIfMeetsConditions()
    }

    /**
     * Loading is asynchronous. mInterstitialAd is set only when onAdLoaded fires later and is
     * cleared on failure, so showInterstitialAd may still find it null right after this call.
     */
    private fun loadInterstitialAd() {
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d(adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Timber.d("Ad was loaded.")
                mInterstitialAd = interstitialAd
            }

        })
    }

    private fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            // Reloading on dismissal prepares an ad for the next Chat selection; mInterstitialAd
            // is replaced only when that reload's onAdLoaded fires.
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    loadInterstitialAd()
                }
            }
            mInterstitialAd!!.show(this)
        } else {
            Timber.w("InterstitialAd is not ready!")
        }
    }

    private fun showBannerAds() {
        findViewById<LinearLayout>(R.id.adView_layout).visibility = View.VISIBLE
        findViewById<com.google.android.gms.ads.AdView>(R.id.adView).visibility = View.VISIBLE
        // Skips a new request while one is already loading, so repeated non-premium emissions do
        // not stack banner requests.
        if (!findViewById<com.google.android.gms.ads.AdView>(R.id.adView).isLoading) {
            val adRequest = AdRequest.Builder().build()
            findViewById<com.google.android.gms.ads.AdView>(R.id.adView).loadAd(adRequest)
        }
    }

    /**
     * Starts as true and is overwritten by each isPremium emission collected in onCreate.
     */
    private var isPremium: Boolean = true

    /**
     * Converts the banner's width from pixels to dp for an anchored adaptive size, so 1080 px at
     * density 2.75 gives 392 dp after truncation. When the view has not been laid out yet, its
     * width reads 0 and the full screen width is used instead.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = this.resources.displayMetrics
        val density = display.density

        var adWidthPixels = findViewById<com.google.android.gms.ads.AdView>(R.id.adView).width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = display.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Only changes visibility and does not cancel a banner request already in flight.
     */
    private fun hideBannerAds() {
        findViewById<com.google.android.gms.ads.AdView>(R.id.adView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.adView_layout).visibility = View.GONE
    }

    /**
     * Setting selectedItemId runs the selection listener, which puts in ShopFragment just as a tap
     * would; nothing happens if Store is already selected.
     */
    fun moveStore() {
        findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = SHOP_ID
    }

    @SuppressLint("RestrictedApi")
    private fun createBottomNavigationMenu() {
        // ----------------------------------------------------------------------------------------
        // Create Navigation Menu
        // ----------------------------------------------------------------------------------------
        findViewById<BottomNavigationView>(R.id.main_navigation).clearAnimation()
        // Clears existing items before adding the five entries, which fixes the index order that
        // the getItem(0..4) calls below depend on.
        val subMenu = findViewById<BottomNavigationView>(R.id.main_navigation).menu
        subMenu.clear()
        subMenu.add(Menu.NONE, SHOP_ID, Menu.NONE, "Store").setIcon(if (Application.isNightMode()) R.drawable.ic_main_store else R.drawable.ic_main_store)
        subMenu.add(Menu.NONE, NEWS_ID, Menu.NONE, "Lounge").setIcon(if (Application.isNightMode()) R.drawable.ic_main_lounge else R.drawable.ic_main_lounge)
        subMenu.add(Menu.NONE, TIMELINE_ID, Menu.NONE, "Timeline").setIcon(if (Application.isNightMode()) R.drawable.ic_main_timeline_click else R.drawable.ic_main_timeline_click)
        subMenu.add(Menu.NONE, CHAT_ID, Menu.NONE, "Chat").setIcon(if (Application.isNightMode()) R.drawable.ic_main_chat else R.drawable.ic_main_chat)
        subMenu.add(Menu.NONE, PROFILE_ID, Menu.NONE, "More").setIcon(if (Application.isNightMode()) R.drawable.ic_main_more else R.drawable.ic_main_more)

        // ----------------------------------------------------------------------------------------
        // Set Listener
        // ----------------------------------------------------------------------------------------
        findViewById<BottomNavigationView>(R.id.main_navigation)
            .setOnNavigationItemSelectedListener { item: MenuItem ->
                // ----------------------------------------------------------------------------------------
                // Click to same menu
                // ----------------------------------------------------------------------------------------
                if (findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId == item.itemId)
                    // Returns false when the current tab is picked again, so no icon change and no
                    // new fragment transaction happen.
                    return@setOnNavigationItemSelectedListener (false)

                // ----------------------------------------------------------------------------------------
                // Init
                // ----------------------------------------------------------------------------------------
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(0).setIcon(if (Application.isNightMode()) R.drawable.ic_main_store else R.drawable.ic_main_store)
                // Together with the line above, resets all five icons to their plain drawables
                // before the chosen item gets its selected one.
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(1).setIcon(if (Application.isNightMode()) R.drawable.ic_main_lounge else R.drawable.ic_main_lounge)
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(2).setIcon(if (Application.isNightMode()) R.drawable.ic_main_timeline else R.drawable.ic_main_timeline)
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(3).setIcon(if (Application.isNightMode()) R.drawable.ic_main_chat else R.drawable.ic_main_chat)
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(4).setIcon(if (Application.isNightMode()) R.drawable.ic_main_more else R.drawable.ic_main_more)

                // ----------------------------------------------------------------------------------------
                // ---------------------------
                // On click menu
                // ---------------------------
                when (item.itemId) {
                    SHOP_ID -> {
                        item.setIcon(if (Application.isNightMode()) R.drawable.ic_main_store_click else R.drawable.ic_main_store_click)
                        // Each tab replaces everything in main_frame with a new fragment instance
                        // and adds nothing to the back stack, so a tab's fragment state is not
                        // kept across switches.
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_frame, ShopFragment.newInstance())
                            .commit()
                        return@setOnNavigationItemSelectedListener (true)
                    }
                    NEWS_ID -> {
                        item.setIcon(if (Application.isNightMode()) R.drawable.ic_main_lounge_click else R.drawable.ic_main_lounge_click)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_frame, NewsFragment.newInstance())
                            .commit()
                        return@setOnNavigationItemSelectedListener (true)
                    }
                    TIMELINE_ID -> {
                        item.setIcon(if (Application.isNightMode()) R.drawable.ic_main_timeline_click else R.drawable.ic_main_timeline_click)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_frame, TimelineFragment.newInstance())
                            .commit()
                        return@setOnNavigationItemSelectedListener (true)
                    }
                    CHAT_ID -> {
                        item.setIcon(if (Application.isNightMode()) R.drawable.ic_main_chat_click else R.drawable.ic_main_chat_click)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_frame, ChatFragment.newInstance())
                            .commit()
                        // Chat is the only tab that also tries to show the interstitial.
                        this.showInterstitialAd()
                        return@setOnNavigationItemSelectedListener (true)
                    }
                    PROFILE_ID -> {
                        item.setIcon(if (Application.isNightMode()) R.drawable.ic_main_more_click else R.drawable.ic_main_more_click)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_frame, ProfileFragment.newInstance())
                            .commit()
                        return@setOnNavigationItemSelectedListener (true)
                    }
                }
                // Ids outside the five cases leave the selection unchanged.
                return@setOnNavigationItemSelectedListener (false)
            }

        // ----------------------------------------------------------------------------------------
        // Init
        // ----------------------------------------------------------------------------------------

        when(intent.action) {
            // A Content extra equal to "Request" opens the chat fragment with argument 1, and
            // otherwise with 0. Index 3 is the Chat item, and it is checked directly without going
            // through the listener.
            ACTION_NAVIGATE_CHAT -> {
                val isOpenRequest = intent.getStringExtra("Content") == "Request"
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(3).isChecked = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_frame, ChatFragment.newInstance(if (isOpenRequest) 1 else 0))
                    .commit()
            }
            "SHOP_PLEASE" -> {
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(0).isChecked = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_frame, ShopFragment.newInstance())
                    .commit()
            }
            else -> {
                // Any other action, or no action at all, opens Timeline at index 2.
                findViewById<BottomNavigationView>(R.id.main_navigation).menu.getItem(2).isChecked = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.main_frame, TimelineFragment.newInstance())
                    .commit()
            }
        }
    }


    /**
     * Marks the pop-up as dismissed on the Application first. A URL that URLUtil accepts opens in
     * Chrome, and any other text switches to the Store tab.
     */
    private fun onPopUpInfoClick(url: String) {
        (application as Application).setPopUpDismiss(true)
        if (URLUtil.isValidUrl(url)) {
            openGoogleChrome(this, url)
        } else
            findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = SHOP_ID

    }

    /**
     * Each native ad delivered is handed to the view model, which onDestroy later asks to destroy
     * its ads through destroyAds.
     */
    private fun loadAds() {
        val adLoader = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd { ad: NativeAd ->
                    viewModel.addAds(ad)
                }
                .build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroyAds()
    }
    override fun onBackPressed() {
        // A second press within two seconds of the first goes on to the default back behaviour.
        // Otherwise the flag is set, a toast asks for another press, and a main-thread task clears
        // the flag after 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        this.doubleBackToExitPressedOnce = true
        Toast.makeText(applicationContext, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        Handler(Looper.getMainLooper()).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }
}
