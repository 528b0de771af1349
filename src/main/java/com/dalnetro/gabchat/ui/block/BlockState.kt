/*
 * Results a block action can report: an error with a message, or one without.
 */
package com.dalnetro.gabchat.ui.block

sealed class BlockState {
    class Error(val message: String? = "Android Internal Error!") : BlockState()
    object ErrorDialog : BlockState()
}
