/*
 * Builds a LikeNotification from a Gson payload by mapping its id, message, author, post,
 * timestamp and nickname. asThreadLike reuses asLike and changes only the channel, from like_post
 * to like_thread.
 */
package com.dalnetro.gabchat.service.utils

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.notification.LikeNotification
import com.dalnetro.gabchat.utils.asSafe

class LikeFactory private constructor(private val payload: JsonObject) {
    companion object {
        fun fromPayload(payload: JsonObject): LikeFactory {
            return LikeFactory(payload)
        }
    }

    fun asLike(): LikeNotification {
        val notification = LikeNotification()
        notification.channel = "like_post"
        notification.id = payload["_id"]?.asString.asSafe()
        // Without a "message" field, the preview falls back to a fixed like text.
        notification.preview = payload["message"]?.asString ?: "Send like!"
        notification.authorId = payload["author"]?.asString.asSafe()
        notification.postId = payload["post"]?.asString.asSafe()
        notification.createdAt = payload["createdAt"]?.asString.asSafe()
        // The nickname comes from the nested "nickname" object and stays at its default when that
        // key is absent.
        payload["nickname"]?.asJsonObject?.let {
            notification.nickname = it.get("nickname")?.asString.asSafe()
        }
        return notification
    }

    fun asThreadLike(): LikeNotification {
        val notification = asLike()
        notification.channel = "like_thread"
        return notification
    }
}
