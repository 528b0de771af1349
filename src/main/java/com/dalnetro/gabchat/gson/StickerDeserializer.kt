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
        val objStiker = json?.asJsonObject
        val sticker = Sticker(id = objStiker?.get("_id")?.asString.asSafe())
        sticker.uid = objStiker?.get("uid")?.asString.asSafe()
        sticker.name = objStiker?.get("name")?.asString.asSafe()
        sticker.price = objStiker?.get("price")?.asInt.asSafe()
        sticker.fakePrice = objStiker?.get("fakePrice")?.asInt.asSafe()
        sticker.buyTime = objStiker?.get("buyTime")?.asInt.asSafe()
        sticker.recommend = objStiker?.get("recommend")?.asBoolean == true
        // The wire key is "desc".
        sticker.description = objStiker?.get("desc")?.asString.asSafe()
        sticker.preview = objStiker?.get("preview")?.asString.asSafe()
        // get(...).asJsonObject throws IllegalStateException when "author" is present but is not
        // an object, including JSON null. Only an absent key skips the block.
        objStiker?.get("author")?.asJsonObject?.let {
            sticker.authorId = it["_id"]?.asString.asSafe()
            sticker.authorName = it["name"]?.asString.asSafe()
        }
        return sticker
    }
}
