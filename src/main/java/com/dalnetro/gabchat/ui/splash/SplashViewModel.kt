/*
 * Decides where the splash screen goes next by checking for a Firebase session and then asking the
 * server about that user. login starts the work on an IO coroutine. handleGoogleLogin hands three
 * callbacks to AuthRepository.checkUser, and they share the local data variable: next keeps the
 * user, error maps server codes to screens, and complete saves ids and tokens. Every outcome
 * reaches the UI as a SplashState wrapped in an Event and posted to state.
 */
package com.dalnetro.gabchat.ui.splash

import android.app.Application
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

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var firebaseLogin: IFirebaseLogin

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    /**
     * Field injection fills the four lateinit fields here; reading any of them before this runs
     * would throw UninitializedPropertyAccessException.
     */
    init {
        application.component.inject(this)
    }

    private val _state: MutableLiveData<Event<SplashState>> by lazy {
        MutableLiveData<Event<SplashState>>()
    }
    val state: LiveData<Event<SplashState>>
        get() = _state

    /**
     * Runs on Dispatchers.IO, so every state change here and below uses postValue, which LiveData
     * allows from background threads. The job is cancelled with viewModelScope when the ViewModel
     * is cleared.
     */
    fun login() {
        viewModelScope.launch(Dispatchers.IO) {
            val firebaseAccount = firebaseLogin.check()
            // A null result means there is no signed-in Firebase user, so the server is not
            // contacted at all.
            if (firebaseAccount == null) {
                Timber.i("User not login in firebase Point to Login")
                _state.postValue(SplashState.MoveToLogin.toEvent())
            } else {
                Timber.i("User already login and need handle the data.")
                // runCatching catches anything thrown by handleGoogleLogin, and such a failure
                // is posted as an error snackbar.
                runCatching {
                    handleGoogleLogin(firebaseAccount)
                }.onFailure { _e ->
                    Timber.e(_e)
                    _state.postValue(SplashState.ErrorSnackBar(_e.message).toEvent())
                }
            }
        }
    }

    private suspend fun handleGoogleLogin(firebaseAccount: FirebaseUser) {
        // Written by the next callback and read by complete; if complete runs while it is still
        // null, nothing is saved and no navigation state is posted.
        var data: User? = null
        authRepository.checkUser(
            firebaseId = firebaseAccount.uid, next = { _user ->
                kotlinx.coroutines.withContext(Dispatchers.IO) {
                    data = _user
                    sharedPreference.saveMongoId(_user.id)
                    sharedPreference.saveLocationId(_user.locationId)
                    // MoveMainMenu is posted from the complete callback, after the session token is saved.
                }
            }, error = { _e ->
                if (_e is ExceptionResponse) {
                    // For example, a 404 leads to registration, a 401 shows the block dialog with
                    // the server's message, and any other code, such as 500, only shows a
                    // snackbar.
                    when (_e.code) {
                        //User not found its mean not registered
                        404 -> {
                            Timber.i("User not found its mean not registered")
                            // The uid is stored here because no server user exists yet to supply
                            // it, unlike the success path, which saves it in complete.
                            sharedPreference.saveFirebaseId(firebaseAccount.uid)
                            accountRepository.syncProfileNickname()
                            _state.postValue(SplashState.MoveRegister.toEvent())
                        }
                        //Code 401 User banned from this server
                        401 -> {
                            Timber.i("User banned from this server")
                            _state.postValue(SplashState.ShowBlockDialog(_e.message).toEvent())
                        }
                        else -> {
                            Timber.i("Un catch error")
                            _state.postValue(SplashState.ErrorSnackBar(_e.message).toEvent())
                        }
                    }
                } else{
                    Timber.i("Error not from ExceptionResponse")
                    _state.postValue(SplashState.ErrorSnackBar(_e.message).toEvent())
                }
            }, complete = {
                data?.let { user ->
                    withContext(Dispatchers.IO) {
                        Timber.i("Save mongoId and SaveLocationId")
                        sharedPreference.saveMongoId(user.id)
                        sharedPreference.saveLocationId(user.locationId)
                        sharedPreference.saveFirebaseId(user.firebaseId)
                        // An ExceptionResponse from loginRemote is rethrown out of the complete
                        // callback; any other exception is dropped and the stored token stays
                        // unchanged.
                        try {
                            sharedPreference.saveToken(authRepository.loginRemote(user.firebaseId, user.id).token)
                        } catch (e: Exception) {
                            // Without an answer from the server the cached user still moves on,
                            // with the session saved on an earlier start.
                            if (e is ExceptionResponse) throw e
                        }
                            Timber.i("Move to main menu")
                            // The listener runs later on an IO thread, so MoveMainMenu below is
                            // posted without waiting for the messaging token check.
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(Dispatchers.IO.asExecutor()) { task ->
                                if (task.isSuccessful) {
                                    Timber.i("Refreshed token")
                                    Timber.i(task.result!!)
                                    // Push the messaging token only when it differs from the stored one
                                    if (sharedPreference.firebaseToken == task.result!!) {
                                        Timber.i("Token already in server no need to push!")
                                    } else {
                                        // runBlocking lets the suspend call run on the listener's
                                        // executor thread, which is not a coroutine.
                                        runBlocking {
                                            try {
                                                authRepository.insertFirebaseTokenRemote(task.result!!)
                                                sharedPreference.firebaseToken = task.result!!
                                            } catch (e: Exception) {
                                                Timber.e(e)
                                            }
                                        }
                                    }
                                }
                            }
                            _state.postValue(SplashState.MoveMainMenu.toEvent())
                    }
                }
            })
    }
}
