/*
 * Mirrors Reply field for field as its own Java-serializable type, with ReplyThreadDeserializer as
 * its Gson adapter. It is a plain class, not a data class, so equality is by reference: two
 * threads with the same id count as different keys in a set or map.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.ReplyThreadDeserializer
import java.io.Serializable

@JsonAdapter(ReplyThreadDeserializer::class)
class ReplyThread(@SerializedName("_id") var id: String) : Serializable {

    var uid = ""
    var nicknameId = ""
    var nicknameName = ""
    var profileId = ""
    var profileName = ""
    var post = ""
    var comment = ""
    var stickerId = ""
    var stickerImageId = ""
    var stickerImage = ""
    var author = ""
    var message = ""
    var replyCount = 0
    var deleteCode = false
    var deleteTime: String = ""
    var type: Int = 0
    var createAt: String = ""
    var updateAt: String = ""

    /**
     * Builds a new thread from id and copies every other field onto it. Each field is a string,
     * int or boolean, so later changes to one instance never show in the other.
     */
    fun copy(): ReplyThread {
        return ReplyThread(id).also {
            it.uid = uid
            it.nicknameId = nicknameId
            it.nicknameName = nicknameName
            it.profileId = profileId
            it.profileName = profileName
            it.post = post
            it.comment = comment
            it.stickerId = stickerId
            it.stickerImage = stickerImage
            it.stickerImageId = stickerImageId
            it.author = author
            it.message = message
            it.replyCount = replyCount
            it.deleteCode = deleteCode
            it.deleteTime = deleteTime
            it.type = type
            it.createAt = createAt
            it.updateAt = updateAt
        }
    }
}
