/*
 * Turns one block record from JSON into a Block. The _id goes to the constructor, the flat string
 * fields are copied onto the instance, and the nested target object supplies the target's id,
 * nickname and username. A missing key yields null, and that null is passed through asSafe.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class BlockDeserializer : JsonDeserializer<Block> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Block {
        val jsonObject = json?.asJsonObject

        return Block(
            jsonObject?.get("_id")?.asString.asSafe()
        ).apply {
            uid = jsonObject?.get("uid")?.asString.asSafe()
            user = jsonObject?.get("user")?.asString.asSafe()
            createAt = jsonObject?.get("createdAt")?.asString.asSafe()
            updateAt = jsonObject?.get("updatedAt")?.asString.asSafe()

            // Without a target object the three target fields keep whatever values Block gives
            // them.
            jsonObject?.getAsJsonObject("target")?.let { target ->
                targetId = target.get("_id")?.asString.asSafe()
                targetNickname = target.get("nickname")?.asString.asSafe()
                targetUsername = target.get("username")?.asString.asSafe()
            }
        }
    }
}
