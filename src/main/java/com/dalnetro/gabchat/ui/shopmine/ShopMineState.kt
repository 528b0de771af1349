/*
 * Sealed screen states; only Error exists, with a default message.
 */
package com.dalnetro.gabchat.ui.shopmine

sealed class ShopMineState{
    class Error(val message: String = "Android Internal Error!"): ShopMineState()
}
