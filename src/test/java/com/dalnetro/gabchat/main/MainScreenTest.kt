package com.dalnetro.gabchat.main

import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.browser.BrowserActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.chat.ChatFragment
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainScreenTest : AppTest() {
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.main_frame)?.javaClass

    @Test
    fun navigationWelcomeDialogShopIntentAndDoubleBack() {
        signUp()
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("register", true)).get()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(R.id.button_close).performClick()
        assertEquals(TimelineFragment::class.java, main.shown())
        val nav = main.findViewById<BottomNavigationView>(R.id.main_navigation)
        nav.findViewById<View>(2).performClick(); waitFor { true }
        assertEquals(ShopFragment::class.java, main.shown())
        nav.findViewById<View>(4).performClick(); waitFor { true }
        assertEquals(ChatFragment::class.java, main.shown())
        nav.findViewById<View>(5).performClick(); waitFor { true }
        assertEquals(ProfileFragment::class.java, main.shown())

        main.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)

        val shop = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction("SHOP_PLEASE")).get()
        assertEquals(ShopFragment::class.java, shop.shown())

        val chat = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(MainActivity.ACTION_NAVIGATE_CHAT).putExtra("Content", "Request")).get()
        assertEquals(ChatFragment::class.java, chat.shown())
        waitFor { true }
        assertEquals(1, chat.findViewById<TabLayout>(R.id.chat_tab_layout).selectedTabPosition)
    }

    /** Waits for the ban history page of [id] to be opened. */
    private fun banHistoryOpensFor(id: String) = waitFor("ban history of $id") {
        shadowOf(app).nextStartedActivity?.let { it.component?.className == BrowserActivity::class.java.name && it.getStringExtra("link")!!.endsWith("_id=$id") } == true
    }

    @Test
    fun aRefusedSyncOrABannedUserOpensTheBanHistory() {
        val prefs = SharedPreference(app)
        val refused = signUp()
        prefs.saveToken("no-longer-valid") // the server answers 401
        launch(MainActivity::class.java)
        banHistoryOpensFor(refused)

        val account = newAccount("banned")
        val target = signUp(account)
        val session = listOf(prefs.loadFirebaseId(), prefs.loadToken())
        reportedByThree(target)
        prefs.saveFirebaseId(session[0]); prefs.saveMongoId(target); prefs.saveToken(session[1])
        launch(MainActivity::class.java)
        banHistoryOpensFor(target) // the synced user has status 2
    }

    @Test
    fun theRatingPromptNeedsTenLaunchesAndTwoDays() {
        signUp()
        fun prompted() = ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty().contains("Do you enjoy the app?")
        repeat(10) { launch(MainActivity::class.java) }
        assertFalse(prompted())
        val since = app.getSharedPreferences("app_rating", 0).getLong("since", 0)
        app.getSharedPreferences("app_rating", 0).edit().putLong("since", since - Duration.ofDays(2).toMillis()).commit() // two days on
        launch(MainActivity::class.java)
        assertTrue(prompted())
    }
}
