/*
 * Builds a Chat from one chat JSON entry, reading the top-level id, uid, time and requestChat,
 * then three optional nested objects: user, target and lastMessage. Each nested object is read
 * only when present, so fields belonging to an absent object keep the values Chat gives them.
 * Missing keys become null and go through asSafe. Inside the nickname and profile objects, an
 * explicit JSON null is also filtered out first.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class ChatDeserializer : JsonDeserializer<Chat> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Chat {
        // asJsonObject throws if the element is present but is not a JSON object; a null json
        // makes every lookup below null.
        val jsonObject = json?.asJsonObject

        return Chat(
            jsonObject?.get("_id")?.asString.asSafe()
            ).apply {
            uid = jsonObject?.get("uid")?.asString.asSafe()
            createdAt = jsonObject?.get("createdAt")?.asString.asSafe()
            requestChat = jsonObject?.get("requestChat")?.asString.asSafe()

            jsonObject?.getAsJsonObject("user")?.let { user ->
                userId = user.get("_id")?.asString.asSafe()

                user.getAsJsonObject("nickname")?.let { nickname ->
                    userNicknameId = nickname.get("_id")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                    userNicknameValue = nickname.get("nickname")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                }

                user.getAsJsonObject("profile")?.let { profile ->
                    userProfileId = profile.get("_id")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                    userProfileValue = profile.get("file")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                }
            }

            jsonObject?.getAsJsonObject("target")?.let { target ->
                targetId = target.get("_id")?.asString.asSafe()

                target.getAsJsonObject("nickname")?.let { nickname ->
                    targetNickname = nickname.get("_id")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                    targetNicknameValue = nickname.get("nickname")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                }

                target.getAsJsonObject("profile")?.let { profile ->
                    targetProfileId = profile.get("_id")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                    targetProfileValue = profile.get("file")?.takeUnless { it.isJsonNull }?.asString.asSafe()
                }
            }

            jsonObject?.getAsJsonObject("lastMessage")?.let { content ->
                contentId = content.get("_id")?.asString.asSafe()
                contentValue = content.get("text")?.asString.asSafe()
                // A missing status becomes 1 directly instead of going through asSafe.
                contentStatus = content.get("status")?.asInt ?: 1
                contentAuthorId = content.get("user")?.asString.asSafe()
                contentCreatedAt = content.get("createdAt")?.asString.asSafe()
                // The sticker fields are filled only when the last message carries a sticker
                // object.
                content.getAsJsonObject("sticker")?.let { sticker ->
                    contentStickerId = sticker.get("stickerId")?.asString.asSafe()
                    contentStickerImage = sticker.get("link")?.asString.asSafe()
                    contentStickerImageId = sticker.get("_id")?.asString.asSafe()
                }
            }
        }
    }

}
