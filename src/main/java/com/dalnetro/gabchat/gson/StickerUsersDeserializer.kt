/*
 * Gson deserializer that builds a StickerUser from one JSON object. The top-level ids are copied
 * as strings. The sticker details come from a nested sticker object or a nested prangko object,
 * and both are mapped onto the same fields.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

open class StickerUsersDeserializer : JsonDeserializer<StickerUser> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StickerUser {
        val jsonObject = json?.asJsonObject
        val id = asSafe(jsonObject?.get("_id")?.asString)
        val item = StickerUser(id)

        item.uid = asSafe(jsonObject?.get("uid")?.asString)
        // author, user and transaction are read here as plain id strings, not as nested objects.
        item.authorId = asSafe(jsonObject?.get("author")?.asString)
        item.userId = asSafe(jsonObject?.get("user")?.asString)
        item.transactionId = asSafe(jsonObject?.get("transaction")?.asString)

        val sticker = jsonObject?.get("sticker")?.asJsonObject

        if (sticker != null) {
            item.stickerId = asSafe(sticker.get("_id")?.asString)
            item.stickerUid = asSafe(sticker.get("uid")?.asString)
            item.name = asSafe(sticker.get("name")?.asString)
            item.description = asSafe(sticker.get("desc")?.asString)
            item.preview = asSafe(sticker.get("preview")?.asString)
        }

        // prangko is applied after sticker, so when a payload carries both, the prangko values
        // overwrite the sticker ones. When neither is present, those fields stay as StickerUser
        // sets them.
        val prangko = jsonObject?.get("prangko")?.asJsonObject

        if (prangko != null) {
            item.stickerId = asSafe(prangko.get("_id")?.asString)
            item.stickerUid = asSafe(prangko.get("uid")?.asString)
            item.name = asSafe(prangko.get("name")?.asString)
            item.description = asSafe(prangko.get("desc")?.asString)
            item.preview = asSafe(prangko.get("preview")?.asString)
        }

        item.createAt = asSafe(jsonObject?.get("createdAt")?.asString)
        item.updateAt = asSafe(jsonObject?.get("updatedAt")?.asString)

        return item
    }
}
