/*
 * Chat message model built by its own Gson deserializer, with status and type stored as Int codes
 * taken from the nested constant objects.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.MessageDeserializer
import java.io.Serializable

@JsonAdapter(MessageDeserializer::class)
class Message : Serializable {
    var status: Int = Status.LOCAL
    var uid: String = ""
    var id: String = ""
    var stickerId: String = ""
    var stickerValue: String = ""
    var stickerImageId: String = ""
    var text: String = ""
    /**
     * Defaults to TEXT. Type codes start at 1, so a value of 0 matches no named type.
     */
    var type: Int = Type.TEXT
    var userId: String = ""
    var userProfileId: String = ""
    var userProfileValue: String = ""
    var userNicknameId: String = ""
    var userNicknameValue: String = ""
    var chat: String = ""
    var createdAt: String = ""
    var updatedAt: String = ""

    companion object {
        object Status {
            const val LOCAL = 0
            const val SERVER = 1
            const val DELIVERED = 2
            const val READ = 3
        }

        object Type {
            const val TEXT = 1
            const val STICKER = 2
        }
    }
}
