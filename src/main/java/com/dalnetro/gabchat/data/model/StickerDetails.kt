/*
 * Holds a sticker's full details plus its item list, with StickerDetailsSerializer as the Gson
 * adapter. As a plain class it compares by reference.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.StickerDetailsSerializer
import java.io.Serializable

@JsonAdapter(StickerDetailsSerializer::class)
class StickerDetails(
    var id: String = ""
) : Serializable {
    var uid = ""
    var name = ""
    var authorId = ""
    var authorName = ""
    var authorEmail = ""
    var price = 0
    var fakePrice = 0
    var buyTime = 0
    var recommend = false
    var description = ""
    var preview = ""
    var alreadyBought = false
    var items: List<ItemSticker> = emptyList()
}
