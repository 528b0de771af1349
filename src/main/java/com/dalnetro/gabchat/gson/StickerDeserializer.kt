/*
 * Converts a single JSON sticker object into a Sticker model for Gson. Plain keys are copied after
 * the Sticker is created from "_id", and an optional nested "author" object supplies the author's
 * id and name.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class StickerDeserializer : JsonDeserializer<Sticker> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Sticker {
        val jsonObject = json?.asJsonObject
        val sticker = Sticker(id = jsonObject?.get("_id")?.asString.asSafe())
        sticker.uid = jsonObject?.get("uid")?.asString.asSafe()
        sticker.name = jsonObject?.get("name")?.asString.asSafe()
        // The price fields and buyTime are read with asInt, so decimal values are truncated.
        sticker.price = jsonObject?.get("price")?.asInt.asSafe()
        sticker.fakePrice = jsonObject?.get("fakePrice")?.asInt.asSafe()
        sticker.buyTime = jsonObject?.get("buyTime")?.asInt.asSafe()
        // A missing "recommend" key gives false, because null == true is false.
        sticker.recommend = jsonObject?.get("recommend")?.asBoolean == true
        // The description is read from the abbreviated key "desc".
        sticker.description = jsonObject?.get("desc")?.asString.asSafe()
        sticker.preview = jsonObject?.get("preview")?.asString.asSafe()
        // "author" is used only when the key is present, and it must then be a JSON object, since
        // asJsonObject throws IllegalStateException for any other element.
        jsonObject?.get("author")?.asJsonObject?.let {
            sticker.authorId = it["_id"]?.asString.asSafe()
            sticker.authorName = it["name"]?.asString.asSafe()
        }
        return sticker
    }
}
