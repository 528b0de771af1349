package com.dalnetro.gabchat.shop

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ShopTest : AppTest() {
    @Test
    fun shopTabShowsCoinsRowsAndSearch() {
        signUp()
        val a = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction("SHOP_PLEASE")).get()
        val root = a.findViewById<android.view.View>(R.id.shop_view_pager)
        waitFor("coins") { a.findViewById<TextView>(R.id.sticker_coins_text)?.text == "0" }
        val rv = a.findViewById<RecyclerView>(R.id.sticker_rv_new)
        waitFor("rows") { rv.adapter?.itemCount == 3 }
        println(root.texts())
    }
}
