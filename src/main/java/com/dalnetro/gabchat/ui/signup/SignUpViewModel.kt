/*
 * Backs a sign-up screen. On creation it injects its repositories, syncs nickname, profile and
 * location data off the main thread, then publishes gender options, sorted location names, a
 * default location, and a random nickname and profile through LiveData. The change methods let the
 * screen replace any of these selections. register reads those current values, registers the user,
 * stores the returned ids and session token in shared preferences, then checks the Firebase push
 * token and emits one-shot events on state. register needs gender, nickname, location and profile
 * to hold values first, because it reads them with !!.
 */
package com.dalnetro.gabchat.ui.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Location
import com.dalnetro.gabchat.data.model.Nickname
import com.dalnetro.gabchat.data.model.Profile
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.AuthRepository
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SignUpViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var authRepository: AuthRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var sharedPreference: ISharedPreference
    private val _locationString = MutableLiveData<List<String>>()
    private val _location = MutableLiveData<Location>()
    private val _gender = MutableLiveData<String>()
    private val _profileData = MutableLiveData<Profile>()
    private val _nicknameData = MutableLiveData<Nickname>()
    private val _state = MutableLiveData<Event<SignUpState>>()
    private val _genderData = MutableLiveData<List<String>>()

    /**
     * Stays 0.0 until setPoint is called, and is sent to registerUser as it stands.
     */
    private var longtitude = 0.0
    private var latitude = 0.0
    /**
     * Null until the init load finishes. changeLocation does nothing while it is null.
     */
    internal var locationData: List<Location>? = null

    val locationString: LiveData<List<String>>
    get() = _locationString
    val location:LiveData<Location>
    get() = _location
    val gender: LiveData<String>
    get() = _gender
    val state : LiveData<Event<SignUpState>>
    get() = _state
    val profileData: LiveData<Profile>
        get() = _profileData
    val nicknameData: LiveData<Nickname>
        get() = _nicknameData
    val genderData : LiveData<List<String>>
    get() = _genderData

    init {
        // Must run before the coroutine below, which reads the lateinit repositories.
        component(application).inject(this)

        // Any failure here is swallowed. The steps after the failing call are skipped, and their
        // LiveData stays empty.
        viewModelScope.launch {
            try{
                withContext(Dispatchers.IO) {
                    accountRepository.syncProfileNickname()
                    accountRepository.syncLocation()
                    // postValue is used because this runs on an IO thread.
                    _genderData.postValue(listOf("Male", "Female"))
                    _gender.postValue("Male")
                    locationData = accountRepository.loadLocation()

                    locationData?.let { locations ->
                        if (locations.isNotEmpty()) {
                            // The names are sorted, but the default location is locations[0] in
                            // repository order. For [Zagreb, Athens], the list shows [Athens,
                            // Zagreb] while Zagreb is selected.
                            val name = ArrayList<String>()
                            locationData?.forEach { location ->
                                name.add(location.name)
                            }
                            name.sort()
                            _locationString.postValue(name)
                            _location.postValue(locations[0])
                        }
                    }

                    // Runs only if the syncs and the location load above did not throw.
                    _nicknameData.postValue(accountRepository.requestRandomNickname())
                    _profileData.postValue(accountRepository.requestRandomProfile())
                }
            } catch (ex: Throwable) {
            }
        }
    }

    suspend fun changeGender(string: String){
        withContext(Dispatchers.IO){
            _gender.postValue(string)
        }
    }

    suspend fun changeLocation(location: String) {
        withContext(Dispatchers.IO) {
            // Picks the first location whose name appears inside the given text, ignoring case.
            // For example, "Athens, Greece" matches a location named "athens". If nothing matches,
            // the previous selection stays.
            val loc = locationData?.firstOrNull { location.contains(it.name,ignoreCase = true) }
                    ?: return@withContext
            _location.postValue(loc)
        }
    }

    suspend fun changeNickname(){
        // A failed request is ignored, and the previous nickname stays shown.
        try{
            withContext(Dispatchers.IO) {
                _nicknameData.postValue(accountRepository.requestRandomNickname())
            }
        }catch ( ex: Throwable) {
        }
    }

    suspend fun changeProfile(){
        try{
        withContext(Dispatchers.IO) {
            _profileData.postValue(accountRepository.requestRandomProfile())
        }
        }catch ( ex: Throwable) {
        }
    }

    /**
     * Only stored here. register later sends these coordinates.
     */
    fun setPoint(longitude:Double,latitude: Double) {
        longtitude = longitude
        this.latitude = latitude
    }

    suspend fun register(username: String, age: Int) {
        withContext(Dispatchers.IO) {
            // The loading dialog is shown before any network work, so the screen reacts at once.
            _state.postValue(SignUpState.ShowLoadingDialog.toEvent())

            // 1 = man, 2 = woman
            val sex = if (gender.value!! == "Male") 1 else 2
            // These reads, like the ones in the call below, throw if a value never arrived.
            Timber.i("Register user with")
            Timber.i("sex: $sex")
            Timber.i("nickname: ${nicknameData.value!!.nickname} id: ${nicknameData.value!!.id}")
            Timber.i("username: $username")
            Timber.i("age: $age")
            Timber.i("location: ${location.value!!.name} id: ${location.value!!.id} ")
            Timber.i("profile: ${profileData.value!!.file} id: ${profileData.value!!.id}")

            try {
                val result = authRepository.registerUser(
                    sharedPreference.loadFirebaseId(),
                    nicknameData.value!!.id,
                    username,
                    age,
                    sex,
                    location.value!!.id,
                    profileData.value!!.id,
                    longtitude,
                    latitude
                )

                Timber.i("Save MongoId :${result.id}")
                // Must be saved before loginRemote, which reads the Mongo id back from
                // preferences.
                sharedPreference.saveMongoId(result.id)

                sharedPreference.saveLocationId(result.locationId)

                val resultToken = authRepository.loginRemote(
                    sharedPreference.loadFirebaseId(),
                    sharedPreference.loadMongoId()
                )

                Timber.i("Save Token")
                sharedPreference.saveToken(resultToken.token)

                // This listener completes after register has returned. OpenMainMenu or ShowError
                // is therefore posted later, from the callback.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.i("Refreshed token")
                        // If the token matches the cached one, the upload is skipped and the user
                        // goes straight on.
                        if (sharedPreference.firebaseToken == task.result!!) {
                            Timber.i("Token already in server no need to push!")
                            _state.postValue(SignUpState.OpenMainMenu.toEvent())
                        } else viewModelScope.launch(Dispatchers.IO) {
                            try {
                                authRepository.insertFirebaseTokenRemote(task.result!!)
                                // The token is cached only after the server accepts it. A failed
                                // insert leaves the old cache in place, so the next comparison
                                // differs and the upload is tried again.
                                sharedPreference.firebaseToken = task.result!!
                                _state.postValue(SignUpState.OpenMainMenu.toEvent())
                            } catch (ex: Exception) {
                                Timber.e(ex)
                                _state.postValue(SignUpState.ShowError(ex.message ?: "Failed to register please try again.").toEvent())
                            }
                        }
                    } else {
                        // The account and session are saved already, so the user moves on; the
                        // push token is sent again on a later start.
                        _state.postValue(SignUpState.OpenMainMenu.toEvent())
                    }
                }
            } catch (ex: Exception) {
                // Any failure in registration or login becomes this generic message. Ids saved
                // before the failing step remain in preferences.
                _state.postValue(SignUpState.ShowError("Internal error").toEvent())
            }
        }
    }
}
