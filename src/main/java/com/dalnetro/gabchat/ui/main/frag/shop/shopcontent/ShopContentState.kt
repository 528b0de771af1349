/*
 * Shop content states; the only one is an error carrying a display message.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.shopcontent

sealed class ShopContentState {
    class Error(val message: String = "Android Internal Error") : ShopContentState()
}
