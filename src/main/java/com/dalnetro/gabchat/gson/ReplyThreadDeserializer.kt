/*
 * Reads one JSON reply object into a ReplyThread for Gson. It uses exactly the same keys and
 * nested objects as ReplyDeserializer, so a change to the reply JSON layout has to be made in both
 * classes. Flat keys are copied first, followed by the optional "delete", "nickname", "profile"
 * and "sticker" groups.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class ReplyThreadDeserializer : JsonDeserializer<ReplyThread> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ReplyThread {
        // If json is null, each field gets asSafe() of null. If json is not an object,
        // asJsonObject throws IllegalStateException.
        val jsonObject = json?.asJsonObject
        val replyThread = ReplyThread(id = jsonObject?.get("_id")?.asString.asSafe())
        replyThread.uid = jsonObject?.get("uid")?.asString.asSafe()
        replyThread.message = jsonObject?.get("message")?.asString.asSafe()
        replyThread.replyCount = jsonObject?.get("replyCount")?.asInt.asSafe()
        // "type" is read as an Int. Its meaning is not interpreted here.
        replyThread.type = jsonObject?.get("type")?.asInt.asSafe()
        replyThread.post = jsonObject?.get("post")?.asString.asSafe()
        replyThread.comment = jsonObject?.get("comment")?.asString.asSafe()
        replyThread.author = jsonObject?.get("author")?.asString.asSafe()
        // The JSON keys end in "edAt", while the model fields are createAt and updateAt.
        replyThread.createAt = jsonObject?.get("createdAt")?.asString.asSafe()
        replyThread.updateAt = jsonObject?.get("updatedAt")?.asString.asSafe()
        // The "delete" object's "code" becomes a boolean. A missing code gives false.
        jsonObject?.getAsJsonObject("delete")?.let { delete ->
            replyThread.deleteCode = delete["code"]?.asBoolean == true
            replyThread.deleteTime = delete["time"]?.asString.asSafe()
        }
        jsonObject?.getAsJsonObject("nickname")?.let { nickname ->
            replyThread.nicknameId = nickname["_id"]?.asString.asSafe()
            replyThread.nicknameName = nickname["nickname"]?.asString.asSafe()
        }
        // The profile's "file" string is stored as profileName.
        jsonObject?.getAsJsonObject("profile")?.let { profile ->
            replyThread.profileId = profile["_id"]?.asString.asSafe()
            replyThread.profileName = profile["file"]?.asString.asSafe()
        }
        // In the sticker object, "_id" is the image id and "stickerId" is the sticker's own id.
        jsonObject?.getAsJsonObject("sticker")?.let { sticker ->
            replyThread.stickerId = sticker["stickerId"]?.asString.asSafe()
            replyThread.stickerImageId = sticker["_id"]?.asString.asSafe()
            replyThread.stickerImage = sticker["link"]?.asString.asSafe()
        }
        return replyThread
    }
}
