/*
 * Robolectric tests of the shop tab, sticker details, coin and premium purchases, and owned packs.
 * The shop is opened by launching MainActivity with a special action. Detail screens are reached
 * by following the intent a tapped row starts. Paid results are built in the test and handed to
 * the app's billing handler by reflection, after which the screens reflect the new coins, packs or
 * premium state.
 */
package com.dalnetro.gabchat.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.coins.CoinsActivity
import com.dalnetro.gabchat.ui.coins.CoinsViewModel
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopmine.minesticker.MineStickerActivity
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import com.dalnetro.gabchat.ui.premium.PremiumViewModel
import com.dalnetro.gabchat.ui.shopmine.mineprangko.MinePrangkoActivity
import org.robolectric.shadows.ShadowDialog
import com.dalnetro.gabchat.ui.create.post.CreatePostActivity
import com.dalnetro.gabchat.ui.create.post.CreatePostViewModel

class ShopTest : AppTest() {
    /**
     * The SHOP_PLEASE action is what these tests rely on to open MainActivity on the shop.
     */
    private fun shop(): Activity = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction("SHOP_PLEASE")).get()

    private fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    /**
     * Counts adapter items, not laid-out rows, so it works before the list is drawn.
     */
    private fun Activity.rows(id: Int) = findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Waits for the new-release row, taps its first item, and returns the activity that the tap
     * started.
     */
    private fun openNewestSticker(shop: Activity): Activity {
        waitFor("new row") { shop.rows(R.id.sticker_rv_new) > 0 }
        shop.findViewById<RecyclerView>(R.id.sticker_rv_new).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return follow<Activity>(nextStarted()).get()
    }

    /** A paid billing result, built here in the test only, handed to the app's own billing handler. */
    private fun payInTest(billing: BillingProcessor, product: String) {
        // The handler is private in BillingProcessor, so it is read by reflection.
        val handler = BillingProcessor::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(billing) as BillingProcessor.IBillingHandler
        val paid = PurchaseData().apply { orderId = newAccount("order"); packageName = app.packageName; productId = product
            // A new order id and token on every call keep purchases distinct.
            developerPayload = ""; purchaseToken = newAccount("token"); purchaseState = PurchaseState.PurchasedSuccessfully }
        handler.onProductPurchased(product, PurchaseInfo(paid))
    }

    @Test
    fun shopTabShowsCoinsRowsSearchAndLinks() {
        signUp()
        val a = shop()
        // A new account starts with 0 coins; three popular packs are expected.
        waitFor("coins and rows") { a.findViewById<TextView>(R.id.sticker_coins_text).text == "0" && a.rows(R.id.sticker_rv_popular) == 3 }
        assertEquals(2, a.rows(R.id.sticker_rv_recommend))
        // The price was 120 and is now 100: 20 / 120 is 16.67%, and the badge shows -16%.
        waitFor("the discount badge of 100 (was 120)") { a.shows("-16%") }
        a.findViewById<TextView>(R.id.sticker_search_edit_text).text = "kucing"
        a.findViewById<View>(R.id.sticker_search_button).performClick()
        // Searching narrows the new-release row to the single match.
        waitFor("search") { a.rows(R.id.sticker_rv_new) == 1 }
        a.findViewById<View>(R.id.sticker_see_new).performClick()
        // The started intent's class is checked before it is followed.
        val list = follow<Activity>(nextStarted().also { assertEquals(StickerListNewReleaseActivity::class.java.name, it.component!!.className) }).get()
        waitFor("see-all list") { list.shows("Emoji Harian") }
        a.findViewById<View>(R.id.shop_image_promotion).performClick()
        assertEquals(PremiumActivity::class.java.name, nextStarted().component!!.className)
        // Tapping the coin counter opens the coin shop.
        a.findViewById<View>(R.id.sticker_coins_text).performClick()
        assertEquals(CoinsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun detailsShowThePackAndTheServerRefusesItForWantOfCoins() {
        signUp()
        val d = openNewestSticker(shop())
        waitFor("details") { d.findViewById<TextView>(R.id.s_details_title).text == "Salam Nusantara" }
        // Title, description, author, current price and old price must all be shown.
        assertTrue(d.shows("Salam dari seluruh nusantara") && d.shows("Studio Gambar") && d.shows("100") && d.shows("120"))
        waitFor("preview grid and new row") { d.rows(R.id.s_details_preview_rv) == 3 && d.rows(R.id.s_details_new_release) == 3 }
        d.findViewById<View>(R.id.s_details_purchase).performClick()
        // With 0 coins, the server refuses the purchase.
        waitFor("refusal") { d.shows("Koin kamu tidak cukup") }
    }

    @Test
    fun paidCoinsBuyAPackThatShowsInMineAndInThePicker() {
        signUp()
        val coins = launch(CoinsActivity::class.java).get()
        // Paying for the 100-coin product credits the account before the shop opens.
        payInTest(ViewModelProvider(coins)[CoinsViewModel::class.java].billingProcessor, "com.dalnetro.gabchat.100koin")
        val shop = shop()
        waitFor("100 coins") { shop.findViewById<TextView>(R.id.sticker_coins_text).text == "100" }
        val d = openNewestSticker(shop)
        waitFor("details") { d.findViewById<TextView>(R.id.s_details_title).text == "Salam Nusantara" }
        d.findViewById<View>(R.id.s_details_purchase).performClick()
        // The dialog only counts while it is still showing.
        waitFor("purchase done") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()?.contains("Thank you for your purchase!") == true }
        val mine = launch(MineStickerActivity::class.java).get()
        // The count in "Sticker (1)" confirms the pack is owned.
        waitFor("my stickers") { mine.shows("Salam Nusantara") && mine.shows("Sticker (1)") }
        val post = launch(CreatePostActivity::class.java).get()
        post.findViewById<View>(R.id.create_post_layout_sticker).performClick()
        // The picker dialog lists the owned pack's three stickers.
        waitFor("picker") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.sticker_selected_rv)?.adapter?.itemCount == 3 }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.sticker_selected_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chosen = ViewModelProvider(post)[CreatePostViewModel::class.java].selectedSticker
        // Tapping a sticker sets the post view model's selected sticker.
        waitFor("sticker handed to the post") { chosen.value != null }
    }

    @Test
    fun myPrangkosListTheFreePackAndOpenItsDetails() {
        signUp()
        val mine = launch(MinePrangkoActivity::class.java).get()
        // A new account owns exactly one prangko pack.
        waitFor("my prangkos") { mine.shows("Prangko (1)") && mine.rows(R.id.shop_mine_rv_main) == 1 }
        mine.findViewById<RecyclerView>(R.id.shop_mine_rv_main).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val d = follow<Activity>(nextStarted()).get()
        waitFor("details") { d.findViewById<TextView>(R.id.s_details_title).text == "Prangko Perdana" }
    }

    @Test
    fun coinsAndPremiumOfferProductsEndUnpaidAndAPremiumUserIsNotSoldAgain() {
        signUp()
        val coins = launch(CoinsActivity::class.java).get()
        // Both the smallest and the largest coin packs must be listed.
        waitFor("coin packs") { coins.shows("100") && coins.shows("10000") }
        // Without a paid result, the purchase flow ends unpaid.
        coins.findViewById<View>(R.id.ics_buy).performClick()
        waitFor("unpaid") { coins.shows("Purchase not paid") }
        val premium = launch(PremiumActivity::class.java).get()
        assertTrue(premium.shows("10.000") && premium.shows("28.000"))
        premium.findViewById<View>(R.id.premium_purchase).performClick()
        waitFor("unpaid") { premium.shows("Purchase not paid") }
        shadowOf(premium).clickMenuItem(R.id.menu_help)
        // The help menu item opens the premium help link.
        assertEquals("https://info.app.example/help_premium.html", nextStarted().getStringExtra("link"))
        payInTest(ViewModelProvider(premium)[PremiumViewModel::class.java].billingProcessor, "com.dalnetro.gabchat.1bulan")
        val again = launch(PremiumActivity::class.java).get()
        // A new PremiumActivity polls isPremium until the purchase is recorded.
        waitFor("premium recorded") { runBlocking { ViewModelProvider(again)[PremiumViewModel::class.java].isPremium() } }
        again.findViewById<View>(R.id.premium_purchase).performClick()
        // Buying again as a premium user only shows the already-premium message.
        waitFor("already premium") { again.shows("Kamu sudah dalam Premium") }
    }
}
