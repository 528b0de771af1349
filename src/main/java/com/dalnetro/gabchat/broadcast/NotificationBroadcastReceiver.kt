/*
 * Handles taps on the app's notifications. Each action string picks a notification type. The
 * matching entry is cleared through NotificationRemover, and then the screen for that post,
 * comment or chat is opened. The payload arrives as a serializable extra under ITEM, and its ids
 * decide both what is cleared and what is opened. Within a branch, clearing always runs before the
 * activity starts.
 */
package com.dalnetro.gabchat.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.data.model.notification.ReplyNotification
import com.dalnetro.gabchat.service.utils.NotificationRemover
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity

import timber.log.Timber

class NotificationBroadcastReceiver: BroadcastReceiver(){
    companion object {
        /**
         * Extra key under which the sending Intent must hold the notification or Message; every
         * branch reads it with an unchecked cast.
         */
        const val ITEM = "item"
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // The remover is built before the action is checked, so it is created even for actions no
        // branch handles. The !! throws if the system passes a null context.
        val remover = NotificationRemover.newInstance(context!!)

        // Only the seven action strings below are handled; with no else branch, any other action
        // returns without doing anything.
        when (intent.action) {

            "com.dalnetro.gabchat.service.utils.NotificationFactory.Comment" -> {
                // The cast requires the ITEM extra to be a CommentNotification. A missing extra or
                // another type throws here, before anything is cleared or opened.
                val notification = intent.getSerializableExtra(ITEM) as CommentNotification
                remover.removeCommentIncoming(notification.postId)

                val startIntent = Intent(context, CommentActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                Timber.i("Start activity Action Comment")
                // A receiver's Context is not an Activity, and Android throws when such a context
                // starts an activity without FLAG_ACTIVITY_NEW_TASK.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Comment.Thread" -> {
                val notification = intent.getSerializableExtra(ITEM) as CommentNotification
                remover.removeCommentThreadIncome(notification.postId)

                val startIntent = Intent(context, CommentThreadActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                Timber.i("Start activity Action Comment Thread")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Like" -> {
                val notification = intent.getSerializableExtra(ITEM) as LikeNotification
                // Like notifications are cleared by their own id rather than by postId, but the
                // screen below is chosen by postId, so the sender must set both.
                remover.removeLikeIncome(notification.id)

                // Likes open the same screens as comments: CommentActivity here, and
                // CommentThreadActivity for the thread variant.
                val startIntent = Intent(context, CommentActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                Timber.i("Start activity Action Like")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Like.Thread" -> {
                val notification = intent.getSerializableExtra(ITEM) as LikeNotification
                remover.removeLikeThreadIncome(notification.id)

                val startIntent = Intent(context, CommentThreadActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                Timber.i("Start activity Action Like Thread")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Reply" -> {
                val notification = intent.getSerializableExtra(ITEM) as ReplyNotification
                // Replies are cleared by commentId, and both reply screens receive postId and
                // commentId.
                remover.removeReplyIncoming(notification.commentId)

                val startIntent = Intent(context, ReplyActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                startIntent.putExtra("comment_id", notification.commentId)
                Timber.i("Start activity Action Reply")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.Reply.Thread" -> {
                val notification = intent.getSerializableExtra(ITEM) as ReplyNotification
                remover.removeReplyThreadIncome(notification.commentId)
                val startIntent = Intent(context, ReplyThreadActivity::class.java)
                startIntent.putExtra("post_id" , notification.postId)
                startIntent.putExtra("comment_id", notification.commentId)
                Timber.i("Start activity Action Reply Thread")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
            "com.dalnetro.gabchat.service.utils.NotificationFactory.MESSAGE" -> {
                val notification = intent.getSerializableExtra(ITEM) as Message
                // Messages are cleared and opened by the chat field, which is passed on as
                // chat_uid rather than post_id.
                remover.removeChat(notification.chat)

                val startIntent = Intent(context, MessageActivity::class.java)
                startIntent.putExtra("chat_uid" , notification.chat)
                Timber.i("Start activity Action Message")
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(startIntent)
            }
        }
    }


}
