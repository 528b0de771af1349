package com.dalnetro.gabchat.service

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.AuthRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.service.utils.NotificationFactory
import com.dalnetro.gabchat.service.utils.toNotificationPost
import com.dalnetro.gabchat.service.utils.toNotificationThread
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.data.model.notification.ReplyNotification
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class FirebaseCloudService : FirebaseMessagingService() {

    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var sharedPreferences: ISharedPreference
    @Inject lateinit var appDatabase: IAppDatabase

    override fun onCreate() {
        (application).component().inject(this)
        super.onCreate()
    }

    override fun onNewToken(newToken: String) {
        Timber.i( "Refreshed token")

        val preference: ISharedPreference = SharedPreference(applicationContext)
        // An unchanged token is not sent to the server again.
        if (preference.firebaseToken == newToken) {
            Timber.i( "Token already in server no need to push!")
        } else {
            // runBlocking holds the callback thread until the remote call finishes.
            runBlocking {
                try {
                    // The token is saved locally only after the remote insert succeeds, so a
                    // failed insert is retried on the next refresh. Only ExceptionResponse is
                    // caught here.
                    authRepository.insertFirebaseTokenRemote(newToken)
                    preference.firebaseToken = newToken
                } catch (e: ExceptionResponse) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Returns true if either users is blocking each other
     */
    private suspend fun isBlock(mine: String, target: String) = withContext(Dispatchers.IO) {
        // A block in either direction counts, so both orderings are looked up.
        appDatabase.blockDao().findSingle(mine, target) != null ||
                appDatabase.blockDao().findSingle(target, mine) != null
    }

    override fun onMessageReceived(message: RemoteMessage) {
        runBlocking {
            Timber.i( "Firebase message received:")

            // Only the first value of the data map is parsed; its key is ignored. An empty map
            // ends handling.
            if (message.data.values.isEmpty()) return@runBlocking
            val remote = message.data.values.elementAt(0)
            Timber.i( "Payload found, print it!")
            Timber.i( remote)

            // Any parse failure is reported to Crashlytics with the raw payload and the message is
            // dropped.
            val producer = try {
                NotificationFactory.fromPayload(applicationContext, remote)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("payload", remote)
                    setCustomKey("type", "FirebaseCloudService")
                    setCustomKey("remote", message.data.values.joinToString("\n"))
                    recordException(e)
                }
                null
            }

            // Producer is null when the payload could not be parsed
            if (producer == null) return@runBlocking
            // A parsed payload without a notification is neither stored nor shown.
            val light = producer.notification ?: return@runBlocking
            // This becomes true only when a row is stored, so unknown types or channels are never
            // published.
            var canPublish = false

            if (light is CommentNotification) {
                if (light.channel == "comment") {
                    // Notifications about the user's own actions, or from a blocked author, are
                    // dropped.
                    if (light.authorId != sharedPreferences.loadMongoId() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                        canPublish = true
                        appDatabase.notificationPostDao().insert(light.toNotificationPost())
                    }
                } else if (light.channel == "comment_thread") {
                    // Thread notifications are only stored for premium users
                    val currentExpectedUser = accountRepository.getUsersFlow(sharedPreferences.loadMongoId()).firstOrNull()
                    if (light.authorId != sharedPreferences.loadMongoId() && currentExpectedUser != null && currentExpectedUser.isPremium() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                        canPublish = true
                        appDatabase.notificationThreadDao().insert(light.toNotificationThread())
                    }
                }
            }

            if (light is ReplyNotification) {
                if (light.channel == "reply") {
                    if (light.authorId != sharedPreferences.loadMongoId() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                        canPublish = true
                        appDatabase.notificationPostDao().insert(light.toNotificationPost())
                    }
                } else if (light.channel == "reply_thread") {
                    if (light.authorId != sharedPreferences.loadMongoId() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                        canPublish = true
                        appDatabase.notificationThreadDao().insert(light.toNotificationThread())
                    }
                }
            }

            if (light is LikeNotification) {
                if (light.channel == "like_post") {
                    if (light.authorId != sharedPreferences.loadMongoId() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                        canPublish = true
                        appDatabase.notificationPostDao().insert(light.toNotificationPost())
                    }
                } else if (light.channel == "like_thread" && light.authorId != sharedPreferences.loadMongoId()) {
                    withContext(Dispatchers.IO) {
                        // Unlike comment_thread, the premium check here reads the user from the
                        // local database.
                        val currentExpectedUser = appDatabase.userDao().findUserByMongoId(sharedPreferences.loadMongoId())
                        if (currentExpectedUser != null && currentExpectedUser.isPremium() && !isBlock(sharedPreferences.loadMongoId(), light.authorId)) {
                            canPublish = true
                            appDatabase.notificationThreadDao().insert(light.toNotificationThread())
                        }
                        currentExpectedUser
                    }
                }
            }

            if (canPublish && producer != null) {
                producer.publish()
            }
        }
    }

}
