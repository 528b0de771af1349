package com.dalnetro.gabchat.service.utils

import com.dalnetro.gabchat.data.model.NotificationPost
import com.dalnetro.gabchat.data.model.NotificationThread
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.data.model.notification.ReplyNotification

/**
 * Reply notifications carry a commentId, so only the Reply mappings copy it. The target keeps the
 * id passed to its constructor.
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
 * This copies the same fields as ReplyNotification.toNotificationPost, and only the target type
 * differs. A change to one mapping usually belongs in its pair too.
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
 * Comment mappings copy type but leave commentId unset on the target.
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
 * Like mappings copy neither type nor commentId, so those fields keep whatever default
 * NotificationPost or NotificationThread gives them.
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
