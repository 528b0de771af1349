/*
 * Runs the Google sign-in flow for the login screen and reports each outcome as an Event on a
 * LiveData. login() posts the request to show for an activity result, and handleLogin() takes that
 * result back, resolves the Firebase user and hands it to handleGoogleLogin(). That method asks
 * the server whether the user exists. It stores ids and the session token in shared preferences,
 * pushes a changed FCM token, and posts the screen state that matches the server's answer. The
 * injected fields are filled in init, before any of these calls can run.
 */
package com.dalnetro.gabchat.ui.login

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.AuthRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.firebaselogin.IFirebaseLogin
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Extends AndroidViewModel so the Application is at hand for the dependency component in init. All
 * work runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var firebaseLogin: IFirebaseLogin

    @Inject
    lateinit var sharedPreference: ISharedPreference

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Created on first access and written only with postValue, because every writer runs off the
     * main thread. Consumers observe the read-only state below. If several values are posted
     * before the main thread runs, LiveData delivers only the latest one.
     */
    internal val _state: MutableLiveData<Event<LoginState>> by lazy { MutableLiveData() }
    val state: LiveData<Event<LoginState>> get() = _state

    init {
        // Fills the four lateinit fields. They are read only by coroutines launched after
        // construction, so they are set before use.
        application.component().inject(this)
    }

    fun login() {
        viewModelScope.launch(Dispatchers.IO) {
            // firebaseLogin.login() runs on the IO dispatcher, and its result is wrapped as
            // ShowActivityResult for the screen to launch.
            _state.postValue(toEvent(LoginState.ShowActivityResult(firebaseLogin.login())))
        }
    }

    fun handleLogin(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A false result means firebaseLogin did not accept the returned activity result, so
            // LoginFailed is posted.
            if (firebaseLogin.handleActivityResult(requestCode, resultCode, data)) {
                // A null user posts a failed login and ends the coroutine.
                val firebaseUser = firebaseLogin.check() ?: run {
                    _state.postValue(toEvent(LoginState.LoginFailed(Throwable("Login not valid, coba login lagi."))))
                    return@launch
                }
                // Any throwable from handleGoogleLogin, for example one thrown by loginRemote, is
                // dropped here and posts no state.
                try {
                    handleGoogleLogin(firebaseUser)
                } catch (t: Throwable) {
//                    Aman karena di handle di handle google login
                }
            } else {
                _state.postValue(toEvent(LoginState.LoginFailed(Throwable("Login not valid, coba login lagi."))))
            }
        }
    }

    private suspend fun handleGoogleLogin(firebaseUser: FirebaseUser) {
        // Shared by the callbacks below. The first callback sets it when the server knows the
        // user, and the last callback does nothing while it is still null.
        var user: User? = null
        authRepository.checkUser(firebaseUser.uid, { responseUser ->
            //            User already register
            user = responseUser
            // Ids are saved as soon as the server answers, before the last callback fetches the
            // session token.
            sharedPreference.saveMongoId(responseUser.id)
            sharedPreference.saveLocationId(responseUser.locationId)
            val task = FirebaseMessaging.getInstance().token

            // The listener runs later; MoveMainMenu is posted once the session token is saved.
            task.addOnCompleteListener(Dispatchers.IO.asExecutor()) { taskCompleted ->
                if (!taskCompleted.isSuccessful) {
                    // A failed token fetch is ignored, and the login carries on without it.
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                Timber.i("Refreshed token")
                Timber.i(taskCompleted.result!!)
                val token = sharedPreference.firebaseToken
                // When this matches the stored token, the server already has it, so no network
                // call is made.
                if (token == taskCompleted.result!!) {
                    Timber.i("Token already in server no need to push!")
                } else
                    runBlocking {
                        try {
                            authRepository.insertFirebaseTokenRemote(taskCompleted.result!!)
                        } catch (t: Exception) {
                            Timber.e(t)
                            // Returning before the local save leaves the stored token different,
                            // so the push is tried again on the next fetch.
                            return@runBlocking
                        }
                        try {
                            sharedPreference.firebaseToken = taskCompleted.result!!
                        } catch (t: Exception) {
                            Timber.e(t)
                        }
                    }
            }
        }, { throwable ->
//            User not exsist
            when (throwable) {
                is ExceptionResponse -> {
                    when (throwable.code) {
                        // The user is not found on the server. The Firebase uid is kept for
                        // registration, any error from the nickname sync is swallowed by
                        // runCatching, and the screen moves to registration.
                        404 -> {
                            sharedPreference.saveFirebaseId(firebaseUser.uid)
                            runCatching { accountRepository.syncProfileNickname() }
                            _state.postValue(toEvent(LoginState.MoveRegister))
                            Timber.i("User not registered")
                        }
                        // 401 is treated as a ban, and the server message is shown in a block
                        // dialog.
                        401 -> {
                            _state.postValue(toEvent(LoginState.ShowBlockDialog(throwable.message)))
                            Timber.e("User banned from server")
                        }
                        else -> {
                            Timber.e("User error")
                            _state.postValue(toEvent(LoginState.ErrorSnackBar(throwable.message)))
                            Timber.e(throwable)
                        }
                    }
                }
                else -> {
                    // Any throwable that is not an ExceptionResponse shows the generic error
                    // dialog.
                    _state.postValue(toEvent(LoginState.ErrorDialog))
                    Timber.e(throwable)
                }
            }
        }, {
//            Save Mongo Id
            val userSuccess = user ?: return@checkUser
            // Ids are saved again, this time with the Firebase id, then read back so that
            // loginRemote gets exactly what is stored. Its token is saved as the session token.
            withContext(Dispatchers.IO) {
                sharedPreference.saveMongoId(userSuccess.id)
                sharedPreference.saveLocationId(userSuccess.locationId)
                sharedPreference.saveFirebaseId(userSuccess.firebaseId)
                Timber.d("User already register in server and need get Token")
                val token = authRepository.loginRemote(
                    sharedPreference.loadFirebaseId(),
                    sharedPreference.loadMongoId()
                )
                Timber.i("Save Token")
                sharedPreference.saveToken(token.token)

                val task = FirebaseMessaging.getInstance().token

                // Same FCM token push as in the first callback. It is skipped when the token is
                // unchanged, and the local copy is updated only after the server accepts it.
                task.addOnCompleteListener(Dispatchers.IO.asExecutor()) { taskCompleted ->
                    if (!taskCompleted.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    // Get new FCM registration token
                    Timber.i("Refreshed token")
                    Timber.i(taskCompleted.result!!)
                    val currentToken = sharedPreference.firebaseToken
                    if (currentToken == taskCompleted.result!!) {
                        Timber.i("Token already in server no need to push!")
                    } else
                        runBlocking {
                            try {
                                authRepository.insertFirebaseTokenRemote(taskCompleted.result!!)
                            } catch (t: Exception) {
                                Timber.e(t)
                                return@runBlocking
                            }
                            try {
                                sharedPreference.firebaseToken = taskCompleted.result!!
                            } catch (t: Exception) {
                                Timber.e(t)
                            }
                        }
                }
                // Posted right after the listener is registered, without waiting for the FCM token
                // push to finish.
                _state.postValue(toEvent(LoginState.MoveMainMenu))
            }
        })
    }
}
