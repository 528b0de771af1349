package com.dalnetro.gabchat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.ui.signup.SignUpState
import com.dalnetro.gabchat.ui.signup.SignUpViewModel
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID

/**
 * Base of the tests: the app as its manifest starts it (Application, DaggerApplicationComponent,
 * Room, Retrofit), talking to the server replacement on 127.0.0.1 (surefire sets gabchat.host).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication() as Application

    /** A new account name, so that tests sharing the one server don't meet. */
    fun newAccount(prefix: String = "user") = "$prefix-${UUID.randomUUID().toString().take(8)}"

    /** Idles the main looper while the app's IO work finishes, until [done] holds, [pauseMs] between looks. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30000, pauseMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(pauseMs)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The next activity the app started, waiting for it. */
    fun nextStarted(timeoutMs: Long = 30000, pauseMs: Long = 20): Intent {
        var intent: Intent? = null
        waitFor("an activity to start", timeoutMs, pauseMs) { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(intent: Intent): ActivityController<T> =
        launch(Class.forName(intent.component!!.className) as Class<T>, intent)

    fun View.texts(): List<String> = if (this is android.widget.TextView) listOf(text.toString())
    else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

    /** Signs [account] in (the sign-in stand-in) and registers it through the app's own sign-up
     *  view model, as SignUpActivity does; returns the server's user id. */
    fun signUp(account: String = newAccount(), username: String = account.take(12)): String {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("name:$account", null))
        val prefs = SharedPreference(app)
        prefs.saveFirebaseId(FirebaseAuth.getInstance().currentUser!!.uid)
        val vm = SignUpViewModel(app)
        val states = mutableListOf<SignUpState>()
        vm.state.observeForever { it.getContentIfNotHandled()?.let(states::add) }
        listOf(vm.nicknameData, vm.profileData, vm.location, vm.gender).forEach { it.observeForever {} }
        waitFor("sign-up data") { vm.nicknameData.value != null && vm.profileData.value != null && vm.location.value != null && vm.gender.value != null }
        runBlocking { vm.register(username, 20) }
        waitFor("registration") { states.any { it is SignUpState.OpenMainMenu || it is SignUpState.ShowError } }
        check(states.none { it is SignUpState.ShowError }) { "sign-up failed: $states" }
        return prefs.loadMongoId()
    }

    /** A request to the server as [uid] from outside the app (another user's, or another device's); answers its data. */
    fun call(uid: String, token: String, path: String, body: String = "{}", vararg headers: String): JsonElement {
        val req = HttpRequest.newBuilder(URI("http://127.0.0.1:${gabchat.server.Server.REST}$path"))
            .header("Authorization", "Bearer $token").header("uid", uid).apply { if (headers.isNotEmpty()) headers(*headers) }
            .POST(HttpRequest.BodyPublishers.ofString(body)).build()
        return JsonParser.parseString(HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body()).asJsonObject["data"]
    }

    /** Starts the app with the remote config of [file] (the stand-in's property, set while its onCreate
     *  fetches and activates). Needs the test annotated @LazyApplication(LazyLoad.ON). */
    fun startWithRemoteConfig(file: String = "stubs/remoteconfig/example.json") {
        val before = System.setProperty("gabchat.remoteconfig", file)
        try { app } finally { if (before == null) System.clearProperty("gabchat.remoteconfig") else System.setProperty("gabchat.remoteconfig", before) }
    }

    /** Clicks the first item in the bottom sheet shown under [tag], until it closes. */
    fun pick(a: androidx.fragment.app.FragmentActivity, tag: String) {
        var item: View? = null
        waitFor("the sheet $tag") { (a.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.all()
            ?.filterIsInstance<RecyclerView>()?.lastOrNull { it.findViewHolderForAdapterPosition(0) != null }?.also { item = it.findViewHolderForAdapterPosition(0)!!.itemView } != null }
        item!!.performClick()
        waitFor("the sheet to close") { a.supportFragmentManager.findFragmentByTag(tag) == null }
    }

    fun View.all(): List<View> = listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /** Three new users report [target], so the server bans it; the last of them stays signed in. */
    fun reportedByThree(target: String) = repeat(3) {
        val me = signUp()
        val c = URL("http://127.0.0.1:${gabchat.server.Server.REST}/account/report").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        mapOf("Authorization" to "Bearer ${SharedPreference(app).loadToken()}", "uid" to me, "target" to target).forEach(c::setRequestProperty)
        assertEquals(200, c.responseCode)
    }

    @After
    fun resetStatics() {
        // Statics outlive one test's Application in the JVM: drop them, as a new process would.
        EventBus.getDefault().unregister(app)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        runCatching { Glide.tearDown() }
        timber.log.Timber.uprootAll()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        Application.sharedPreferences = null
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            gabchat.server.Server.start()
        }
    }
}
