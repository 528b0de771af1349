/*
 * States for the sign-up screen: loading, an error message, or main menu.
 */
package com.dalnetro.gabchat.ui.signup

sealed class SignUpState {
    object ShowLoadingDialog : SignUpState()
    class ShowError(val message: String) : SignUpState()
    object OpenMainMenu : SignUpState()
}
