/*
 * Events CoinsViewModel sends to CoinsActivity during a purchase, and only Error carries data.
 */
package com.dalnetro.gabchat.ui.coins

sealed class CoinsState {
    /**
     * Defaults to a generic message, but a caller may still pass null.
     */
    class Error(val message: String? = "Android internal error!"): CoinsState()
    object ReadyPurchase: CoinsState()
    object SuccessPurchase: CoinsState()
    object CancelPurchase: CoinsState()
    object ShowLoading : CoinsState()
}
