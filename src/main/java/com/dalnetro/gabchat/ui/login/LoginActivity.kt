/*
 * Shows the login screen, choosing a dark or light layout from the night-mode preference, and
 * turns taps on login_google_layout into viewModel.login(). The view model answers with LoginState
 * events. ShowActivityResult launches its intent through firebaseLoginResult, whose callback shows
 * a loading dialog and passes the result to handleLogin. A single dialog field holds whichever
 * dialog is showing, and every other state dismisses it before acting.
 */
package com.dalnetro.gabchat.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.service.LoginService
import com.dalnetro.gabchat.ui.intro.IntroActivity
import com.dalnetro.gabchat.ui.signup.SignUpActivity
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

class LoginActivity : BaseActivity() {

    /**
     * Must be injected before contentView is read, which is why onCreate injects before
     * setContentView. Otherwise the lateinit access would throw.
     */
    @Inject
    lateinit var shared: ISharedPreference

    private lateinit var viewModel: LoginViewModel
    private var dialog: MaterialDialog? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val firebaseLoginResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showLoading()
            viewModel.handleLogin(250, it.resultCode, it.data)
        }

    private val contentView: Int
        get() = if (shared.nightMode) R.layout.activity_login_dark else R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.component().inject(this)
        setContentView(contentView)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel.state.observe(this,EventObserver {
            when(it){
                is LoginState.MoveMainMenu -> {
                    hideDialog()

                    val intent = Intent(this, LoginService::class.java)
                    // On API 26 and above, the foreground start is wrapped in runCatching so an
                    // exception there does not stop the move to IntroActivity. Older versions use
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) runCatching {
                        startForegroundService(intent)
                    }
                    else startService(intent)

                    // The new-task and clear-task flags make IntroActivity the only activity in
                    // its task, so back cannot return to login.
                    val intents = Intent(this,IntroActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                    startActivityFinish(intents)
                }
                is LoginState.MoveRegister -> {
                    hideDialog()
                    val intent = Intent(this,SignUpActivity::class.java)
                    startActivity(intent)
                }
                is LoginState.ShowActivityResult -> {
                   // No dialog is touched here. The loading dialog appears only when the launched
                   // screen returns its result.
                   firebaseLoginResult.launch(it.intent)
                }
                is LoginState.ErrorSnackBar -> {
                    hideDialog()
                    showSnackBar(it.message ?: "Internal Android Error")
                }
                is LoginState.LoginFailed -> {
                    hideDialog()
                    showErrorDialog(it.throwable.message ?: "Internal Android Error")
                }
                is LoginState.ShowBlockDialog -> {
                    hideDialog()
                    showErrorDialog(it.message)
                }
                is LoginState.ErrorDialog -> {
                    hideDialog()
                    val layout = findViewById<ConstraintLayout>(R.id.login_root)
                    showSnackBarSignUp(layout)
                }
            }
        })

        // Runs in the activity's coroutine scope, where clicks delivers each tap on the layout to
        // login while that coroutine is active.
        launch {
            val title = findViewById<LinearLayout>(R.id.login_google_layout)
            title.clicks { viewModel.login() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        hideDialog()
        super.onStop()
    }

    /**
     * Replaces any current dialog with one that neither back nor an outside tap can close. Only a
     * later state handler or onStop removes it.
     */
    private fun showLoading(){
        dialog?.dismiss()
        dialog = MaterialDialog(this)
        dialog?.message(text = "Please wait!")
        dialog?.cancelable(false)
        dialog?.cancelOnTouchOutside(false)
        dialog?.show()
    }

    private fun showErrorDialog(message: String) {
        dialog?.dismiss()
        dialog = MaterialDialog(this)
        dialog?.message(text = message)
        dialog?.cancelOnTouchOutside(false)
        dialog?.positiveButton(text = "Close") { it.dismiss() }
        dialog?.show()
    }

    private fun showSnackBar(message: String) {
        val layout = findViewById<ConstraintLayout>(R.id.login_root)
        showSnackBarOffline(layout, message)
    }

    /**
     * Nulling the field after dismissal turns later dismiss calls through the safe-call operator
     * into no-ops.
     */
    private fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
