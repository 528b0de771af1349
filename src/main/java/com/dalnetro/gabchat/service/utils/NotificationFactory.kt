/*
 * Turns a push message into either a status-bar notification or a service start. The message is
 * JSON with a "channel" string and a "payload" object. fromPayload switches on the channel. The
 * comment, like and reply channels build a typed model through CommentFactory, LikeFactory or
 * ReplyFactory and wrap it in a NotificationFactory. The message, request_chat and accept_chat
 * channels hand the payload to MessageService or ChatService and return null. The caller then
 * calls publish, which picks a push method from the model's type and channel; each push method
 * builds a broadcast PendingIntent to NotificationBroadcastReceiver, registers the channel on API
 * 26+ and posts. The extension functions at the end copy a model into a NotificationPost or
 * NotificationThread.
 */
package com.dalnetro.gabchat.service.utils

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
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.broadcast.NotificationBroadcastReceiver
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.data.model.notification.Notification
import com.dalnetro.gabchat.data.model.notification.ReplyNotification
import com.dalnetro.gabchat.service.ChatService
import com.dalnetro.gabchat.service.MessageService
import com.dalnetro.gabchat.ui.notification.NotificationActivity
import com.dalnetro.gabchat.utils.asSafe
import kotlin.random.Random
import timber.log.Timber

/**
 * Holds one parsed model plus a Context. The constructor is private, so instances come only from
 * fromPayload, and nothing appears on screen until publish is called.
 */
