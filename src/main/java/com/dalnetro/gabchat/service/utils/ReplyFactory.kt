/*
 * Maps a reply notification's JSON payload into a ReplyNotification, filling its fields from
 * payload keys and tagging the result with a channel name.
 */
package com.dalnetro.gabchat.service.utils

import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.notification.ReplyNotification
import com.dalnetro.gabchat.utils.asSafe

class ReplyFactory private constructor(
    private val payload: JsonObject
) {
    companion object {
        fun fromPayload(payload: JsonObject) = ReplyFactory(payload)
    }

    fun asReply(): ReplyNotification = ReplyNotification().apply {
        channel = "reply"
        id = payload["_id"]?.asString.asSafe()
        authorId = payload["author"]?.asString.asSafe()
        commentId = payload["comment"]?.asString.asSafe()
        postId = payload["post"]?.asString.asSafe()
        type = payload["type"]?.asInt.asSafe()
        // A payload with no message field gets the fixed sticker preview text instead.
        preview = payload["message"]?.asString ?: "Send sticker!"
        createdAt = payload["createdAt"]?.asString.asSafe()
        // The nickname is read from a nested object under the "nickname" key. If that key is
        // missing, the field is left as constructed.
        payload["nickname"]?.asJsonObject?.let {
            nickname = it["nickname"]?.asString.asSafe()
        }
    }

    /**
     * Builds the same fields as asReply and changes only the channel.
     */
    fun asReplyThread(): ReplyNotification {
        val reply = asReply()

        return reply.apply {
            channel = "reply_thread"
        }
    }
}
