/*
 * Sets up the app process at launch and routes two live server channels into local work. onCreate
 * builds the database, the preferences, the account repository and the injection component. It
 * then opens a Socket.IO socket, whose events become service starts, and a second websocket
 * client, whose messages pass through onMessageReceived to be stored in Room and then published.
 * Going the other way, EventBus messages delivered on the main thread are turned into socket
 * emits. The companion's sharedPreferences is process-wide state that stays null until onCreate
 * assigns it.
 */
package com.dalnetro.gabchat

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.facebook.ads.AdSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSource
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.data.model.notification.ReplyNotification
import com.dalnetro.gabchat.data.network.AccountApi
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.room.AppDatabase
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.di.component.ApplicationComponent
import com.dalnetro.gabchat.di.component.DaggerApplicationComponent
import com.dalnetro.gabchat.di.module.NetworkModule
import com.dalnetro.gabchat.service.DeliveredService
import com.dalnetro.gabchat.service.LoginService
import com.dalnetro.gabchat.service.MessageService
import com.dalnetro.gabchat.service.ReadService
import com.dalnetro.gabchat.service.utils.NotificationFactory
import com.dalnetro.gabchat.service.utils.toNotificationPost
import com.dalnetro.gabchat.service.utils.toNotificationThread
import com.dalnetro.gabchat.service.worker.getRetrofit
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.headerbuilder.HeaderBuilder
import com.dalnetro.gabchat.utils.host
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.onesignal.OneSignal
import com.sagara.melon.MelonClient
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Casts the receiver to this Application subclass and reads its component field, so it throws
 * ClassCastException for any other Application, and the field must already be set by onCreate.
 */
fun android.app.Application.component(): ApplicationComponent = (this as Application).component
/**
 * The JvmName is needed because the extension function above compiles to a static
 * component(Application) with the same JVM signature, so Java callers use componentOf instead.
 */
@JvmName("componentOf") fun component(app: android.app.Application) = app.component()
/**
 * For an instance of this subclass the member property named component takes precedence, so this
 * extension only resolves where the static type is android.app.Application.
 */
val android.app.Application.component: ApplicationComponent get() = component()

class Application: MultiDexApplication() {

    // Written by setPopUpDismiss; the dialog decision in isShowTheDialog depends only on the
    // stored preference, not on this field.
    private var isPopDismiss = false
    // Assigned in initializeSocket; reading it before that throws
    // UninitializedPropertyAccessException.
    private lateinit var socket: Socket

    // Maps a timeline key to the epoch millis before which skipLoadTimeline answers true; it lives
    // only in memory, so every new process starts with no limits.
    private val lastTimeLoad : MutableMap<String,Long> = mutableMapOf()

    private lateinit var retrofit: Retrofit
    lateinit var appDatabase: IAppDatabase

    lateinit var accountRepository: AccountRepository

    lateinit var component: ApplicationComponent

    // The argument is only stored; the one-day deadline is written whatever value dismiss has.
    fun setPopUpDismiss(dismiss: Boolean) {
        isPopDismiss = dismiss
        // The deadline is stored as UTC epoch millis, for example a dismissal at 1,000,000 stores
        // 87,400,000, one day of 86,400,000 ms later.
        sharedPreferences?.showDialogUntil  = DateTime.now(DateTimeZone.UTC).plusDays(1).millis
    }


    // Compares the current time with the stored deadline rather than with the isPopDismiss field.
    val isShowTheDialog: Boolean get() {
        val now = DateTime.now(DateTimeZone.UTC).millis
        Timber.i("Now ${now} > ${sharedPreferences?.showDialogUntil}" )
        // A missing preference or deadline counts as 0, so the dialog shows until a deadline has
        // been stored.
        return now > (sharedPreferences?.showDialogUntil ?: 0L)
    }

