/*
 * Records chat messages in the local Room database as a background foreground service, taking
 * either an outgoing message as a JSON string or an incoming one that Gson turns into a Message.
 * onHandleIntent picks send or receiver by the intent action. Both write through messageDao and
 * then call updateLastMessage, which refreshes the chat's preview row or fetches the chat remotely
 * when no local row exists. Incoming messages have phone numbers and blocked words masked, may
 * raise a notification and an EventBus event, and start DeliveredService. buildObject writes the
 * JSON keys that send reads.
 */
package com.dalnetro.gabchat.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.EventBusPrivateMessage
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import java.util.UUID
import javax.inject.Inject
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

class MessageService : BaseForegroundService("MessageService") {

    @Inject
    lateinit var sharedPreference: ISharedPreference

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var pendingRepository: PendingRepository

    /**
     * Injection runs before super.onCreate, so the lateinit fields are set before any base-class
     * startup code runs; reading them earlier would throw UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        application.component().inject(this)
        super.onCreate()
    }

    /**
     * Intents with any other action, or with no action, are dropped without any effect.
     */
    override suspend fun onHandleIntent(intent: Intent) {
        if (intent.action == Action.SEND) {
            send(intent)
        } else if (intent.action == Action.RECEIVER) {
            receiver(intent)
        }
    }

    /**
     * Nothing is stored if the extra is missing or no local user matches the stored id. The JSON
     * must hold "messageId" and "chat", because reading an absent key as a string throws.
     */
    private suspend fun send(intent: Intent) {

        val messageItem = intent.getStringExtra(CHAT_ITEM) ?: return

        val jsonMessage = JsonParser().parse(messageItem).asJsonObject
        val userItem = appDatabase.userDao().findUserByMongoId(sharedPreference.loadMongoId()) ?: return

        val message = Message()

        // id is a new local UUID, while uid carries the caller's messageId; receiver looks up
        // existing rows by uid, so an echoed copy of this message finds this row.
        message.id = UUID.randomUUID().toString()
        message.uid = jsonMessage["messageId"].asString
        message.chat = jsonMessage["chat"].asString

        // now() is called twice, so createdAt and updatedAt can differ by a few milliseconds; both
        // are UTC ISO strings.
        message.createdAt = DateTime.now().withZone(DateTimeZone.UTC).toString()
        message.updatedAt = DateTime.now().withZone(DateTimeZone.UTC).toString()

        message.userId = sharedPreference.loadMongoId()
        message.userNicknameValue = userItem.nicknameName
        message.userNicknameId = userItem.nicknameId
        message.userProfileId = userItem.profileId
        message.userProfileValue = userItem.profileName

        if (jsonMessage.has("text")) {
            message.text = jsonMessage["text"].asString
            message.type = Message.Companion.Type.TEXT
        }

        // If both "text" and "sticker" are present, this block runs last and type ends as STICKER.
        // "stickerId" and "stickerValue" must come with "sticker"; buildObject always adds all
        // three together.
        if (jsonMessage.has("sticker")) {
            message.stickerImageId = jsonMessage["sticker"].asString
            message.stickerId = jsonMessage["stickerId"].asString
            message.stickerValue = jsonMessage["stickerValue"].asString
            message.type = Message.Companion.Type.STICKER
        }

        appDatabase.messageDao().insert(message)
        updateLastMessage(message)
        // Subscribers get the raw JSON string that came in, not the stored Message.
        EventBus.getDefault().post(EventBusMessage(Action.SEND, messageItem))
    }


    private suspend fun receiver(intent: Intent) {

        val senderMessage = intent.getStringExtra(CHAT_ITEM) ?: return
        val message = Gson().fromJson(senderMessage, Message::class.java)

        // Mask phone numbers, then blocked words
        val senderPhone = "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*"
            .toRegex().replace(message.text, "***-****-****-****")

        // After masking, "call 555 123 4567" becomes "call ***-****-****-****", and
        // replaceMultiple then handles each word in Global.BLOCK_WORD.
        message.text = senderPhone.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())

