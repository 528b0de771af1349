/*
 * Backs a profile screen with LiveData fields. loadUser shows the locally stored user, syncs it
 * with the server, shows it again and then publishes silent mode. loadBlock syncs blocks and
 * publishes a count. The mode setters write shared preferences, and logOut wipes local data before
 * emitting Splash. Errors reach the UI as one-shot Error events on state.
 */
package com.dalnetro.gabchat.ui.main.frag.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The three lateinit fields are filled by the injection in init, so every method relies on
 * construction having finished.
 */
class ProfileViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> get() = _user
    private val _state = MutableLiveData<Event<ProfileState>>()
    val state: LiveData<Event<ProfileState>> get() = _state
    private val _blockCount = MutableLiveData<Int>()
    val blockCount: LiveData<Int> get() = _blockCount


    private val _nightMode = MutableLiveData<Boolean>()
    val nightMode: LiveData<Boolean> get() = _nightMode
    private val _silentMode = MutableLiveData<Boolean>()
    val silentMode: LiveData<Boolean> get() = _silentMode

    init {
        app.component().inject(this)

    }

    /**
     * An ExceptionResponse becomes an Error event; any other failure is only logged, leaving user
     * unchanged.
     */
    suspend fun loadUser(): Unit = withContext(Dispatchers.IO) {
        try {
            // Show the cached user first, then refresh it from the server
            accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId()).let {
                if (it != null) {
                    _user.postValue(it!!)
                }
            }
            accountRepository.syncUser()
            accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId())?.let {
                _user.postValue(it!!)
            }
            // This runs after both reads. Because postValue hands off to the main thread,
            // _user.value may not yet hold the posted users here.
            load()
        } catch (e: ExceptionResponse) {
            _state.postValue(ProfileState.Error(e.message).toEvent())
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }


    suspend fun loadBlock() = withContext(Dispatchers.IO) {
        try {
            // The count is read from local storage only after the sync, so it reflects the server
            // list; it counts the blocks this user made, the rows of the block list.
            accountRepository.syncBlock()
            val me = sharedPreferences.loadMongoId()
            accountRepository.loadBlock(me).let {
                // For example, five stored rows of which three have user equal to me give a count
                // of 3.
                _blockCount.postValue(it.count { block -> block.user == me })
            }
        } catch (e: ExceptionResponse) {
            _state.postValue(ProfileState.Error(e.message).toEvent())
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private suspend fun load() = withContext(Dispatchers.IO) {
        try {

            _silentMode.postValue(sharedPreferences.silentMode)
            _user.value?.let {
            }
        } catch (e: ExceptionResponse) {
            _state.postValue(ProfileState.Error(e.message).toEvent())
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }


    /**
     * A non-null value is saved directly with no premium check. A null value toggles the stored
     * mode for premium users and forces it off for other users. Auto suppresses only the restart
     * request, so non-premium users still get the error.
     */
    fun changeNightMode(value: Boolean? = null, auto: Boolean = false) {
        if (value != null) {
            sharedPreferences.nightMode = value
            if (!auto) _state.postValue(ProfileState.RequestRestart.toEvent())
            return
        }

        // The user must already hold a value, or the non-null assertion throws.
        if (user.value!!.isPremium()) {
            sharedPreferences.nightMode = !sharedPreferences.nightMode
            if (!auto) _state.postValue(ProfileState.RequestRestart.toEvent())
        } else {
            sharedPreferences.nightMode = false
            _state.postValue(ProfileState.Error("Premium user for this options").toEvent())
        }
    }

    fun changeSilentMode(value: Boolean?) {
        // A null value flips the stored flag, for example true to false. The stored value is then
        // read back and posted.
        sharedPreferences.silentMode = value ?: !sharedPreferences.silentMode
        _silentMode.postValue(sharedPreferences.silentMode)
    }

    fun logOut() {
        // Sign-out and both clears finish before Splash is posted, so the next screen sees no
        // stored account.
        viewModelScope.launch(Dispatchers.IO) {
            FirebaseAuth.getInstance().signOut()
            appDatabase.clearDatabase()
            sharedPreferences.clear()
            _state.postValue(ProfileState.Splash.toEvent())
        }
    }
}
