/*
 * Events LoginActivity reacts to. Objects trigger navigation or the sign-up snackbar, while
 * classes carry an intent, throwable or message.
 */
package com.dalnetro.gabchat.ui.login

import android.content.Intent

sealed class LoginState {
    object MoveRegister : LoginState()
    object MoveMainMenu : LoginState()
    class ShowActivityResult(val intent: Intent) : LoginState()
    class LoginFailed(val throwable: Throwable) : LoginState()
    class ShowBlockDialog(val message: String) : LoginState()
    class ErrorSnackBar(val message: String? = "Internal Android Error!") : LoginState()
    object ErrorDialog : LoginState()
}
