/*
 * Builds a CommentThread from JSON using the same key-to-field mapping as CommentDeserializer. The
 * _id goes to the constructor, and message, replyCount, type, post, user and the timestamps are
 * read via asSafe. The optional delete, nickname, profile and sticker objects are read after that.
 * Fields of an absent nested object keep CommentThread's own defaults.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class CommentThreadDeserializer : JsonDeserializer<CommentThread> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CommentThread {
        val jsonObject = json?.asJsonObject

        return CommentThread(
            jsonObject?.get("_id")?.asString.asSafe()
        ).apply {
            uid = jsonObject?.get("uid")?.asString.asSafe()
            message = jsonObject?.get("message")?.asString.asSafe()
            // replyCount and type are read with asInt, so a value Gson cannot parse as a number
            // throws, while a missing key reaches asSafe as null.
            replyCount = jsonObject?.get("replyCount")?.asInt.asSafe()
            type = jsonObject?.get("type")?.asInt.asSafe()
            post = jsonObject?.get("post")?.asString.asSafe()
            user = jsonObject?.get("user")?.asString.asSafe()
            createAt = jsonObject?.get("createdAt")?.asString.asSafe()
            updateAt = jsonObject?.get("updatedAt")?.asString.asSafe()

            jsonObject?.getAsJsonObject("delete")?.let { delete ->
                deleteCode = delete.get("code")?.asBoolean ?: false
                deleteTime = delete.get("time")?.asString.asSafe()
            }

            jsonObject?.getAsJsonObject("nickname")?.let { nickname ->
                nicknameId = nickname.get("_id")?.asString.asSafe()
                nicknameName = nickname.get("nickname")?.asString.asSafe()
            }

            jsonObject?.getAsJsonObject("profile")?.let { profile ->
                profileId = profile.get("_id")?.asString.asSafe()
                // profileName takes the profile's file key, not a name key.
                profileName = profile.get("file")?.asString.asSafe()
            }

            jsonObject?.getAsJsonObject("sticker")?.let { sticker ->
                stickerId = sticker.get("stickerId")?.asString.asSafe()
                stickerImageId = sticker.get("_id")?.asString.asSafe()
                stickerImage = sticker.get("link")?.asString.asSafe()
            }
        }
    }
}