        val local = appDatabase.messageDao().findSingle(message.uid)
        if (local != null) {
            // A higher status replaces the whole row and refreshes the preview, e.g. local 1 and
            // incoming 2. An equal or lower status keeps the local row and status and copies only
            // createdAt, with no preview update.
            if (local.status < message.status) {
                appDatabase.messageDao().insert(message) // Update status
                updateLastMessage(message)
            } else {
                local.createdAt = message.createdAt
                appDatabase.messageDao().insert(local) // Update created at
            }

        } else {
            appDatabase.messageDao().insert(message)
            updateLastMessage(message)

            // Notification and chat event fire only for messages from other users; the user's own
            // messages coming back are stored without alerting.
            if (message.userId != sharedPreference.loadMongoId()) {

                pushNotification(message)

                val chatItem = appDatabase.chatDao().loadSingleUid(message.chat)
                if (chatItem != null) {
                    EventBus.getDefault().post(EventBusPrivateMessage(chatItem.uid))
                }
            }

            // A delivery receipt carrying this uid and the current user's id goes out for every
            // new message, the user's own included.
            val deliveredIntent = Intent(this, DeliveredService::class.java)
            deliveredIntent.action = "com.dalnetro.gabchat.service.DeliveredService.send"
            deliveredIntent.putExtra(
                DeliveredService.ITEM,
                DeliveredService.buildObject(message.uid, sharedPreference.loadMongoId())
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a failure to start the service is swallowed by runCatching; older
                // versions use startService.
                runCatching { startForegroundService(deliveredIntent) }
            } else {
                startService(deliveredIntent)
            }
        }
    }


    /**
     * Both callers run this after inserting the message, so the recounted unread total already
     * includes it. The text is masked again here because the send path stores it unmasked.
     */
    private suspend fun updateLastMessage(lastMessage: Message) {

        val chatItem = appDatabase.chatDao().loadSingleUid(lastMessage.chat)
        if (chatItem != null) {
            Timber.i("Chat already in local update last message!")

            chatItem.contentId = lastMessage.id
            chatItem.contentValue =
                "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*"
                    .toRegex().replace(lastMessage.text, "***-****-****-****")
                    .replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
            chatItem.contentStickerId = lastMessage.stickerId
            chatItem.contentStickerImageId = lastMessage.stickerImageId
            chatItem.contentStickerImage = lastMessage.stickerValue
            chatItem.contentAuthorId = lastMessage.userId
            chatItem.contentCreatedAt = lastMessage.createdAt
            chatItem.contentStatus = lastMessage.status

            chatItem.unreadMessage = appDatabase.messageDao()
                .loadUnreadMessage(sharedPreference.loadMongoId(), chatItem.uid)

            appDatabase.chatDao().insert(chatItem)

        } else {
            Timber.i("Chat is null get from server!")

            // A chat fetched from the server is stored as received; only unreadMessage is replaced
            // with the local count.
            val response = pendingRepository.loadChatSingleRemote(lastMessage.chat)
            response.unreadMessage = appDatabase.messageDao()
                .loadUnreadMessage(sharedPreference.loadMongoId(), lastMessage.chat)

            appDatabase.chatDao().insert(response)
        }
    }


    private fun pushNotification(item: Message) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationIntent = Intent(this, MessageActivity::class.java)
        notificationIntent.putExtra("chat_uid", item.chat)

        // A random request code gives each notification its own PendingIntent, so a later one does
        // not overwrite an earlier one's chat_uid extra.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                Random.nextInt(),
                notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

        // An empty text, as with stickers, is shown as "Stickers".
        val notification = NotificationCompat.Builder(this, "Chat")
            .setContentTitle(item.userNicknameValue)
            .setContentText(if (item.text == "") "Stickers"  else item.text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setSmallIcon(R.drawable.ic_launcher_foreground)
            notification.color = Color.parseColor("#7FACFA")

        } else {
            notification.setSmallIcon((R.drawable.ic_launcher_foreground))
        }


        // The channel is created before each notify; creating a channel that already exists with
        // the same values changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "Chat",
                    "Chat",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "Private chat"
                }
            )
        }

        val objectNotification = notification.build()
        objectNotification.flags = objectNotification.flags or Notification.FLAG_AUTO_CANCEL

        // The chat uid is the tag and the id is fixed at 9, so each chat shows at most one
        // notification and a new message replaces the previous one.
        notificationManager.notify(item.chat, 9, objectNotification)
    }

    companion object {

        const val CHANNEL = "message"
        const val CHAT_ITEM = "chat_item"

        /**
         * sender goes under "uid" and receiver under "other". An empty text is left out, so send
         * sets no TEXT type. The three sticker keys are added only when stickerImageId is
         * non-empty, e.g. text "hi" with no sticker gives uid, other, chat, messageId and text.
         */
        fun buildObject(
            sender: String,
            receiver: String,
            chatId: String,
            messageId: String,
            text: String = "",
            stickerImageId: String = "",
            stickerId: String = "",
            stickerValue: String = ""
        ): String {

            return JsonObject().apply {
                addProperty("uid", sender)
                addProperty("other", receiver)
                addProperty("chat", chatId)
                addProperty("messageId", messageId)
                if (text != "") addProperty("text", text)

                if (stickerImageId != "") {
                    addProperty("sticker", stickerImageId)
                    addProperty("stickerId", stickerId)
                    addProperty("stickerValue", stickerValue)
                }
            }.toString()
        }

        /**
         * onHandleIntent compares intent.action against these strings, so senders must use exactly
         * these values.
         */
        object Action {
            const val RECEIVER = "com.dalnetro.gabchat.service.MessageService.receiver"
            const val SEND = "com.dalnetro.gabchat.service.MessageService.send"
        }
    }
}
