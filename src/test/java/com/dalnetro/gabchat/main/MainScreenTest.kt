/*
 * Covers MainActivity's own behaviour: switching fragments by the bottom bar and by launch
 * intents, the exit confirmation on back, and sending a refused or banned user to the ban history
 * page. It also covers the rating, remote pop-up and update prompts. shown reports which fragment
 * fills main_frame, and each test judges the screen by that, by dialogs and by the intents it
 * starts. Time rules are tested by moving stored timestamps back instead of waiting.
 */
package com.dalnetro.gabchat.main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.browser.BrowserActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.MainViewModel
import com.dalnetro.gabchat.ui.main.frag.chat.ChatFragment
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainScreenTest : AppTest() {
    /**
     * Null when main_frame holds no fragment.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.main_frame)?.javaClass

    @Test
    fun navigationWelcomeDialogShopIntentAndDoubleBack() {
        signUp()
        // The "register" extra makes the screen show its welcome dialog, which is closed before
        // the bottom bar is used.
        val main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("register", true)).get()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView().findViewById<View>(R.id.button_close).performClick()
        assertEquals(TimelineFragment::class.java, main.shown())
        val nav = main.findViewById<BottomNavigationView>(R.id.main_navigation)
        // The bottom bar's items are found by the ids 2, 4 and 5; the waitFor whose condition is
        // already true serves as a pause before each check.
        nav.findViewById<View>(2).performClick(); waitFor { true }
        assertEquals(ShopFragment::class.java, main.shown())
        nav.findViewById<View>(4).performClick(); waitFor { true }
        assertEquals(ChatFragment::class.java, main.shown())
        nav.findViewById<View>(5).performClick(); waitFor { true }
        assertEquals(ProfileFragment::class.java, main.shown())

        // The first back only warns with a toast; a second back finishes the activity.
        main.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)

        // A new launch with the shop action opens on the shop instead of the timeline.
        val shop = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction("SHOP_PLEASE")).get()
        assertEquals(ShopFragment::class.java, shop.shown())

        val chat = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(MainActivity.ACTION_NAVIGATE_CHAT).putExtra("Content", "Request")).get()
        assertEquals(ChatFragment::class.java, chat.shown())
        waitFor { true }
        // The "Request" content selects the chat screen's second tab, index 1.
        assertEquals(1, chat.findViewById<TabLayout>(R.id.chat_tab_layout).selectedTabPosition)
    }

    /** Waits for the ban history page of [id] to be opened. */
    private fun banHistoryOpensFor(id: String) = waitFor("ban history of $id") {
        // nextStartedActivity takes each intent off the queue as it reads it, so intents other
        // than the browser's are passed over between polls; the link must end with "_id=" followed
        // by the user's id.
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
        // The target's session is copied before reportedByThree and written back after it,
        // together with the target's id, so the next launch runs as the reported user.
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
        // Ten launches alone don't bring the prompt; time must pass as well.
        repeat(10) { launch(MainActivity::class.java) }
        assertFalse(prompted())
        val since = app.getSharedPreferences("app_rating", 0).getLong("since", 0)
        // The stored start is moved back by 2 days, 172,800,000 ms, so the eleventh launch meets
        // both conditions.
        app.getSharedPreferences("app_rating", 0).edit().putLong("since", since - Duration.ofDays(2).toMillis()).commit() // two days on
        launch(MainActivity::class.java)
        assertTrue(prompted())
    }

    /**
     * The pop-up is told apart from other dialogs by its pop_image view, and only one still
     * showing counts.
     */
    private fun popUp() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.pop_image) != null } as MaterialDialog?

    @Test
    @LazyApplication(LazyLoad.ON)
    fun theRemotePopUpShowsOnceADayAndItsClickOpensTheStore() {
        // The remote values are set up before signUp and the launch, so the screen reads them when
        // it starts.
        startWithRemoteConfig()
        signUp()
        val main = launch(MainActivity::class.java).get()
        waitFor("the pop-up") { popUp() != null }
        popUp()!!.getCustomView().performClick() // a tap on its image; the free entry's url isn't a web address
        waitFor { true }
        assertNull(popUp())
        // A tap on the image dismisses the pop-up and opens the shop.
        assertEquals(ShopFragment::class.java, main.shown())

        val again = launch(MainActivity::class.java).get()
        // The absence check waits until showPop reads 1, so it doesn't pass merely because nothing
        // has loaded yet.
        waitFor("the pop-up decided") { ViewModelProvider(again)[MainViewModel::class.java].showPop.value == 1 }
        assertNull(popUp()) // dismissed today
        // Moving showDialogUntil back one day lets the next launch show the pop-up again.
        SharedPreference(app).showDialogUntil -= Duration.ofDays(1).toMillis() // a day on
        launch(MainActivity::class.java)
        waitFor("the pop-up the next day") { popUp() != null }
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun theUpdatePromptShowsWhenTheRemoteVersionIsNewer() {
        startWithRemoteConfig() // version_code_current 22, the app is 21
        signUp()
        launch(MainActivity::class.java)
        // single fails the test unless exactly one shown dialog carries the update title.
        val prompt = ShadowDialog.getShownDialogs().single { "A new version is out" in it.window!!.decorView.texts() }
        assertTrue("Faster chat and new stickers. At 2025-06-01" in prompt.window!!.decorView.texts())
        prompt.findViewById<View>(R.id.md_button_positive).performClick()
        // The positive button opens the store page for the app's package.
        assertEquals(Uri.parse("market://details?id=com.dalnetro.gabchat"), nextStarted().data)
    }
}
