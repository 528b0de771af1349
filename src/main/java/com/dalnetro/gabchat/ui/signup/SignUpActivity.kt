/*
 * Runs a sign-up screen: it inflates a light or dark layout from a stored night-mode flag, binds
 * view-model LiveData to the views, and turns button clicks into view-model calls. On creation it
 * asks for location permission, takes a single GPS fix, and passes the coordinates and a
 * reverse-geocoded place name to the view model. Registration input is checked locally before a
 * terms dialog leads to the register call. View-model state events then show an error, a loading
 * dialog, or start a login service and an intro screen on a cleared task. The gender, location and
 * loading dialogs share one field, and each dismisses the one before it.
 */
package com.dalnetro.gabchat.ui.signup

import android.Manifest
import android.content.Intent
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.github.florent37.runtimepermission.RuntimePermission
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.openUrl
import com.dalnetro.gabchat.service.LoginService
import com.dalnetro.gabchat.ui.intro.IntroActivity
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.TermDialog
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import de.hdodenhof.circleimageview.CircleImageView
import im.delight.android.location.SimpleLocation
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber

class SignUpActivity : BaseActivity() {

    internal lateinit var viewModel: SignUpViewModel
    /**
     * The layout is picked from shared.nightMode, so shared must be injected before this is read.
     */
    private val contentView: Int
        get() = if (shared.nightMode) R.layout.activity_signup_dark else R.layout.activity_signup

    @Inject lateinit var shared: ISharedPreference
    lateinit var signUpRoot: ConstraintLayout
    /**
     * Holds the latest list or loading dialog, so the next one can dismiss it and so it can be
     * dismissed after registering or when leaving for the main menu.
     */
    internal var dialog: MaterialDialog? = null
    /**
     * Kept so that a repeated permission acceptance or onDestroy can stop the running updates.
     */
    private var locationTracker: SimpleLocation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setContentView, because contentView reads the injected shared
        // preference.
        application.component().inject(this)
        setContentView(contentView)

        signUpRoot = findViewById(R.id.signup_root)
        viewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
        bindView()
        bindEvent()

