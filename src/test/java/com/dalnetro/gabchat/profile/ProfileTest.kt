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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTest() {
    private fun profile(): Activity = launch(MainActivity::class.java).get().also {
        it.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = 5
    }

    private fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    @Test
    fun profileShowsTheUserLinksAndSignsOut() {
        val name = newAccount()
        signUp(name)
        val p = profile()
        waitFor("profile") { p.shows(name.take(12)) && p.shows("Free Account") && p.shows("0 users") }
        assertEquals("0", p.findViewById<TextView>(R.id.profile_coins).text)
        p.findViewById<View>(R.id.term_of_user_root).performClick()
        val link = nextStarted()
        assertEquals(BrowserActivity::class.java.name to "https://docs.example/page_tos.html", link.component!!.className to link.getStringExtra("link"))
        p.findViewById<View>(R.id.silent_root).performClick()
        waitFor("premium only") { ShadowToast.getTextOfLatestToast() == "Fitur ini hanya tersedia untuk user Premium." }
        assertEquals(View.GONE, p.findViewById<View>(R.id.night_options_switch).visibility)
        p.findViewById<View>(R.id.logout_root).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val splash = nextStarted()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && SharedPreference(app).loadMongoId().isEmpty())
    }
}
