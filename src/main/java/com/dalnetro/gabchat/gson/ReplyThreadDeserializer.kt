package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

/**
 * Reads exactly the same keys as ReplyDeserializer. A change to the reply JSON shape needs to go
 * into both.
 */
class ReplyThreadDeserializer : JsonDeserializer<ReplyThread> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ReplyThread {
        // With a null root every lookup is null, so each property gets asSafe(null) or false.
        val objComment = json?.asJsonObject
        val replyThread = ReplyThread(id = objComment?.get("_id")?.asString.asSafe())
        replyThread.uid = objComment?.get("uid")?.asString.asSafe()
        replyThread.message = objComment?.get("message")?.asString.asSafe()
        replyThread.replyCount = objComment?.get("replyCount")?.asInt.asSafe()
        replyThread.type = objComment?.get("type")?.asInt.asSafe()
        replyThread.post = objComment?.get("post")?.asString.asSafe()
        replyThread.comment = objComment?.get("comment")?.asString.asSafe()
        replyThread.author = objComment?.get("author")?.asString.asSafe()
        replyThread.createAt = objComment?.get("createdAt")?.asString.asSafe()
        replyThread.updateAt = objComment?.get("updatedAt")?.asString.asSafe()
        // A missing key skips the block. An explicit JSON null fails the getAsJsonObject cast with
        // ClassCastException.
        objComment?.getAsJsonObject("delete")?.let { it1 ->
            replyThread.deleteCode = it1["code"]?.asBoolean == true
            replyThread.deleteTime = it1["time"]?.asString.asSafe()
        }
        objComment?.getAsJsonObject("nickname")?.let { it1 ->
            replyThread.nicknameId = it1["_id"]?.asString.asSafe()
            replyThread.nicknameName = it1["nickname"]?.asString.asSafe()
        }
        objComment?.getAsJsonObject("profile")?.let { it1 ->
            replyThread.profileId = it1["_id"]?.asString.asSafe()
            // The profile's "file" value lands in profileName.
            replyThread.profileName = it1["file"]?.asString.asSafe()
        }
        objComment?.getAsJsonObject("sticker")?.let { it1 ->
            replyThread.stickerId = it1["stickerId"]?.asString.asSafe()
            replyThread.stickerImageId = it1["_id"]?.asString.asSafe()
            replyThread.stickerImage = it1["link"]?.asString.asSafe()
        }
        return replyThread
    }
}
