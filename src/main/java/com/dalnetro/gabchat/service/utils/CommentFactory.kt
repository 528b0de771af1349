/*
 * Builds a CommentNotification from a Gson payload held by the factory. asComment maps the fields,
 * and asThreadComment reuses it, then swaps the preview for the post title and switches the
 * channel.
 */
package com.dalnetro.gabchat.service.utils

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.notification.CommentNotification
import com.dalnetro.gabchat.utils.asSafe

class CommentFactory private constructor(private val payload: JsonObject) {
    companion object {
        fun fromPayload(payload: JsonObject): CommentFactory {
            return CommentFactory(payload)
        }
    }

    fun asComment(): CommentNotification {
        // The "post" field may be a nested object, whose "_id" is taken, or a bare id string;
        // either way it becomes postId.
        val post: String = if (payload["post"].isJsonObject) {
            payload["post"]?.asJsonObject?.get("_id")?.asString.asSafe()
        } else {
            payload["post"]?.asString.asSafe()
        }
        val notification = CommentNotification()
        notification.channel = "comment"
        notification.id = payload["_id"]?.asString.asSafe()
        // A payload with no "message" is shown as a sticker preview.
        notification.preview = payload["message"]?.asString ?: "Send sticker!"
        notification.authorId = payload["user"]?.asString.asSafe()
        notification.postId = post
        notification.createdAt = payload["createdAt"]?.asString.asSafe()
        notification.type = payload["type"]?.asInt.asSafe()
        // The nickname comes from an inner "nickname" key of a nested "nickname" object and keeps
        // its default when the outer key is absent.
        payload["nickname"]?.asJsonObject?.let {
            notification.nickname = it.get("nickname")?.asString.asSafe()
        }
        return notification
    }

    fun asThreadComment(): CommentNotification {
        val notification = asComment()
        notification.preview = payload["post"]?.asJsonObject?.get("title")?.asString.asSafe()
        notification.channel = "comment_thread"
        return notification
    }
}
