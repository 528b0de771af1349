/*
 * Closed set of billing outcomes that the premium screen observes, one type per outcome.
 */
package com.dalnetro.gabchat.ui.premium

sealed class PremiumState {
    class Error(val message: String? = "Android internal error!") : PremiumState()
    object ReadyPurchase : PremiumState()
    object SuccessPurchase : PremiumState()
    object CancelPurchase : PremiumState()
}
