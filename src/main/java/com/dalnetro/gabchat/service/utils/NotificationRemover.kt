/*
 * Cancels notifications by the string tag they were posted under, with one path each for likes,
 * comments, replies and chats. On Android M and later each path lists the app's active
 * notifications, keeps those whose tag equals the given id, and cancels each one by that tag and
 * its own id. Below M nothing can be listed, so only the notification with that tag and the kind's
 * fixed id is cancelled.
 */
package com.dalnetro.gabchat.service.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Cancels this app's notifications by the string tag they were posted with. On systems older than
 * M it falls back to the tag with a fixed int id per kind.
 */
class NotificationRemover private constructor(
    private val context: Context
) {
    companion object {
        /**
         * These fallback ids are used only below M. A notification there is removed only if it was
         * posted with both the tag and exactly this id.
         */
        private const val STATIC_ID_COMMENT = 3
        private const val STATIC_ID_COMMENT_THREAD = 4
        private const val STATIC_ID_REPLY = 5
        private const val STATIC_ID_REPLY_THREAD = 6
        private const val STATIC_ID_LIKE_POST = 7
        private const val STATIC_ID_LIKE_THREAD = 8

        fun newInstance(context: Context) = NotificationRemover(context)
    }

    fun removeLikeIncome(likeId: String) {
        removeLike(likeId, STATIC_ID_LIKE_POST)
    }

    fun removeLikeThreadIncome(likeId: String) {
        removeLike(likeId, STATIC_ID_LIKE_THREAD)
    }

    /**
     * For example, on M and later, if two notifications tagged "p1" are showing with ids 7 and 12,
     * both are cancelled. Below M only the one with id 7 (post like) or 8 (thread like) goes. A
     * tag with no active match cancels nothing.
     */
    private fun removeLike(likeId: String, staticId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val toCancel = manager.activeNotifications.filter {
                it.tag == likeId
            }
            toCancel.forEach {
                manager.cancel(likeId, it.id)
            }
        } else {
            // Active notifications can't be listed here, so cancel by the tag and the fixed id
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(likeId, staticId)
        }
    }

    fun removeCommentIncoming(postId: String) {
        removeComment(postId, STATIC_ID_COMMENT)
    }

    fun removeCommentThreadIncome(postId: String) {
        // Thread comments are posted under the tag "Story_" plus the post id.
        removeComment("Story_$postId", STATIC_ID_COMMENT_THREAD)
    }

    /**
     * The tag arrives already built, so the thread variant's prefix applies to both the listing
     * match and the fallback cancel.
     */
    private fun removeComment(postId: String, staticId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val toCancel = manager.activeNotifications.filter {
                it.tag == postId
            }
            toCancel.forEach {
                manager.cancel(postId, it.id)
            }
        } else {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancel by the post tag together with the fixed id.
            manager.cancel(postId, staticId)
        }
    }

    fun removeChat(chatId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val toCancel = manager.activeNotifications.filter {
                it.tag == chatId
            }
            toCancel.forEach {
                manager.cancel(chatId, it.id)
            }
        } else {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Chats have no named constant, so 9 is their fixed fallback id.
            val id = 9

            manager.cancel(chatId, id)
        }
    }

    fun removeReplyIncoming(commentId: String) {
        removeReply(commentId, STATIC_ID_REPLY)
    }

    fun removeReplyThreadIncome(commentId: String) {
        removeReply(commentId, STATIC_ID_REPLY_THREAD)
    }

    /**
     * Plain and thread replies are both keyed by the comment id. Only the fallback id below M
     * tells them apart.
     */
    private fun removeReply(commentId: String, staticId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val toCancel = manager.activeNotifications.filter {
                it.tag == commentId
            }
            toCancel.forEach {
                manager.cancel(commentId, it.id)
            }
        } else {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(commentId, staticId)
        }
    }
}
