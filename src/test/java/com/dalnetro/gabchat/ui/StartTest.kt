/*
 * Tests the app's start paths: the splash routing to login, sign-up or main, the banned-user
 * dialog, a full sign-up through the intro, a login that skips the intro, and sign-up field
 * checks. Sign-in goes through FirebaseAuth with a Google credential built from an account name,
 * either directly with signIn or on the login screen with loginAs, which hands the sign-in
 * screen's result back to the login activity. Helpers read texts from the latest dialog or an
 * activity's content view, and idle runs the main looper so posted work settles before a check.
 */
package com.dalnetro.gabchat.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.dalnetro.gabchat.AppTest
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.service.LoginService
import com.dalnetro.gabchat.ui.intro.IntroActivity
import com.dalnetro.gabchat.ui.login.LoginActivity
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.ui.signup.SignUpActivity
import com.dalnetro.gabchat.ui.splash.SplashActivity
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import gabchat.server.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {
    /**
     * A new SharedPreference on app at each read.
     */
    private val prefs get() = SharedPreference(app)

    /**
     * Runs the tasks queued on the main looper until none is left.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signIn(account: String) =
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("name:$account", null))

    /**
     * Checks the intent's explicit component; !! throws on an intent without one.
     */
    private fun Intent.opens(cls: Class<out Activity>) = assertEquals(cls.name, component!!.className)

    private fun open(intent: Intent) = follow<Activity>(intent).get()

    /**
     * Empty when there is no dialog or no window, so callers can use any or contains without a
     * null check.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty()

    private fun contentTexts(a: Activity) = a.findViewById<View>(android.R.id.content).texts()

    /** Picks [text] in the list dialog on screen. */
    private fun pick(text: String) {
        idle()
        // The cast throws unless the latest dialog is a MaterialDialog.
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        (0 until list.childCount).map(list::getChildAt).first { it.texts().contains(text) }.performClick()
    }

    /** Signs [account] in on the login screen through the sign-in stand-in. */
    private fun loginAs(account: String, login: Activity = launch(LoginActivity::class.java).get()) {
        idle()
        login.findViewById<View>(R.id.login_google_layout).performClick()
        // The login button starts the sign-in intent; its result must go back with this same
        // intent.
        val picker = nextStarted()
        val signIn = open(picker)
        signIn.window.decorView.findViewWithTag<EditText>("account_name").setText(account)
        signIn.window.decorView.findViewWithTag<View>("sign_in").performClick()
        // Robolectric doesn't route the result itself, so the sign-in screen's code and intent are
        // handed to the login activity.
        shadowOf(login).receiveResult(picker, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
    }

    /** A registered account that three others have reported (the server bans it), and that this
     *  install has never cached; returns the account name. */
    private fun banned(): String {
        val account = newAccount("banned")
        val target = signUp(account)
        // reportedByThree gets the id signUp returned for this account.
        reportedByThree(target)
        // !! throws if signUp left no cached row for the id.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).userDao().run { delete(findUserByMongoId(target)!!) } }
        return account
    }

    @Test
    fun theAppConnectsItsChatSocketOnStart() {
        // The socket's "connect" starts LoginService, which sends the login.
        waitFor("socket connected") { shadowOf(app).nextStartedService?.component?.className == LoginService::class.java.name }
    }

    @Test
    fun splashSendsAStrangerToLogin() {
        launch(SplashActivity::class.java)
        val login = nextStarted().apply { opens(LoginActivity::class.java) }
        // The splash leaves the task, so Back from login doesn't return to it.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aReturningUserGoesStraightToMainWithATokenTheServerAccepts() {
        signUp()
        // An empty saved token leaves the splash with no session of its own.
        prefs.saveToken("")
        prefs.firebaseToken = "" // as after a reinstall: no session, messaging token not yet pushed
        launch(SplashActivity::class.java)
        // The splash goes to MainActivity without the login screen, though the session token was
        // cleared.
        nextStarted().opens(MainActivity::class.java)
        // The messaging token is stored only after the server took it with the new session token.
        waitFor("token pushed") { prefs.firebaseToken == FirebaseMessaging.getInstance().token.result }
    }

    @Test
    fun splashSendsAnUnknownUserToSignUpAndShowsOfflineWhenTheServerIsDown() {
        // Signed in to FirebaseAuth with an account the server has never registered.
        signIn(newAccount())
        launch(SplashActivity::class.java)
        nextStarted().opens(SignUpActivity::class.java)
        // The server is down only for the second launch; finally restarts it even if the wait
        // fails, so later tests find it running.
        Server.stop()
        try {
            val splash = launch(SplashActivity::class.java).get()
            waitFor("offline snackbar") { contentTexts(splash).contains("Info Selengkapnya") }
        } finally {
            Server.start()
        }
    }

    @Test
    fun aBannedUserSeesTheBlockDialogOnSplashAndLogin() {
        val account = banned()
        signIn(account)
        val splash = launch(SplashActivity::class.java).get()
        waitFor("block dialog") { dialogTexts().any { it.contains("diblokir") } }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Accepting the block dialog finishes the splash.
        assertTrue(splash.isFinishing)
        loginAs(account)
        // isShowing is checked as well, since the splash's dialog, already dismissed, could still
        // be the latest.
        waitFor("block dialog on login") { ShadowDialog.getLatestDialog().isShowing && dialogTexts().any { it.contains("diblokir") } }
    }

    @Test
    fun aNewUserSignsInSignsUpAndGoesThroughIntroToMain() {
        launch(SplashActivity::class.java)
        // The splash's started intent is opened as the login screen and signed in with a fresh
        // account.
        loginAs(newAccount("new"), open(nextStarted()))
        // Location permissions are granted before the sign-up screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val signUp = open(nextStarted().apply { opens(SignUpActivity::class.java) }) as SignUpActivity
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // A filled location marks that the lists from the server have arrived.
        waitFor("server lists") { signUp.findViewById<EditText>(R.id.signup_location).text.isNotEmpty() }
        signUp.findViewById<View>(R.id.signup_gender_change).performClick()
        pick("Male")
        signUp.findViewById<View>(R.id.signup_location_change).performClick()
        pick("Bandung")
        waitFor("choices shown") { signUp.findViewById<EditText>(R.id.signup_location).text.toString() == "Bandung" }
        signUp.findViewById<EditText>(R.id.signup_username).setText("newcomer")
        signUp.findViewById<EditText>(R.id.signup_age).setText("20")
        signUp.findViewById<View>(R.id.signup_register).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick() // accept the terms
        val intro = nextStarted().apply { opens(IntroActivity::class.java) }
        val user = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).userDao().findUserByMongoId(prefs.loadMongoId())!! }
        // "Male" is stored as gender 1 in the cached user.
        assertEquals(listOf(1, "Bandung", "newcomer"), listOf(user.gender, user.locationName, user.username))
        val slides = open(intro)
        idle()
        assertTrue(contentTexts(slides).contains("Selamat datang"))
        // Two next taps pass the slides between the first and done.
        repeat(2) { slides.window.decorView.findViewWithTag<View>("next").performClick(); idle() }
        slides.window.decorView.findViewWithTag<View>("done").performClick()
        val main = nextStarted().apply { opens(MainActivity::class.java) }
        // The register extra is true after a fresh sign-up; the login test below expects false.
        assertTrue(main.getBooleanExtra("register", false))
    }

    @Test
    fun aRegisteredUserLogsInAndSkipsTheIntroToMain() {
        val account = newAccount()
        signUp(account)
        prefs.saveToken("")
        // Each read removes one started service, so this drains those started by sign-up and the
        // check after login sees only the login's.
        while (shadowOf(app).nextStartedService != null) Unit
        loginAs(account)
        // Watched without a pause, so the move is seen as soon as it is posted.
        val intro = nextStarted(pauseMs = 0).apply { opens(IntroActivity::class.java) }
        assertTrue("the session token is saved before the move", prefs.loadToken().isNotEmpty())
        // The login starts LoginService.
        assertEquals(LoginService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        open(intro).window.decorView.findViewWithTag<View>("skip").performClick()
        val main = nextStarted().apply { opens(MainActivity::class.java) }
        // The default of true makes this pass only if the extra is present and false.
        assertEquals(false, main.getBooleanExtra("register", true))
    }

    @Test
    fun signUpRefusesAShortUsernameAndAnAgeOutOfRange() {
        signIn(newAccount())
        val signUp = launch(SignUpActivity::class.java).get()
        // Fills both fields, taps register, runs the looper and returns the screen's texts, where
        // the error shows.
        fun register(username: String, age: String): List<String> {
            signUp.findViewById<EditText>(R.id.signup_username).setText(username)
            signUp.findViewById<EditText>(R.id.signup_age).setText(age)
            signUp.findViewById<View>(R.id.signup_register).performClick()
            idle()
            return contentTexts(signUp)
        }
        idle()
        // "abcde" has 5 characters and is refused, while age 20 passes.
        assertTrue(register("abcde", "20").contains("Username can't less then 5"))
        // "abcdef" has 6 characters and passes the username check, so the age check shows: 13 is
        // below 14.
        assertTrue(register("abcdef", "13").contains("Your age must between 14-99"))
    }
}
