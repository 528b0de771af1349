/*
 * Turns the two intents this service receives into local chat updates and notifications. An accept
 * intent takes the chat from the pending repository and stores it locally, unless the local copy
 * is as new or newer, then refreshes the pending sender and receiver lists. A request intent loads
 * the receiver and sender lists at the same time, counts the pending chats with status 1 aimed at
 * the current user, and posts a single low-priority notification with that count. The repositories
 * are injected in onCreate, and every handler depends on them.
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
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.repository.PendingRepository
import com.dalnetro.gabchat.ui.main.MainActivity
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toInstant
import javax.inject.Inject
import kotlinx.coroutines.async
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

class ChatService : BaseForegroundService("ChatService") {

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    lateinit var pendingRepository: PendingRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    override fun onCreate() {
        super.onCreate()
        // The lateinit fields are filled only here, so any intent handled before injection would
        // throw UninitializedPropertyAccessException.
        application.component().inject(this)
    }

    override suspend fun onHandleIntent(intent: Intent) {
        if (intent.action == ACTION_ACCEPT_CHAT) {
            // If the extra is missing or is not a Chat, this cast throws. The intent's item is
            // used only for its uid and requestChat.
            val chatItem = intent.getSerializableExtra(CHAT_ITEM) as Chat
            val saved = chatRepository.loadSingleLocalUI(chatItem.uid)
            // The record that gets stored comes from the pending repository, not from the intent.
            val item = pendingRepository.loadChatFromPending(chatItem.requestChat)

            if (saved == null) {
                item.apply {
                    // An empty contentId means the chat has no message yet, so a placeholder
                    // preview is built: the current UTC time, status 1, the target as author and
                    // one unread message.
                    if (item.contentId == "") {
                        contentCreatedAt = DateTime.now().withZone(DateTimeZone.UTC).toString()
                        contentStatus = 1
                        contentAuthorId = targetId
                        contentValue = "New chat created!"
                        unreadMessage = 1
                    }
                }

                chatRepository.insertChat(item)

                // Once the chat is stored locally, the sender list is reloaded.
                pendingRepository.loadSender()
            } else {
                // Equal or older pending data is dropped. For example, pending 10:00 against saved
                // 10:05 returns here, so loadReceiver below is also skipped.
                if (item.contentCreatedAt.toInstant().toEpochMilli() <= saved.contentCreatedAt.toInstant().toEpochMilli()) {
                    Timber.i("Skip chat save cause is old one!")
                    return
                }

                item.apply {
                    if (item.contentId == "") {
                        contentCreatedAt = DateTime.now().withZone(DateTimeZone.UTC).toString()
                        contentStatus = 1
                        contentAuthorId = targetId
                        contentValue = "New chat created!"
                        unreadMessage = 1
                    }
                }

                Timber.i("Accept chat save to local database!")
                chatRepository.insertChat(item)
                pendingRepository.loadSender()
            }

            pendingRepository.loadReceiver()

        } else if (intent.action == ACTION_REQUEST_CHAT) {
            val id = intent.getStringExtra(ACTION_REQUEST_CHAT_SENDER)

            Timber.i("Start load receiver")
            // Both loads run at the same time, but only the receiver result feeds the count.
            val receiverDeffer = async { pendingRepository.loadReceiver() }

            Timber.i("Start load sender")
            val senderDeffer = async { pendingRepository.loadSender() }

            val future = receiverDeffer.await()

            // Pending chats with status 1 addressed to the current user
            val item = future.filter { it.status == 1 && it.targetId == sharedPreference.loadMongoId() }

            // Waiting for the sender load means it finishes, or its failure surfaces, before any
            // notification is posted.
            senderDeffer.await()

            // A request triggered by the current user's own id never notifies that user.
            if (item.isNotEmpty() && id != sharedPreference.loadMongoId()) {
                publishRequestChat(item.size)
            }
        }
    }

    private fun publishRequestChat(total: Int) {
        // Create new notification

        val notifyIntent = Intent(this, MainActivity::class.java).apply {
            action = "com.dalnetro.gabchat.ui.main.MainActivity.Navigate.Chat"
            putExtra("Content", "Request")
        }

        // API 23 and later get an immutable PendingIntent. Older versions update any existing one
        // with request code 0.
        val notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        NotificationCompat.Builder(this, "Publish_Request_Chat")
                .setContentTitle("You got $total Request Chat!")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(notifyPendingIntent)
                .run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setSmallIcon(R.drawable.ic_launcher_foreground)
                        setColor(Color.parseColor("#7FACFA"))
                    } else {
                        setSmallIcon(R.drawable.ic_launcher_foreground)
                    }
                    val notificationManager = this@ChatService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // From Android O, posting needs a channel whose id matches the builder's.
                    // Creating the channel again with the same id only updates its name and
                    // description.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val importance = NotificationManager.IMPORTANCE_LOW
                        val channel = NotificationChannel("Publish_Request_Chat", "Request Chat", importance).apply {
                            description = "You got $total Request Chat!"
                        }
                        notificationManager.createNotificationChannel(channel)
                    }

                    val notification = this.build()
                    // Auto-cancel removes the notification when it is tapped.
                    notification.flags = notification.flags.or(Notification.FLAG_AUTO_CANCEL)

                    // The tag "" and id 99 are fixed, so a new count replaces the previous
                    // notification instead of adding another.
                    notificationManager.notify("", 99, notification)
                }
    }

    companion object {
        const val CHAT_ITEM = "chat_item"

        const val ACTION_ACCEPT_CHAT = "com.dalnetro.gabchat.service.ChatService.accept.chat"
        const val ACTION_REQUEST_CHAT = "com.dalnetro.gabchat.service.ChatService.request.chat"

        //Intent Extras
        const val ACTION_REQUEST_CHAT_SENDER = "action_request_chat_sender"

    }
}
