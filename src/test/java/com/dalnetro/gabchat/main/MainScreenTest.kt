package com.dalnetro.gabchat.main

import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.main.frag.chat.ChatFragment
import com.dalnetro.gabchat.ui.main.frag.profile.ProfileFragment
import com.dalnetro.gabchat.ui.main.frag.shop.ShopFragment
import com.dalnetro.gabchat.ui.main.frag.timeline.TimelineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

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
    }
}
