/*
 * Builds a Message from one message JSON object. Unlike the other deserializers here, it creates
 * Message empty and assigns _id as a property alongside the other scalar fields. The optional
 * sticker object fills the sticker fields. The optional user object fills userId and, when they
 * are nested inside it, the nickname and profile id/value pairs.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class MessageDeserializer : JsonDeserializer<Message> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Message {
        val jsonObject = json?.asJsonObject
        return Message().apply {
            id = jsonObject?.get("_id")?.asString.asSafe()
            uid = jsonObject?.get("uid")?.asString.asSafe()
            text = jsonObject?.get("text")?.asString.asSafe()
            // type and status use asInt, so a non-numeric value throws instead of reaching asSafe.
            type = jsonObject?.get("type")?.asInt.asSafe()
            status = jsonObject?.get("status")?.asInt.asSafe()
            chat = jsonObject?.get("chat")?.asString.asSafe()
            createdAt = jsonObject?.get("createdAt")?.asString.asSafe()
            updatedAt = jsonObject?.get("updatedAt")?.asString.asSafe()

            jsonObject?.getAsJsonObject("sticker")?.let { sticker ->
                stickerId = sticker.get("stickerId")?.asString.asSafe()
                stickerImageId = sticker.get("_id")?.asString.asSafe()
                // stickerValue holds the link, while the sticker's _id goes to stickerImageId.
                stickerValue = sticker.get("link")?.asString.asSafe()
            }

            jsonObject?.getAsJsonObject("user")?.let { user ->
                userId = user.get("_id")?.asString.asSafe()

                // Nickname and profile are looked up inside user, so they are skipped entirely
                // when user is absent.
                user.getAsJsonObject("nickname")?.let { nickname ->
                    userNicknameId = nickname.get("_id")?.asString.asSafe()
                    userNicknameValue = nickname.get("nickname")?.asString.asSafe()
                }

                user.getAsJsonObject("profile")?.let { profile ->
                    userProfileId = profile.get("_id")?.asString.asSafe()
                    userProfileValue = profile.get("file")?.asString.asSafe()
                }
            }
        }
    }
}