class NotificationFactory private constructor(
    private val context: Context,
    val notification: com.dalnetro.gabchat.data.model.notification.Notification
) {

    @Suppress("FunctionName")
    companion object {
        /**
         * Set as the action of each notification's broadcast Intent so
         * NotificationBroadcastReceiver can tell which kind was tapped; each thread variant is its
         * plain action plus a ".Thread" suffix.
         */
        const val ACTION_COMMENT = "com.dalnetro.gabchat.service.utils.NotificationFactory.Comment"
        const val ACTION_COMMENT_THREAD =
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Comment.Thread"
        const val ACTION_REPLY = "com.dalnetro.gabchat.service.utils.NotificationFactory.Reply"
        const val ACTION_REPLY_THREAD =
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Reply.Thread"
        const val ACTION_LIKE = "com.dalnetro.gabchat.service.utils.NotificationFactory.Like"
        const val ACTION_LIKE_THREAD =
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Like.Thread"
        const val ACTION_MESSAGE = "com.dalnetro.gabchat.service.utils.NotificationFactory.MESSAGE"
        /**
         * Notification ids, one per kind. The manager keys a posted notification by tag plus id,
         * so two notifications of the same kind replace each other only when their tags also
         * match.
         */
        private const val STATIC_ID_COMMENT = 3
        private const val STATIC_ID_COMMENT_THREAD = 4
        private const val STATIC_ID_REPLY = 5
        private const val STATIC_ID_REPLY_THREAD = 6
        private const val STATIC_ID_LIKE_POST = 7
        private const val STATIC_ID_LIKE_THREAD = 8

        /**
         * Returns null for anything that is not to be displayed: an unknown channel, a
         * service-only channel, or any exception thrown while parsing or inside the model
         * factories, which runCatching captures and getOrNull turns into null.
         */
        fun fromPayload(context: Context, payload: String): NotificationFactory? {
            return runCatching {
                // parseString throws on malformed JSON, and asJsonObject throws when the top level
                // is an array or primitive; both end as a null result.
                val job = JsonParser.parseString(payload).asJsonObject
                Timber.i("Payload $job")
                // job.get returns null when "channel" is absent, and calling asString on that
                // throws, so a message without a channel also yields null.
                val channel = asSafe(job.get("channel").asString)
                // return@runCatching makes the value of the when the lambda's result instead of
                // returning from fromPayload itself.
                return@runCatching when (channel) {
                    "comment" -> {
                        Timber.i("Channel comment from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        // The comment and comment_thread branches share CommentFactory and differ
                        // only in asComment versus asThreadComment; likes and replies below follow
                        // the same pairing.
                        val data = CommentFactory.fromPayload(payloadData).asComment()
                        NotificationFactory(context, data)
                    }
                    "message" -> {
                        Timber.i("Channel message from firebase!")
                        // Chat messages are not shown by this class: the payload object goes to
                        // MessageService as a JSON string extra, and the null result tells the
                        // caller there is nothing to publish.
                        val intent = Intent(context, MessageService::class.java)
                        intent.action = "com.dalnetro.gabchat.service.MessageService.receiver"
                        intent.putExtra("chat_item", job.get("payload").asJsonObject.toString())
                        // Below API 26 an exception from startService is not caught inside the
                        // helper, so runCatching catches it here and the result is still null.
                        startAutoForegroundService(context, intent)
                        null
                    }
                    "comment_thread" -> {
                        Timber.i("Channel comment_thread from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        val data = CommentFactory.fromPayload(payloadData).asThreadComment()
                        NotificationFactory(context, data)
                    }
                    "like_post" -> {
                        Timber.i("Channel like_post from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        val data = LikeFactory.fromPayload(payloadData).asLike()
                        NotificationFactory(context, data)
                    }
                    "like_thread" -> {
                        Timber.i("Channel like_thread from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        val data = LikeFactory.fromPayload(payloadData).asThreadLike()
                        NotificationFactory(context, data)
                    }
                    "reply" -> {
                        Timber.i("Channel reply from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        val data = ReplyFactory.fromPayload(payloadData).asReply()
                        NotificationFactory(context, data)
                    }
                    "reply_thread" -> {
                        Timber.i("Channel reply_thread from firebase!")
                        val payloadData = job.get("payload").asJsonObject
                        val data = ReplyFactory.fromPayload(payloadData).asReplyThread()
                        NotificationFactory(context, data)
                    }
                    "request_chat" -> {
                        Timber.i("Channel request_chat from firebase!")
                        // "sender" must be present and hold a string, otherwise asString throws
                        // before any service is started.
                        val payloadData = job.get("payload").asJsonObject
                        val intent = Intent(context, ChatService::class.java)
                        intent.action = "com.dalnetro.gabchat.service.ChatService.request.chat"
                        intent.putExtra(
                            "action_request_chat_sender",
                            payloadData.get("sender").asString
                        )
                        // On API 26+ a service started from the background must be a foreground
                        // start. Any throw is dropped here, so this branch still returns null and
                        // never reaches runCatching.
                        try {
                            startAutoForegroundService(context, intent)
                        } catch (e: Throwable) {
                        }
                        null
                    }
                    "accept_chat" -> {
                        Timber.i("Channel accept_chat from firebase!")
                        // The whole raw payload string is parsed a second time with Gson, and the
                        // inner object is mapped onto Chat by field name.
                        val json = Gson().fromJson(payload, JsonObject::class.java)
                        val payloadData = Gson().fromJson(
                            json.getAsJsonObject("payload"),
                            Chat::class.java
                        )

                        val intent = Intent(context, ChatService::class.java)
                        intent.action = "com.dalnetro.gabchat.service.ChatService.accept.chat"
                        // This putExtra overload applies only because Chat is Parcelable or
                        // Serializable; ChatService receives the object itself under "chat_item",
                        // while MessageService gets a JSON string under the same key.
                        intent.putExtra("chat_item", payloadData)
                        try {
                            startAutoForegroundService(context, intent)
                        } catch (e: Throwable) {
                        }
                        null
                    }
                    else -> null
                }
            }.getOrNull()
        }

        /**
         * On API 26+ startForegroundService lets a service start while the app is in the
         * background, provided the service calls startForeground soon after; errors from it are
         * dropped here. Below API 26 startService is used and its exceptions reach the caller.
         */
        private fun startAutoForegroundService(context: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.startForegroundService(intent)
                } catch (e: Throwable) {
                }
            } else {
                context.startService(intent)
            }
        }
    }

    /**
     * Looked up once when the factory is constructed and shared by every push method.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Channel ids passed to the builder and registered on API 26+, where the system groups
     * notifications by them; below API 26 NotificationCompat ignores them. A renamed id creates a
     * new channel, and the old one stays in system settings.
     */
    private val channelIdReply = "Reply"
    private val channelIdReplyThread = "Reply_Thread"
    private val channelIdLike = "Like"
    private val channelIdLikeThread = "Like_Thread"
    private val channelIdComment = "Comment"
    private val channelIdCommentThread = "Comment_Thread"
    /**
     * Fixed titles for the comment, like and reply paths; the thread-comment path sets its own
     * title instead, and reply threads reuse replyTitle.
     */
    private val commentTitle = "Woi ada yang komen ini!"
    private val likeTitle = "Cie ada yang like"
    private val replyTitle = "Ada yang balas komen lo nih!"

    /**
     * Dispatches first on the model's runtime type and then on the model's own channel string. A
     * model whose channel matches neither string for its type, or of any other type, posts nothing
     * and throws nothing.
     */
    fun publish() {
        when (notification) {
            is CommentNotification -> {
                when (notification.channel) {
                    "comment" -> pushComment(notification)
                    "comment_thread" -> pushCommentThread(notification)
                }
            }
            is LikeNotification -> {
                when (notification.channel) {
                    "like_post" -> pushLikePost(notification)
                    "like_thread" -> pushLikeThread(notification)
                }
            }
            is ReplyNotification -> {
                when (notification.channel) {
                    "reply" -> pushReply(notification)
                    "reply_thread" -> pushReplyThread(notification)
                }
            }
        }
    }

    /**
     * A newer comment on the same post replaces the earlier one in the tray, because the post
     * method below tags by postId with a fixed id.
     */
    private fun pushComment(item: CommentNotification) {
        pushMessageStyleComment(
            item,
            ACTION_COMMENT,
            STATIC_ID_COMMENT, channelIdComment, "Comment", "Notification Comment"
        )
    }

    /**
     * Goes through pushMessageStyleStory, which sets its own title and text and a "Story_" tag
     * prefix.
     */
    private fun pushCommentThread(item: CommentNotification) {
        pushMessageStyleStory(
            item,
            ACTION_COMMENT_THREAD,
            STATIC_ID_COMMENT_THREAD, channelIdCommentThread, "Thread update!",
            "Thread yang kamu like barusan di update!"
        )
    }

    /**
     * Replies and reply threads share one builder, so both use replyTitle and both tag by
     * commentId.
     */
    private fun pushReply(item: ReplyNotification) {
        pushMessageStyleReply(
            item,
            ACTION_REPLY,
            STATIC_ID_REPLY, channelIdReply, "Reply", "Notification Reply"
        )
    }

    /**
     * Differs from pushReply only in action, id and channel, so a reply and a reply-thread
     * notification for the same comment id can be visible at once.
     */
    private fun pushReplyThread(item: ReplyNotification) {
        pushMessageStyleReply(
            item,
            ACTION_REPLY_THREAD,
            STATIC_ID_REPLY_THREAD, channelIdReplyThread, "Reply Thread",
            "Notification Reply Thread"
        )
    }

    /**
     * The like paths differ only in action, id and channel; both tag by the like's own id.
     */
    private fun pushLikePost(item: LikeNotification) {
        pushLike(
            item,
            ACTION_LIKE,
            STATIC_ID_LIKE_POST, channelIdLike, "Like", "Notification Like"
        )
    }

    /**
     * Uses its own channel, so on API 26+ the user can mute thread likes apart from post likes.
     */
    private fun pushLikeThread(item: LikeNotification) {
        pushLike(
            item,
            ACTION_LIKE_THREAD,
            STATIC_ID_LIKE_THREAD, channelIdLikeThread, "Like Thread", "Notification Like Thread"
        )
    }

    private fun pushMessageStyleComment(
        item: CommentNotification,
        action: String,
        staticId: Int,
        channelId: String,
        name: String,
        descriptionText: String
    ) {
        // The model travels as an extra under NotificationBroadcastReceiver.ITEM, so it must be
        // Parcelable or Serializable for this overload to compile.
        val intent = Intent(context, NotificationBroadcastReceiver::class.java).setAction(action).putExtra(NotificationBroadcastReceiver.ITEM, item)
        // The random request code keeps each PendingIntent distinct, because PendingIntent
        // matching ignores extras. With a fixed code, two comments with the same action would
        // share one PendingIntent: with FLAG_IMMUTABLE both taps would deliver the first comment,
        // and with FLAG_UPDATE_CURRENT both would deliver the latest.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Below API 26 PRIORITY_MIN decides how prominent the entry is; from API 26 the channel
        // importance set below decides instead.
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(commentTitle)
            .setContentText(item.preview)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // Both branches set the same icon; only API 21+ also gets the accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setColor(Color.parseColor("#7FACFA"))
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        }

        // Calling createNotificationChannel with an existing id creates nothing new; it only
        // updates the name and description and leaves the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)
        }

        val pushNotification = builder.build()
        pushNotification.flags =
            pushNotification.flags or android.app.Notification.FLAG_AUTO_CANCEL
        // The tag is postId and the id is STATIC_ID_COMMENT. For example, a comment on post "p1"
        // posts as ("p1", 3), the next comment on "p1" replaces it, and a comment on "p2" appears
        // alongside.
        notificationManager.notify(
            item.postId, staticId,
            pushNotification
        )
    }

    private fun pushMessageStyleStory(
        item: CommentNotification,
        action: String,
        staticId: Int,
        channelId: String,
        name: String,
        descriptionText: String
    ) {

        val intent = Intent(context, NotificationBroadcastReceiver::class.java).setAction(action).putExtra(NotificationBroadcastReceiver.ITEM, item)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Title and text are fixed here, with the preview placed inside the text. Priority is
        // DEFAULT, unlike the other paths, but on API 26+ the MIN channel importance still
        // applies.
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle("Ada update terbaru di Thread yang kamu Like!")
            .setContentText("${item.preview} telah diperbarui, klik untuk melihat.")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setColor(Color.parseColor("#7FACFA"))
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)
        }

        val pushNotification = builder.build()
        pushNotification.flags =
            pushNotification.flags or android.app.Notification.FLAG_AUTO_CANCEL
        // The "Story_" prefix keeps this tag apart from plain comment tags. For example, a thread
        // update on post "p1" posts as ("Story_p1", 4) and replaces only an earlier thread update
        // on the same post.
        notificationManager.notify("Story_${item.postId}", staticId, pushNotification)
    }

    private fun pushLike(
        item: LikeNotification,
        action: String,
        staticId: Int,
        channelId: String,
        name: String,
        descriptionText: String
    ) {

        val intent = Intent(context, NotificationBroadcastReceiver::class.java).setAction(action).putExtra(NotificationBroadcastReceiver.ITEM, item)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(likeTitle)
            .setContentText(item.preview)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setColor(Color.parseColor("#7FACFA"))
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)
        }

        val pushNotification = builder.build()
        pushNotification.flags =
            pushNotification.flags or android.app.Notification.FLAG_AUTO_CANCEL
        // Tagged by the like's own id, so each like gets its own entry rather than replacing
        // earlier likes on the same post.
        notificationManager.notify(item.id, staticId, pushNotification)
    }

    private fun pushMessageStyleReply(
        item: ReplyNotification,
        action: String,
        staticId: Int,
        channelId: String,
        name: String,
        descriptionText: String
    ) {

        val intent = Intent(context, NotificationBroadcastReceiver::class.java).setAction(action).putExtra(NotificationBroadcastReceiver.ITEM, item)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, Random.nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(replyTitle)
            .setContentText(item.preview)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setColor(Color.parseColor("#7FACFA"))
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_MIN
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
            }
            notificationManager.createNotificationChannel(channel)
        }
        val pushNotification = builder.build()
        pushNotification.flags =
            pushNotification.flags or android.app.Notification.FLAG_AUTO_CANCEL
        // Tagged by commentId, so a further reply to the same comment replaces the previous one of
        // the same kind, while replies to other comments stack.
        notificationManager.notify(item.commentId, staticId, pushNotification)
    }

}

