/*
 * Holds one pending chat as a flat record of strings for the sender, the target, the item and the
 * sticker and prangko images, plus integer status and code. Every property has a default, so an
 * empty instance can be built. It implements Serializable.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.PendingChatDeserializer
import java.io.Serializable

/**
 * With this annotation, Gson passes JSON for this type to PendingChatDeserializer instead of
 * mapping these property names directly.
 */
@JsonAdapter(PendingChatDeserializer::class)
data class PendingChat (
    val id: String = "",
    var uid: String = "",
    var userId: String = "",
    var userNicknameId: String = "",
    var userNicknameNick: String = "",
    var userProfileId: String = "",
    var userProfileLink: String = "",
    var targetId: String = "",
    var targetNicknameId: String = "",
    var targetNicknameNick: String = "",
    var targetProfileId: String = "",
    var targetProfileLink: String = "",
    var itemId: String = "",
    var itemContent: String = "",
    var itemStickerId: String = "",
    var itemStickerImageId: String = "",
    var itemStickerImage: String = "",
    var itemPrangkoId: String = "",
    var itemPrangkoImageId: String = "",
    var itemPrangkoImage: String = "",
    var prangkoId: String = "",
    var prangkoImageId: String = "",
    var prangkoImage: String = "",
    var stickerId: String = "",
    var stickerImageId: String = "",
    var stickerImage: String = "",
    var intro: String = "",
    var status: Int = 1,
    var code: Int = 0,
    var createdAt: String = ""
) : Serializable {

    companion object {
        /**
         * Six compile-time Int constants in three pairs, numbered 1 to 6; the code property
         * defaults to 0, which matches none of them.
         */
        object Code {
            const val POST = 1
            const val THREAD = 2

            const val COMMENT = 3
            const val REPLY = 4

            const val THREAD_COMMENT = 5
            const val THREAD_REPLY = 6
        }
    }
}
