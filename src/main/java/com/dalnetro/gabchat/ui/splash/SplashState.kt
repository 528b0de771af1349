/*
 * Outcomes the splash view model posts: three navigation targets, a logged failure, an offline
 * snackbar and a blocking dialog.
 */
package com.dalnetro.gabchat.ui.splash

/**
 * Berbagai jenis kemungkinan perubahan state pada layar Splash.
 */

sealed class SplashState {
    /**
     * SplashActivity never reads this message when it shows the snackbar.
     */
    class ErrorSnackBar(val message: String? = "Internal Android Error!") : SplashState()
    class ShowBlockDialog(val message: String) : SplashState()
    class LoginFailed(val throwable: Throwable) : SplashState()
    object MoveRegister : SplashState()
    object MoveMainMenu : SplashState()
    object MoveToLogin : SplashState()
}
