/*
 * Holds one coin pack: its coin amount, price value and store product ID.
 */
package com.dalnetro.gabchat.ui.coins.items

class CoinsShop(val amount: Int, val value: Int, val productID: String)
