/*
 * Describes a user's sticker as an open, Java-serializable model whose fields all have defaults;
 * JSON is read through the annotated custom deserializer.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.StickerUsersDeserializer
import java.io.Serializable

@JsonAdapter(StickerUsersDeserializer::class)
open class StickerUser(var id: String = ""): Serializable {
    var uid = ""
    var userId = ""
    var transactionId = ""
    var authorId = ""
    var stickerId = ""
    var stickerUid = ""
    var name = ""
    var description = ""
    var preview = ""
    var createAt = ""
    var updateAt = ""
    /**
     * Defaults to true, so an instance counts as a sticker unless a caller or the deserializer
     * sets it otherwise.
     */
    var isSticker = true
}
