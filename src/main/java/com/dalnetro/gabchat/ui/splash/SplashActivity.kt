/*
 * Shows the first screen and routes onward from the login result. onCreate builds the shared
 * preference first, because the layout choice reads night mode from it. It then sets the layout
 * and starts MobileAds. Next it subscribes to the view model's state events, and only after that
 * launches login(). Each navigation state starts its target with the task cleared, while the
 * failure, offline and block states keep the splash on screen.
 */
package com.dalnetro.gabchat.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.MobileAds
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.login.LoginActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.signup.SignUpActivity
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 *  Merupakan halaman awal yang dibuka ketika aplikasi dibuka. Splash screen
 *  menentukan halaman yang dibuka selanjutnya berdasarkan hasil login:
 *  -> Open Register
 *  -> Open Main menu
 *  -> Open Login
 *  -> Dialog blocked
 */

class SplashActivity : BaseActivity() {

   private lateinit var viewModel: SplashViewModel
   private lateinit var shared: ISharedPreference

    /**
     * Splash Page dapat berupa Light Mode & Dark Mode.
     * Pengaturan dapat dilihat di SharedPreference.
     */
    @LayoutRes
    private fun getContentView() : Int {
        // Valid only after shared is assigned in onCreate, since shared is lateinit and this reads
        // it.
        return if (shared.nightMode) R.layout.activity_splash_dark else R.layout.activity_splash
    }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // Assigned before setContentView because getContentView reads nightMode from it.
      shared = SharedPreference(applicationContext)
      application.component().inject(this)

      setContentView(getContentView())
      MobileAds.initialize(this)
      viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
      // Every SplashState subclass has a branch here: the three Move states leave the splash, and
      // the other three keep it open.
      viewModel.state.observe(this, EventObserver { state ->
         when (state) {
            is SplashState.MoveRegister -> {
               Timber.i("User not found need going to Register")
               val intent = Intent(this, SignUpActivity::class.java)
               // CLEAR_TASK together with NEW_TASK empties the task before starting sign-up, so
               // Back from there leaves the app instead of returning to the splash.
               intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
               startActivity(intent)
            }
            is SplashState.MoveMainMenu -> {
               Timber.i("User already register ahead to MainMenu")
               val intent = Intent(this, MainActivity::class.java)
               intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
               startActivity(intent)
            }
            is SplashState.MoveToLogin -> {
                val intent = Intent(this, LoginActivity::class.java)
                // The splash is cleared from the task here as well, so Back from login
                // exits instead of returning here.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            is SplashState.LoginFailed -> {
               // Only logged, so the splash stays visible with no navigation or dialog.
               Timber.e("Error while try Login Cause: ${state.throwable.message}")
            }
            is SplashState.ErrorSnackBar -> {
               // The window's content root is passed as the anchor for the offline snackbar.
               val view = findViewById<View>(android.R.id.content)
               this@SplashActivity.showSnackBarOffline(view)
            }
            is SplashState.ShowBlockDialog -> {
               MaterialDialog(this@SplashActivity).show {
                  // Back and outside touches are disabled, so Exit, which finishes the activity,
                  // is the only way out.
                  cancelable(false)
                  cancelOnTouchOutside(false)
                  message(text = state.message)
                  positiveButton(text = "Exit") {
                     it.dismiss()
                     this@SplashActivity.finish()
                  }
               }
            }
         }
      })

      // Started after the observer is attached, so the states that login() posts reach the
      // branches above.
      launch {
         viewModel.login()
      }
   }
}
