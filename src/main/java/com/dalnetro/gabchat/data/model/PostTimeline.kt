/*
 * Holds one post as a Serializable timeline item and converts it to and from Post, field for
 * field. Gson reads the JSON key "_id" into id and "frm" into from, and the other properties match
 * their JSON keys by name. fromPost and asPost must list the same properties. A field added here
 * or to Post has to go into both methods, or it is lost on conversion.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostTimeline(
    @SerializedName("_id")
    var id: String,
    var uid: String = "",
    @SerializedName("frm")
    var from: String ="",
    var to: String ="",
    var author: String = "",
    var silent: Boolean = false,
    var message: String = "",
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    var stickerId: String = "",
    var stickerImageId: String = "",
    var stickerImage: String = "",
    var prangkoId: String = "",
    var prangkoImageId: String = "",
    var prangkoImage: String = "",
    var locationId: String = "",
    var locationName: String = "",
    var deleteCode: Boolean = false,
    var deleteTime: String = "",
    var code: Int = 0,
    var tag: String = "",
    var editorChoice: Boolean = false,
    var createAt: String = "",
    var updateAt: String = "",
    var isLike : Boolean = false
    ) : Serializable {
    companion object {
        /**
         * Arguments are positional, so their order must follow the constructor's parameters. Most
         * are Strings, so swapping two, such as from and to, would still compile and would
         * silently mix up the values.
         */
        fun fromPost (data: Post) : PostTimeline  =
            PostTimeline(
                data.id,
                data.uid,
                data.from,
                data.to,
                data.author,
                data.silent,
                data.message,
                data.likeCount,
                data.commentCount,
                data.stickerId,
                data.stickerImageId,
                data.stickerImage,
                data.prangkoId,
                data.prangkoImageId,
                data.prangkoImage,
                data.locationId,
                data.locationName,
                data.deleteCode,
                data.deleteTime,
                data.code,
                data.tag,
                data.editorChoice,
                data.createAt,
                data.updateAt,
                data.isLike
            )

    }

    fun asPost () : Post {
        // Only id goes through the constructor, and every other property is assigned afterwards,
        // so those properties of Post must be declared var.
        val post = Post(id)
        post.uid = uid
        post.from = from
        post.to = to
        post.author = author
        post.silent = silent
        post.message = message
        post.likeCount = likeCount
        post.commentCount = commentCount
        post.stickerId = stickerId
        post.stickerImageId = stickerImageId
        post.stickerImage = stickerImage
        post.prangkoId = prangkoId
        post.prangkoImageId = prangkoImageId
        post.prangkoImage = prangkoImage
        post.locationId = locationId
        post.locationName = locationName
        post.deleteCode = deleteCode
        post.deleteTime = deleteTime
        post.code = code
        post.tag = tag
        post.editorChoice = editorChoice
        post.createAt = createAt
        post.updateAt = updateAt
        post.isLike = isLike
        // The returned Post is a new object holding Strings, Ints and Booleans, so later changes
        // to it leave this PostTimeline unchanged.
        return post

    }


}