    // Allows a timeline load per key at most once every two minutes.
    fun skipLoadTimeline(key: String): Boolean {
        // Epoch millis are the same in every time zone, so using the default zone here and UTC in
        // isShowTheDialog makes no difference to the comparison.
        val now = DateTime.now().millis

        // An unseen key counts as 0 and loads, and a call made at exactly the stored millis is
        // still skipped, because the test is strictly greater.
        val shouldLoad = now > (lastTimeLoad[key] ?: 0L)

        if (shouldLoad) {
            // Example: key "home" first loads at t and stores t+120000, so a call at t+60000
            // returns true (skip) and a call at t+121000 loads again and moves the window forward.
            lastTimeLoad[key] = DateTime.now().plusMinutes(2).millis
            return false
        }

        return true
    }

    // Order matters here: sharedPreferences must be set before HeaderBuilder(sharedPreferences!!)
    // and before any message reaches onMessageReceived, and retrofit and appDatabase must exist
    // before the repository is built.
    override fun onCreate() {
        super.onCreate()

        FirebaseAnalytics.getInstance(this)
        EventBus.getDefault().register(this)
        Timber.plant(Timber.DebugTree())
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");


        retrofit = getRetrofit()

        appDatabase = AppDatabase.getInstance(this)
        // This assignment fills the static companion field, which later code reads through
        // Application.sharedPreferences.
        sharedPreferences = SharedPreference(this)

        val apiService = retrofit.create(AccountApi::class.java)
        accountRepository = AccountRepository(apiService, appDatabase, HeaderBuilder(sharedPreferences!!))

        component = DaggerApplicationComponent.builder()
            .networkModule(NetworkModule(this))
            .build()

        // Runs after the lateinit fields above are set, so injected members can coexist with the
        // ones built by hand.
        component.inject(this)

        initializeSocket()

        // A second SharedPreference instance; the id it loads names this user's push connection as
        // "aqua_" followed by the id.
        val id = SharedPreference(this).loadMongoId()
        val client = MelonClient(host("wss://push.example/connection/websocket?format=protobuf"))

        // The onEach stages run in order for each element, so a message is reported by its id only
        // after onMessageReceived has returned for it, database inserts included. collect() keeps
        // this coroutine running for as long as the flow emits.
        MainScope().launch(Dispatchers.IO) {
            client.message.onEach {
                onMessageReceived(it.message)
            }.onEach {
                client.report(it.id)
            }.collect()
        }

        // The callback runs after the connection is made and asks the client for messages.
        client.connect("aqua_$id") {
            client.requestMessage()
        }

        // Only the outcome is logged; the values activated here are read elsewhere through
        // FirebaseRemoteConfig.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            Timber.i("Firebase Config with Result ${task.isSuccessful}")
        }

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        IronSource.setMetaData("Facebook_IS_CacheFlag","ALL");
    }

    /**
     * Runs inside runBlocking, so the caller (the IO collector in onCreate) waits until
     * every database insert has finished. publish at the end runs only when the channel checks
     * below stored the notification.
     */
    internal fun onMessageReceived(message: String) = runBlocking {
        // The check guards every !! on sharedPreferences below.
        if (sharedPreferences == null) {
            return@runBlocking
        }
        Timber.i("onMessageReceived MQTT $message")

        // A payload the factory cannot turn into an action yields null and is dropped, with
        // nothing stored.
        val notifyAction = NotificationFactory.fromPayload(applicationContext, message)
            ?: return@runBlocking
        // Only a stored notification is shown, as in FirebaseCloudService.
        var stored = false

        // Any other notification type, or a channel name not listed in a branch, leaves stored
        // false, so nothing is published.
        when (val notif = notifyAction.notification) {
            is ReplyNotification -> when (notif.channel) {
                "reply" -> {
                    // Notifications about the user's own actions are skipped, as are those from an
                    // author the user blocked or who blocked the user.
                    if (notif.authorId != sharedPreferences!!.loadMongoId() &&
                        !isBlock(sharedPreferences!!.loadMongoId(), notif.authorId)) {
                        withContext(Dispatchers.IO) {
                            appDatabase.notificationPostDao().insert(notif.toNotificationPost())
                            stored = true
                        }
                    }
                }
                "reply_thread" -> {
                    if (notif.authorId != sharedPreferences!!.loadMongoId() &&
                        !isBlock(sharedPreferences!!.loadMongoId(), notif.authorId)) {
                        withContext(Dispatchers.IO){
                            appDatabase.notificationThreadDao().insert(notif.toNotificationThread())
                            stored = true
                        }
                    }
                }
            }

            is CommentNotification -> when (notif.channel) {
                "comment" -> {
                    if (notif.authorId != sharedPreferences!!.loadMongoId() &&
                        !isBlock(sharedPreferences!!.loadMongoId(), notif.authorId)) {
                        withContext(Dispatchers.IO) {
                            appDatabase.notificationPostDao().insert(notif.toNotificationPost())
                            stored = true
                        }
                    }
                }
                "comment_thread" -> {
                    // Takes only the first value the repository flow emits. A null user or a
                    // non-premium user gets no comment_thread notifications, and the premium check
                    // runs before the block lookup.
                    val userMe = accountRepository.getUsersFlow(sharedPreferences!!.loadMongoId()).firstOrNull()
                    if (notif.authorId != sharedPreferences!!.loadMongoId() && (userMe != null && userMe.isPremium())) {
                        if (!isBlock(sharedPreferences!!.loadMongoId(), notif.authorId)) {
                            withContext(Dispatchers.IO) {
                                appDatabase.notificationThreadDao().insert(notif.toNotificationThread())
                                stored = true
                            }
                        }
                    }
                }
            }

            is LikeNotification -> when (notif.channel) {
                "like_post" -> {
                    if (notif.authorId != sharedPreferences!!.loadMongoId()
                        && !isBlock(sharedPreferences!!.loadMongoId(), notif.authorId))  {
                        withContext(Dispatchers.IO) {
                            appDatabase.notificationPostDao().insert(notif.toNotificationPost())
                            stored = true
                        }
                    }
                }
                "like_thread" -> {
                    // Unlike comment_thread, the user here is read directly from userDao, and the
                    // premium and block checks run inside the IO context.
                    if (notif.authorId != sharedPreferences!!.loadMongoId()) {
                        withContext(Dispatchers.IO){
                            val me = appDatabase.userDao().findUserByMongoId(sharedPreferences!!.loadMongoId())
                            if (me != null && me.isPremium()) {
                                if (!isBlock(sharedPreferences!!.loadMongoId(), notif.authorId)) {
                                    withContext(Dispatchers.IO){
                                        appDatabase.notificationThreadDao().insert(notif.toNotificationThread())
                                        stored = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (stored) notifyAction.publish()
    }

    // True when either user has blocked the other.
    internal suspend fun isBlock(mine: String, target: String): Boolean = withContext(Dispatchers.IO) {
        if (appDatabase.blockDao().findSingle(mine, target) != null) {
            return@withContext true
        }
        if (appDatabase.blockDao().findSingle(target, mine) != null) {
            return@withContext true
        }
        return@withContext false
    }

    // Handlers are registered before connect(), so the first "connect" event already reaches its
    // listener; with reconnection on, the socket retries by itself after a drop.
    private fun initializeSocket() {
        val opts = IO.Options()
        opts.reconnection = true
        socket = IO.socket(host("https://socket.example"), opts)
        with(socket) {
            // Every connect, reconnects included, starts LoginService with no action set.
            on("connect") {
                startAutoForegroundService(Intent(this@Application, LoginService::class.java))
            }.on("login") {
                Timber.i("Login socket successfully with registration ${socket.id()}")
            }.on("message") {
                // Events with no arguments are ignored; otherwise only the first argument is
                // forwarded, as a string extra named "chat_item".
                if (it.isEmpty()) {
                    return@on
                }
                val intent = Intent(this@Application, MessageService::class.java)
                intent.action =
                    "com.dalnetro.gabchat.service.MessageService.receiver"
                intent.putExtra("chat_item", it[0].toString())
                startAutoForegroundService(intent)
            }.on("delivered") {
                if (it.isEmpty()) {
                    return@on
                }
                val intent = Intent(this@Application, DeliveredService::class.java)
                intent.action =
                    "com.dalnetro.gabchat.service.DeliveredService.receiver"
                intent.putExtra("chat_item", it[0].toString())
                startAutoForegroundService(intent)
            }.on("read") {
                if (it.isEmpty()) {
                    return@on
                }
                val intent = Intent(this@Application, ReadService::class.java)
                intent.action =
                    "com.dalnetro.gabchat.service.ReadService.receiver"
                intent.putExtra("chat_item", it[0].toString())
                startAutoForegroundService(intent)
            }.on("block") {
                val intent = Intent(this@Application, LoginService::class.java)
                intent.action =
                    "com.dalnetro.gabchat.service.LoginService.sync.block"
                startAutoForegroundService(intent)
            }
        }
        socket.connect()
    }

    // ThreadMode.MAIN makes EventBus deliver this on the main thread; actions not listed below are
    // ignored, and each listed action maps to one socket event of the same meaning.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(eventBusMessage: EventBusMessage) {
        when (eventBusMessage.action) {
            "com.dalnetro.gabchat.service.ReadService.send" -> {
                Timber.i("Emit read to socket!")
                socket.emit("read", eventBusMessage.payload)
            }
            "com.dalnetro.gabchat.service.MessageService.send" -> {
                Timber.i("Emit send message to socket!")
                socket.emit("message", eventBusMessage.payload)
            }
            "com.dalnetro.gabchat.service.LoginService.send" -> {
                Timber.i("Emit login to socket!")
                socket.emit("login", eventBusMessage.payload)
            }
            "com.dalnetro.gabchat.service.DeliveredService.send" -> {
                Timber.i("Emit delivered to socket!")
                socket.emit("delivered", eventBusMessage.payload)
            }
            // SYNC is the companion constant, so other code posts that exact string to trigger a
            // "sync" emit.
            SYNC -> {
                Timber.i("Emit sync to socket!")
                socket.emit("sync", eventBusMessage.payload)
            }
        }
    }

    private fun startAutoForegroundService(intent: Intent) {
        // From Android O, a service started from the background must use startForegroundService.
        // runCatching catches any exception it throws, so a rejected start is logged and
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runCatching { startForegroundService(intent)}
                .onFailure { Timber.e(it, "Service start refused for ${intent.action}") }
        } else {
            // This branch is not wrapped in runCatching, so an exception from startService
            // propagates to the socket callback that called it.
            startService(intent)
        }
    }

    // Undoes the EventBus registration and the socket connection made in onCreate.
    override fun onTerminate() {
        super.onTerminate()
        EventBus.getDefault().unregister(this)
        socket.disconnect()
    }

    // Matches services by fully qualified class name against what ActivityManager reports, and
    // returns false when no entry matches.
    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getRunningServices(Integer.MAX_VALUE).forEach {
            if (serviceClass.name == it.service.className)  {
                return true
            }
        }
        return false
    }

    // Holds whether chat is currently active; StateFlow gives new collectors the latest value and
    // does not re-emit when the same value is set again.
    private val _autoActiveChat = MutableStateFlow<Boolean>(false)
    val autoActiveChat = _autoActiveChat.asStateFlow()

    fun activeChat(active: Boolean) {
        _autoActiveChat.value = active
    }

    companion object {
        private const val SYNC_CHANNEL = "sync"
        const val SYNC = "com.dalnetro.gabchat.sync"
        /**
         * Process-wide nullable list; null and an empty list are distinct states to anyone reading
         * it.
         */
        var BLOCKS: List<Block>? = null

        /**
         * Null until onCreate runs; readers such as isNightMode must handle null.
         */
        var sharedPreferences: ISharedPreference? = null

        /**
         * Falls back to false (day mode) while preferences are not yet set or nightMode is null.
         */
        fun isNightMode(): Boolean {
            return sharedPreferences?.nightMode ?: false
        }

    }
}
