/*
 * Possible outcomes of a purchase, with a fallback message for errors that lack one.
 */
package com.dalnetro.gabchat.ui.shopdetails

sealed class ShopDetailsState {
    object ShowPurchaseLoading : ShopDetailsState()
    object ShowPurchaseDone : ShopDetailsState()
    class Error(val message: String = "Android Internal Error!") : ShopDetailsState()
}
