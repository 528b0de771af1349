package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

/**
 * Maps Reply by hand because keys such as "createdAt" and the nested "file" do not match the
 * property names.
 */
class ReplyDeserializer : JsonDeserializer<Reply> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Reply {
        // With a null root every lookup is null, so each property gets asSafe(null) or false.
        val objComment = json?.asJsonObject
        val reply = Reply(id = objComment?.get("_id")?.asString.asSafe())
        reply.uid = objComment?.get("uid")?.asString.asSafe()
        reply.message = objComment?.get("message")?.asString.asSafe()
        reply.replyCount = objComment?.get("replyCount")?.asInt.asSafe()
        reply.type = objComment?.get("type")?.asInt.asSafe()
        reply.post = objComment?.get("post")?.asString.asSafe()
        reply.comment = objComment?.get("comment")?.asString.asSafe()
        reply.author = objComment?.get("author")?.asString.asSafe()
        reply.createAt = objComment?.get("createdAt")?.asString.asSafe()
        reply.updateAt = objComment?.get("updatedAt")?.asString.asSafe()
        objComment?.getAsJsonObject("delete")?.let { it1 ->
            reply.deleteCode = it1["code"]?.asBoolean == true
            reply.deleteTime = it1["time"]?.asString.asSafe()
        }
        // Each nested block sets its properties only when that object is present. Otherwise they
        // keep their constructed values.
        objComment?.getAsJsonObject("nickname")?.let { it1 ->
            reply.nicknameId = it1["_id"]?.asString.asSafe()
            reply.nicknameName = it1["nickname"]?.asString.asSafe()
        }
        objComment?.getAsJsonObject("profile")?.let { it1 ->
            reply.profileId = it1["_id"]?.asString.asSafe()
            // The profile's "file" value is stored as profileName.
            reply.profileName = it1["file"]?.asString.asSafe()
        }
        objComment?.getAsJsonObject("sticker")?.let { it1 ->
            reply.stickerId = it1["stickerId"]?.asString.asSafe()
            reply.stickerImageId = it1["_id"]?.asString.asSafe()
            reply.stickerImage = it1["link"]?.asString.asSafe()
        }
        return reply
    }
}
