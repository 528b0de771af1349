/*
 * Robolectric tests of the profile tab, the block list, night mode and the in-app browser. Each
 * screen is reached by launching a new MainActivity and setting its bottom navigation's selected
 * item. Texts are read from the window's view tree, confirmation dialogs are taken from
 * ShadowDialog, and premium is granted by calling the billing handler of PremiumViewModel's
 * processor by reflection.
 */
package com.dalnetro.gabchat.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.browser.BrowserActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.splash.SplashActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.dalnetro.gabchat.ui.browser.openBrowserLink
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.premium.PremiumViewModel
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.ui.block.BlockActivity
import com.dalnetro.gabchat.ui.block.BlockViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {
    /**
     * Every call launches a new MainActivity, and setting selectedItemId switches it to the given
     * item.
     */
    private fun tab(id: Int): Activity = launch(MainActivity::class.java).get().also {
        it.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = id
    }

    /**
     * Passes 5 as the navigation item id, just as tab(1) is used for the lounge.
     */
    private fun profile() = tab(5)

    /**
     * Returns the last URL the lounge WebView was asked to load, as recorded by its shadow.
     */
    private fun Activity.lounge() = shadowOf(findViewById<WebView>(R.id.news_web_view)).lastLoadedUrl

    /**
     * Substring match across every text in the window.
     */
    private fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    @Test
    fun profileShowsTheUserLinksAndSignsOut() {
        val name = newAccount()
        signUp(name)
        val p = profile()
        // Only the first 12 characters of the name are required on screen.
        waitFor("profile") { p.shows(name.take(12)) && p.shows("Free Account") && p.shows("0 users") }
        assertEquals("0", p.findViewById<TextView>(R.id.profile_coins).text)
        p.findViewById<View>(R.id.term_of_user_root).performClick()
        val link = nextStarted()
        // Class name and link extra are compared as one pair.
        assertEquals(BrowserActivity::class.java.name to "https://docs.example/page_tos.html", link.component!!.className to link.getStringExtra("link"))
        p.findViewById<View>(R.id.silent_root).performClick()
        // A free account gets a toast instead of the silent setting.
        waitFor("premium only") { ShadowToast.getTextOfLatestToast() == "Fitur ini hanya tersedia untuk user Premium." }
        // The night switch stays hidden until the user is premium.
        assertEquals(View.GONE, p.findViewById<View>(R.id.night_options_switch).visibility)
        p.findViewById<View>(R.id.logout_root).performClick()
        waitFor("sign-out question") { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val splash = nextStarted()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // The splash intent must clear the task, and the stored mongo id must be empty.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && SharedPreference(app).loadMongoId().isEmpty())
    }

    @Test
    fun blockListShowsTheBlockedUserAndUnblocksOnTheServer() {
        val other = newAccount()
        val otherId = signUp(other)
        // The third account's token is saved before me signs up and replaces it.
        val third = signUp()
        val thirdToken = SharedPreference(app).loadToken()
        val me = signUp()
        // BlockActivity is launched here only as the owner of the view model whose repository
        // makes the block.
        val vm = ViewModelProvider(launch(BlockActivity::class.java).get())[BlockViewModel::class.java]
        // me blocks the other account.
        runBlocking { vm.accountRepository.blockUser(otherId, newAccount("uid")) }
        // The third account blocks me directly on the server.
        call(third, thirdToken, "/account/blockUser", """{"target_user_id":"$me","uid":"${newAccount("uid")}"}""")
        // The profile count is expected to be 1, so the third account's block of me is not
        // counted.
        profile().let { p -> waitFor("the blocks this user made counted") { p.shows("1 users") } }
        val list = launch(BlockActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.block_rv)
        // The list must name the blocked account and hold exactly one row.
        waitFor("blocked user listed") { list.shows(other.take(12)) && rv.adapter!!.itemCount == 1 }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_block_unblock).performClick()
        waitFor("unblocked") { rv.adapter!!.itemCount == 0 }
        // After syncing, me's block list holds no entry whose user is me.
        assertTrue(runBlocking { vm.accountRepository.syncBlock(); vm.accountRepository.loadBlock(me) }.none { it.user == me })
    }

    @Test
    fun aPremiumUserSwitchesToNightModeAndTheLoungeTurnsDark() {
        signUp()
        val light = tab(1)
        // Before premium, the lounge loads its light page.
        waitFor("light lounge") { light.lounge() == "https://front.newsportal.example/" }
        val premium = launch(PremiumActivity::class.java).get()
        val billing = ViewModelProvider(premium)[PremiumViewModel::class.java].billingProcessor
        val paid = PurchaseData().apply { orderId = newAccount("order"); packageName = app.packageName; productId = "com.dalnetro.gabchat.1bulan"
            developerPayload = ""; purchaseToken = newAccount("token"); purchaseState = PurchaseState.PurchasedSuccessfully }
        (BillingProcessor::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(billing) as BillingProcessor.IBillingHandler)
            .onProductPurchased(paid.productId, PurchaseInfo(paid))
        val p = profile()
        waitFor("premium profile") { p.shows("Premium Account") && p.findViewById<View>(R.id.night_options_switch).visibility == View.VISIBLE }
        // Tapping the switch asks whether to restart the app.
        p.findViewById<View>(R.id.night_options_switch).performClick()
        waitFor("restart question") { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming finishes the activity and stores night mode.
        assertTrue(p.isFinishing && SharedPreference(app).nightMode)
        val dark = tab(1)
        // A newly launched MainActivity's lounge loads the dark page.
        waitFor("dark lounge") { dark.lounge() == "https://darkfront.newsportal.example/" }
    }

    @Test
    fun theBrowserOpensALinkWithOrWithoutItsUpButton() {
        signUp()
        val p = profile()
        // With top set, the browser has no up button, so the DISPLAY_HOME_AS_UP bit stays clear.
        openBrowserLink(p, "https://docs.example/page_tos.html", top = true)
        val top = follow<Activity>(nextStarted()).get() as BrowserActivity
        assertEquals("https://docs.example/page_tos.html", shadowOf(top.findViewById<WebView>(R.id.browser)).lastLoadedUrl)
        assertEquals(0, top.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        openBrowserLink(p, "https://docs.example/page_tos.html")
        // Without top, the same link opens with the up button shown.
        val up = follow<Activity>(nextStarted()).get() as BrowserActivity
        assertTrue(up.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }
}
