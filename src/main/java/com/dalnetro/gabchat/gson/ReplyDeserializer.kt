/*
 * Maps one JSON reply object onto a Reply model for Gson. Flat keys are copied directly, and the
 * optional nested "delete", "nickname", "profile" and "sticker" objects each fill a pair or trio
 * of fields. When a nested key is missing, that group of fields is left untouched.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class ReplyDeserializer : JsonDeserializer<Reply> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Reply {
        // A null json gives a null jsonObject, so every field receives asSafe() of null. A
        // non-object element makes asJsonObject throw IllegalStateException.
        val jsonObject = json?.asJsonObject
        val reply = Reply(id = jsonObject?.get("_id")?.asString.asSafe())
        reply.uid = jsonObject?.get("uid")?.asString.asSafe()
        reply.message = jsonObject?.get("message")?.asString.asSafe()
        // The counters are read with asInt, so a fractional JSON number is narrowed to an Int.
        reply.replyCount = jsonObject?.get("replyCount")?.asInt.asSafe()
        reply.type = jsonObject?.get("type")?.asInt.asSafe()
        reply.post = jsonObject?.get("post")?.asString.asSafe()
        reply.comment = jsonObject?.get("comment")?.asString.asSafe()
        reply.author = jsonObject?.get("author")?.asString.asSafe()
        reply.createAt = jsonObject?.get("createdAt")?.asString.asSafe()
        reply.updateAt = jsonObject?.get("updatedAt")?.asString.asSafe()
        // A missing key returns null here, so the deleteCode and deleteTime values that Reply
        // already holds are kept.
        jsonObject?.getAsJsonObject("delete")?.let { delete ->
            reply.deleteCode = delete["code"]?.asBoolean == true
            reply.deleteTime = delete["time"]?.asString.asSafe()
        }
        jsonObject?.getAsJsonObject("nickname")?.let { nickname ->
            reply.nicknameId = nickname["_id"]?.asString.asSafe()
            // The display name is stored under the key "nickname" inside the "nickname" object.
            reply.nicknameName = nickname["nickname"]?.asString.asSafe()
        }
        jsonObject?.getAsJsonObject("profile")?.let { profile ->
            reply.profileId = profile["_id"]?.asString.asSafe()
            // The profile's "file" value is what ends up in profileName.
            reply.profileName = profile["file"]?.asString.asSafe()
        }
        jsonObject?.getAsJsonObject("sticker")?.let { sticker ->
            reply.stickerId = sticker["stickerId"]?.asString.asSafe()
            reply.stickerImageId = sticker["_id"]?.asString.asSafe()
            reply.stickerImage = sticker["link"]?.asString.asSafe()
        }
        return reply
    }
}