/**
 * Builds a new NotificationPost with the reply's id and copies each shared field onto it,
 * commentId included.
 */
fun ReplyNotification.toNotificationPost(): NotificationPost {
    return NotificationPost(id).apply {
        this.nickname = this@toNotificationPost.nickname
            this.authorId = this@toNotificationPost.authorId
            this.channel = this@toNotificationPost.channel
            this.createdAt = this@toNotificationPost.createdAt
            this.postId = this@toNotificationPost.postId
            this.preview = this@toNotificationPost.preview
            this.type = this@toNotificationPost.type
            this.commentId = this@toNotificationPost.commentId
    }
}

/**
 * Same copy as the function above, but into a NotificationThread.
 */
fun ReplyNotification.toNotificationThread(): NotificationThread {
    return NotificationThread(id).apply {
            this.nickname = this@toNotificationThread.nickname
            this.authorId = this@toNotificationThread.authorId
            this.channel = this@toNotificationThread.channel
            this.createdAt = this@toNotificationThread.createdAt
            this.postId = this@toNotificationThread.postId
            this.preview = this@toNotificationThread.preview
            this.type = this@toNotificationThread.type
            this.commentId = this@toNotificationThread.commentId
    }
}

/**
 * Comment variant: copies the same fields as the reply one except commentId, which keeps whatever
 * value NotificationPost gives it on construction.
 */
