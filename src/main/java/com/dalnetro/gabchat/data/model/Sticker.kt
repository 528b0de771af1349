/*
 * Holds one sticker, read by StickerDeserializer and Java-serializable. Because id defaults to
 * empty, Sticker() builds a valid instance.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.StickerDeserializer
import java.io.Serializable
import timber.log.Timber

@JsonAdapter(StickerDeserializer::class)
data class Sticker(
    var id: String = ""
) : Serializable {
    var uid = ""
    var name = ""
    var authorId = ""
    var authorName = ""
    var price = 0
    var fakePrice = 0
    var buyTime = 0
    var recommend = false
    var description = ""
    var preview = ""


    /**
     * Logs through Timber on every call, then copies each body field onto a new Sticker. The
     * generated copy would reset these fields, since it carries only id.
     */
    fun copyClone(): Sticker {
        Timber.i("Clone")
        return Sticker(id).also {
            it.uid = uid
            it.name = name
            it.authorId = authorId
            it.authorName = authorName
            it.price = price
            it.fakePrice = fakePrice
            it.buyTime = buyTime
            it.recommend = recommend
            it.description = description
            it.preview = preview
        }
    }
}
