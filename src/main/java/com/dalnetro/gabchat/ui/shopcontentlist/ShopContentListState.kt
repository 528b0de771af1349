/*
 * Holds the list screen's error state, with a default message when none is given.
 */
package com.dalnetro.gabchat.ui.shopcontentlist

sealed class ShopContentListState {
    class  Error(val message:String="Internal Android Error"):ShopContentListState()
}