fun CommentNotification.toNotificationPost(): NotificationPost {
    return NotificationPost(id).apply {
        this.nickname = this@toNotificationPost.nickname
        this.authorId = this@toNotificationPost.authorId
        this.channel = this@toNotificationPost.channel
        this.createdAt = this@toNotificationPost.createdAt
        this.postId = this@toNotificationPost.postId
        this.preview = this@toNotificationPost.preview
        this.type = this@toNotificationPost.type
    }
}

/**
 * Thread counterpart of the comment copy, likewise leaving commentId untouched.
 */
fun CommentNotification.toNotificationThread(): NotificationThread {
    return NotificationThread(id).apply {
        this.nickname = this@toNotificationThread.nickname
        this.authorId = this@toNotificationThread.authorId
        this.channel = this@toNotificationThread.channel
        this.createdAt = this@toNotificationThread.createdAt
        this.postId = this@toNotificationThread.postId
        this.preview = this@toNotificationThread.preview
        this.type = this@toNotificationThread.type
    }
}

/**
 * Like variant: copies neither type nor commentId, so both stay at the target's construction-time
 * values.
 */
fun LikeNotification.toNotificationPost(): NotificationPost {
    return NotificationPost(id).apply {
        this.nickname = this@toNotificationPost.nickname
        this.authorId = this@toNotificationPost.authorId
        this.channel = this@toNotificationPost.channel
        this.createdAt = this@toNotificationPost.createdAt
        this.postId = this@toNotificationPost.postId
        this.preview = this@toNotificationPost.preview
    }
}

/**
 * Thread counterpart of the like copy, with the same two fields left unset.
 */
fun LikeNotification.toNotificationThread(): NotificationThread {
    return NotificationThread(id).apply {
        this.nickname = this@toNotificationThread.nickname
        this.authorId = this@toNotificationThread.authorId
        this.channel = this@toNotificationThread.channel
        this.createdAt = this@toNotificationThread.createdAt
        this.postId = this@toNotificationThread.postId
        this.preview = this@toNotificationThread.preview
    }
}