        // onCreate runs again when the activity is recreated, so this dialog is shown again then
        // too.
        MaterialDialog(this).show {
            title(text = "Request Perizinan Lokasi")
            message(text = "Perizinan lokasi diperlukan untuk mendapatkan post terdekat yang ada disekitar daerah kamu")
            positiveButton(text = "OK") {
                RuntimePermission.askPermission(
                    this@SignUpActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).onAccepted {
                    val gps = SimpleLocation(this@SignUpActivity, true, true)

                    // If location is switched off, the settings screen is opened, but the listener
                    // below is still set up.
                    if (!gps.hasLocationEnabled()) {
                        SimpleLocation.openSettings(this@SignUpActivity)
                    }

                    gps.setBlurRadius(0)
                    // Stops a tracker from an earlier acceptance so that only one listener feeds
                    // the view model.
                    locationTracker?.endUpdates()
                    locationTracker = gps

                    gps.setListener {
                        // The coordinates are read once, when SimpleLocation reports the first
                        // position; updates then end, so a later one can't replace a location the
                        // user picked.
                        gps.endUpdates()
                        // setPoint takes longitude first, while Geocoder below takes latitude
                        // first.
                        viewModel.setPoint(gps.longitude, gps.latitude)

                        // Resolve the current position to "sub admin area , admin area"
                        runCatching {
                            // runCatching swallows geocoder failures, such as no network, and then
                            // no place name is set.
                            val geocoder = Geocoder(this@SignUpActivity)
                            val addresses = geocoder.getFromLocation(gps.latitude, gps.longitude, 1)
                            if (addresses.isNotEmpty()) {
                                val current = addresses[0]
                                // For example, a sub admin area of A and an admin area of B gives
                                // "A , B".
                                val findLocation = current.subAdminArea + " , " + current.adminArea
                                // launch has no receiver, so it runs in the activity's own
                                // coroutine scope.
                                launch {
                                    viewModel.changeLocation(findLocation)
                                }
                            }
                        }
                    }
                    // Updates begin only after the listener is set, so the first fix is not
                    // missed.
                    gps.beginUpdates()
                }.onDenied {
                    // On denial only a log is written; the user can still pick a location through
                    // the location dialog.
                    Timber.e("Permission location fine rejected!")
                }.ask()
            }
            negativeButton(text = "Cancel") {
                Timber.i("User cancel the location")
            }
        }
    }

    override fun onDestroy() {
        locationTracker?.endUpdates()
        locationTracker = null
        super.onDestroy()
    }

    private fun bindView() {
        val nicknameView = findViewById<TextView>(R.id.signup_nickname)
        val profileView = findViewById<CircleImageView>(R.id.signup_profile)
        val genderText = findViewById<EditText>(R.id.signup_gender)
        val locationText = findViewById<EditText>(R.id.signup_location)

        // Null values are skipped, so the view keeps what it showed before.
        viewModel.nicknameData.observe(this, Observer {
            if (it != null) nicknameView.text = it.nickname
        })

        viewModel.profileData.observe(this, Observer {
            if (it != null) Glide.with(this).load(Media.downloadProfile(it.file)).into(profileView)
        })

        viewModel.gender.observe(this, Observer {
            if (it != null) {
                genderText.setText(it)
            }
        })

        viewModel.location.observe(this, Observer {
            if (it != null) locationText.setText(it.name)
        })

        // Only the three listed SignUpState cases cause any action.
        viewModel.state.observe(this, EventObserver { state ->
            when (state) {
                is SignUpState.ShowError -> showSnackBarSignUp(signUpRoot, state.message)
                is SignUpState.ShowLoadingDialog -> showLoadingDialog()
                is SignUpState.OpenMainMenu -> openMainMenu()
            }
        })
    }

    private fun bindEvent() {
        val profileChangeButton = findViewById<ImageButton>(R.id.signup_profile_change)
        val nicknameChangeButton = findViewById<ImageButton>(R.id.signup_nickname_change)
        val genderChangeButton = findViewById<ImageButton>(R.id.signup_gender_change)
        val locationChangeButton = findViewById<ImageButton>(R.id.signup_location_change)
        val registerButton = findViewById<Button>(R.id.signup_register)
        val usernameEditText = findViewById<EditText>(R.id.signup_username)
        val ageEditText = findViewById<EditText>(R.id.signup_age)
        val genderHelpButton = findViewById<ImageButton>(R.id.signup_gender_help)
        val locationHelpButton = findViewById<ImageButton>(R.id.signup_location_help)
        val nicknameHelpButton = findViewById<ImageButton>(R.id.signup_nickname_help)

        // Each clicks call suspends while it collects taps, so every button gets its own
        // coroutine.
        launch {
            profileChangeButton.clicks {
                Timber.i("Request Change Profile")
                viewModel.changeProfile()
            }
        }

        launch {
            nicknameChangeButton.clicks {
                Timber.i("Request Change Nickname")
                viewModel.changeNickname()
            }
        }

        launch {
            genderChangeButton.clicks {
                Timber.i("Change Gender")
                showGenderDialog()
            }
        }

        launch {
            locationChangeButton.clicks {
                Timber.i("Change Location")
                showLocationDialog()
            }
        }

        launch {
            registerButton.clicks {
                // Disabled so that more taps can't start a second registration; every early return
                // below enables it again.
                registerButton.isEnabled = false
                val username = usernameEditText.text?.toString() ?: ""
                val age = ageEditText.text?.toString() ?: ""

                // A username needs at least six characters: "abcde" stops here and "abcdef"
                // passes.
                if (username.length <= 5) {
                    Snackbar.make(signUpRoot, "Username can't less then 5", Snackbar.LENGTH_SHORT).show()
                    registerButton.isEnabled = true
                    return@clicks
                }

                if (age.isBlank()) {
                    Snackbar.make(signUpRoot, "Age can't be blank", Snackbar.LENGTH_SHORT).show()
                    registerButton.isEnabled = true
                    return@clicks
                }

                // Text that is not a number becomes 0 and fails the range check: "13" and "100"
                // are rejected, while "14" and "99" pass.
                val intResult = age.toIntOrNull()?: 0
                if (intResult !in 14..99) {
                    Snackbar.make(signUpRoot, "Your age must between 14-99", Snackbar.LENGTH_SHORT).show()
                    registerButton.isEnabled = true
                    return@clicks
                }

                val termDialog = TermDialog(this@SignUpActivity)
                // register runs only from the terms dialog's callback.
                termDialog.showLegacy {
                    launch {
                        // toInt can't fail here, because the same text already parsed to a value
                        // in range. The button is enabled again and the held dialog, usually the
                        // loading one, is dismissed only after register returns.
                        viewModel.register(username, age.toInt())
                        registerButton.isEnabled = true
                        dialog?.dismiss()
                    }
                }
            }
        }

        // The help buttons use plain listeners and open a fixed help page each.
        genderHelpButton.setOnClickListener {
            this.openUrl("https://info.signup-help.example/help_reg_gender.html")
        }

        locationHelpButton.setOnClickListener {
            this.openUrl("https://info.signup-help.example/help_reg_location.html")
        }

        nicknameHelpButton.setOnClickListener {
            this.openUrl("https://info.signup-help.example/help_reg_nickname.html")
        }
    }

    /**
     * Lists the current genderData values, and a pick passes the chosen text to changeGender
     * before the list closes.
     */
    internal fun showGenderDialog() {
        dialog?.dismiss()
        dialog = MaterialDialog(this).show {
            listItems(items = viewModel.genderData.value) { dialog, _, text ->
                launch {
                    viewModel.changeGender(text.toString())
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Works like the gender dialog, but uses locationString values and changeLocation.
     */
    internal fun showLocationDialog() {
        dialog?.dismiss()
        dialog = MaterialDialog(this).show {
            listItems(items = viewModel.locationString.value) { dialog, _, text ->
                launch {
                    viewModel.changeLocation(text.toString())
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Replaces any list dialog with a wait message that stays up until it is dismissed.
     */
    private fun showLoadingDialog() {
        dialog?.dismiss()
        dialog = MaterialDialog(this).show {
            message(text = "Please wait. . .")
        }
    }

    private fun openMainMenu() {
        dialog?.dismiss()

        val serviceIntent = Intent(this, LoginService::class.java)
        // From API 26 the service is started with startForegroundService, and runCatching keeps a
        // failure there from stopping the move to the intro screen.
        if (Build.VERSION.SDK_INT >= 26) {
            runCatching {
                startForegroundService(serviceIntent)
            }
        } else {
            startService(serviceIntent)
        }

        val menuIntent = Intent(this, IntroActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this screen and any earlier ones from the back
        // stack.
        menuIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // The intro screen is started with the "register" extra set to true.
        menuIntent.putExtra("register", true)
        startActivityFinish(menuIntent)
        finish()
    }
}
