/*
 * Builds a User from a Gson JSON tree. The top-level "_id" goes to the constructor. Flat fields
 * and the fields of the nested location, profile, nickname and premium objects are then copied
 * onto the user one at a time, with each read passed through asSafe. When a nested object is
 * absent, its block is skipped and those fields are never assigned here.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class UserDeserializer
    :JsonDeserializer<User>{
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): User {
        // Shadows the nullable parameter. asJsonObject throws if the element is not a JSON object,
        // while a null element sends every read below down the null path.
        val json = json?.asJsonObject
        val user = User(asSafe(json?.get("_id")?.asString))
        user.firebaseId = asSafe(json?.get("firebaseId")?.asString)
        user.username = asSafe(json?.get("username")?.asString)
        user.age = asSafe(json?.get("age")?.asInt)
        user.gender = asSafe(json?.get("gender")?.asInt)

        // getAsJsonObject returns null for an absent key, which skips the apply block; a key
        // holding a non-object value fails with a cast error instead.
        json?.getAsJsonObject("location")?.apply {
            user.locationId = asSafe(get("_id")?.asString)
            user.locationName = asSafe(get("name")?.asString)
        }

        user.status = asSafe(json?.get("status")?.asInt)

        json?.getAsJsonObject("profile")?.apply {
            user.profileId = asSafe(get("_id")?.asString)
            // The profile name is read from the "file" entry, not a "name" entry.
            user.profileName = asSafe(get("file")?.asString)
        }

        json?.getAsJsonObject("nickname")?.apply {
            user.nicknameId = asSafe(get("_id")?.asString)
            user.nicknameName = asSafe(get("nickname")?.asString)
        }

        user.expires = asSafe(json?.get("expires")?.asString)
        user.coins = asSafe(json?.get("coins")?.asInt)

        // The premium entry nests its own "premium" object holding code and validity
        json?.getAsJsonObject("premium")?.apply {
            user.premiumId = asSafe(get("_id")?.asString)
            getAsJsonObject("premium")?.apply {
                user.premiumCode = asSafe(get("code")?.asInt)
                user.premiumValid = asSafe(get("valid")?.asString)
            }
        }

        return user
    }
}
