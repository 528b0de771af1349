/*
 * Holds one comment-thread record with the same fields as Comment, built by its own Gson
 * deserializer and able to pass through Java serialization. Fields outside the constructor default
 * to empty strings, 0 or false.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.CommentThreadDeserializer
import java.io.Serializable

/**
 * Only the constructor id takes part in the generated equals and hashCode, so threads sharing an
 * id are equal even if message or replyCount differ.
 */
@JsonAdapter(CommentThreadDeserializer::class)
data class CommentThread(
    @SerializedName("_id") var id: String
) : Serializable {
    var uid: String = ""
    var nicknameId: String = ""
    var nicknameName: String = ""
    var profileId: String = ""
    var profileName: String = ""
    var post: String = ""
    var stickerId: String = ""
    var stickerImageId: String = ""
    var stickerImage: String = ""
    var user: String = ""
    var message: String = ""
    var replyCount: Int = 0
    var deleteCode: Boolean = false
    var deleteTime: String = ""

    var type: Int = 0

    var createAt: String = ""
    var updateAt: String = ""

    /**
     * Copies every field by hand into a new instance, because the generated copy carries only the
     * constructor id.
     */
    fun copy(): CommentThread {
        val commentThread = CommentThread(id)
        commentThread.uid = uid
        commentThread.nicknameId = nicknameId
        commentThread.nicknameName = nicknameName
        commentThread.profileId = profileId
        commentThread.profileName = profileName
        commentThread.post = post
        commentThread.stickerId = stickerId
        commentThread.stickerImageId = stickerImageId
        commentThread.stickerImage = stickerImage
        commentThread.user = user
        commentThread.message = message
        commentThread.replyCount = replyCount
        commentThread.deleteCode = deleteCode
        commentThread.deleteTime = deleteTime

        commentThread.type = type

        commentThread.createAt = createAt
        commentThread.updateAt = updateAt

        return commentThread
    }
}
