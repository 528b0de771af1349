/*
 * Mutable notification record shaped like NotificationPost, built from its id; as a data class,
 * equality and hashing use only id.
 */
package com.dalnetro.gabchat.data.model

import java.io.Serializable

import org.joda.time.DateTime

data class NotificationThread(var id: String) : Serializable {
    var isRead: Boolean = false
    var type: Int = 0
    var channel: String = ""
    var preview: String = ""
    /**
     * ISO-8601 Joda timestamp of when the object was built.
     */
    var createdAt: String = DateTime.now().toString()
    var authorId: String = ""
    var postId: String = ""
    var nickname: String = ""
    var commentId: String = ""
}
