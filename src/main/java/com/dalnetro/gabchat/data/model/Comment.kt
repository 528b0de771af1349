/*
 * Holds one comment record, which Gson builds through a custom deserializer and which can pass
 * through Java serialization. Every field after id has a default, so a partly filled record never
 * holds null.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.CommentDeserializer
import java.io.Serializable

/**
 * The generated equals, hashCode and copy use only the constructor property, so two comments with
 * the same id compare equal whatever else differs.
 */
@JsonAdapter(CommentDeserializer::class)
data class Comment(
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
     * Returns a separate instance with every field set; the generated data-class copy would carry
     * over only id.
     */
    fun copy(): Comment {
        val comment = Comment(id)
        comment.uid = uid
        comment.nicknameId = nicknameId
        comment.nicknameName = nicknameName
        comment.profileId = profileId
        comment.profileName = profileName
        comment.post = post
        comment.stickerId = stickerId
        comment.stickerImageId = stickerImageId
        comment.stickerImage = stickerImage
        comment.user = user
        comment.message = message
        comment.replyCount = replyCount
        comment.deleteCode = deleteCode
        comment.deleteTime = deleteTime

        comment.type = type

        comment.createAt = createAt
        comment.updateAt = updateAt

        return comment
    }
}
