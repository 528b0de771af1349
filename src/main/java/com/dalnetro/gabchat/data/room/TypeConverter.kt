/*
 * Lets Room store a List<ItemSticker> column as a single JSON string through Gson and read it
 * back. Both directions build the same TypeToken so that the generic element type is kept.
 */
package com.dalnetro.gabchat.data.room

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalnetro.gabchat.data.model.ItemSticker
import java.io.Serializable

@Keep
class TypeConverter : Serializable {
    @androidx.room.TypeConverter
    fun fromItemStickerList(itemSticker: List<ItemSticker>): String {
        val gson = Gson()
        // An anonymous TypeToken subclass captures List<ItemSticker>, which type erasure would
        // otherwise lose.
        val type = object : TypeToken<List<ItemSticker>>() {

        }.type
        return gson.toJson(itemSticker, type)
    }

    @androidx.room.TypeConverter
    fun fromString(itemSticker: String): List<ItemSticker> {
        val gson = Gson()
        val type = object : TypeToken<List<ItemSticker>>() {

        }.type
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for this type.
        return gson.fromJson<List<ItemSticker>>(itemSticker, type)
    }
}
