/*
 * Chat post model that Gson parses from JSON, with the id read from "_id" and the sender from
 * "frm". Only id is a constructor property, so the data-class equals, hashCode and generated copy
 * see only id. Every other field is a body var with an empty, false or zero default. The
 * hand-written copy() carries all fields over.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.PostDeserializer

import java.io.Serializable

/**
 * Gson hands deserialization of this class to PostDeserializer rather than mapping fields by
 * reflection.
 */
@JsonAdapter(PostDeserializer::class)
data class Post(@SerializedName("_id") var id: String) : Serializable {
    var uid: String = ""
    @SerializedName("frm") var from: String = ""
    var to: String = ""
    var author: String = ""
    var silent: Boolean = false
    var message: String = ""
    var likeCount: Int = 0
    var commentCount: Int = 0
    var stickerId: String = ""
    var stickerImageId: String = ""
    var stickerImage: String = ""
    var prangkoId: String = ""
    var prangkoImageId: String = ""
    var prangkoImage: String = ""
    var locationId: String = ""
    var locationName: String = ""
    var deleteCode: Boolean = false
    var deleteTime: String = ""
    var code: Int = 0
    var tag: String = ""
    var editorChoice: Boolean = false
    var createAt: String = ""
    var updateAt: String = ""
    var isLike: Boolean = false

    /**
     * A call with no arguments resolves here, not to the generated copy(id), which would reset
     * every body field to its default. All fields are strings, booleans or ints, so the result
     * shares no mutable state with the original.
     */
    fun copy(): Post {
        val post = Post(this.id)
        post.uid = this.uid
        post.from = this.from
        post.to = this.to
        post.author = this.author
        post.silent = this.silent
        post.message = this.message
        post.likeCount = this.likeCount
        post.commentCount = this.commentCount
        post.stickerId = this.stickerId
        post.stickerImageId = this.stickerImageId
        post.stickerImage = this.stickerImage
        post.prangkoId = this.prangkoId
        post.prangkoImageId = this.prangkoImageId
        post.prangkoImage = this.prangkoImage
        post.locationId = this.locationId
        post.locationName = this.locationName
        post.deleteCode = this.deleteCode
        post.deleteTime = this.deleteTime
        post.code = this.code
        post.tag = this.tag
        post.editorChoice = this.editorChoice
        post.createAt = this.createAt
        post.updateAt = this.updateAt
        post.isLike = this.isLike
        return post
    }
}
