/*
 * Gson deserializer that builds a StickerDetails from one JSON object. Scalar fields are copied
 * across, the nested author object is flattened into author fields, and the items array becomes a
 * list of ItemSticker entries. Every lookup goes through a null-safe chain, so a missing key never
 * stops parsing, and boolean flags fall back to false when absent.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.StickerDetails
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class StickerDetailsSerializer : JsonDeserializer<StickerDetails> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StickerDetails {
        val jsonObject = json?.asJsonObject
        val id = asSafe(jsonObject?.get("_id")?.asString)
        // The object is created from _id, and every other field is then assigned onto that same
        // instance.
        val item = StickerDetails(id)

        item.uid = asSafe(jsonObject?.get("uid")?.asString)
        item.name = asSafe(jsonObject?.get("name")?.asString)
        item.price = asSafe(jsonObject?.get("price")?.asInt)
        item.fakePrice = asSafe(jsonObject?.get("fakePrice")?.asInt)
        item.buyTime = asSafe(jsonObject?.get("buyTime")?.asInt)
        item.recommend = jsonObject?.get("recommend")?.asBoolean ?: false
        item.description = asSafe(jsonObject?.get("desc")?.asString)
        item.preview = asSafe(jsonObject?.get("preview")?.asString)

        item.alreadyBought = jsonObject?.get("alreadyBought")?.asBoolean ?: false

        val author = jsonObject?.get("author")?.asJsonObject

        if (author != null) {
            item.authorId = asSafe(author.get("_id")?.asString)
            item.authorName = asSafe(author.get("name")?.asString)
            item.authorEmail = asSafe(author.get("email")?.asString)
        }

        // Without an items key, item.items keeps whatever StickerDetails gives it by default; an
        // empty array produces an empty list.
        val items = jsonObject?.get("items")?.asJsonArray

        if (items != null) {
            val itemsArray = ArrayList<ItemSticker>()
            for (rawIds in items) {
                val obj = rawIds?.asJsonObject
                val inventory = ItemSticker(asSafe(obj?.get("_id")?.asString))
                inventory.stickerId = asSafe(obj?.get("stickerId")?.asString)
                inventory.name = asSafe(obj?.get("name")?.asString)
                inventory.link = asSafe(obj?.get("link")?.asString)

                // An entry whose stickerId reads as empty falls back to its prangkoId key, so one
                // items list can hold entries that carry either key.
                if (inventory.stickerId == "") {
                    inventory.stickerId = asSafe(obj?.get("prangkoId")?.asString)
                }

                itemsArray.add(inventory)
            }

            item.items = itemsArray
        }
        
        return item
    }
}
