/*
 * Models a chat thread for Gson and Java serialization, reading JSON through the annotated custom
 * deserializer. Only id sits in the constructor. All other state lives in mutable body properties.
 * The no-argument copy() clones each body property into a fresh instance, so edits to the copy
 * leave the original untouched.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.ThreadDeserializer
import java.io.Serializable

@JsonAdapter(ThreadDeserializer::class)
data class Thread(@SerializedName("_id") var id:String): Serializable {
    // Full copy of all fields, unlike the generated copy(id) which only carries the id
    fun copy(): Thread {
        // Each property added to the class body must also be assigned here, or copies quietly keep
        // that property's default value.
        val thread = Thread(id)
        thread.uid = uid
        thread.title = title
        thread.author = author
        thread.silent = silent
        thread.message = message
        thread.likeCount = likeCount
        thread.storyCount = storyCount
        thread.replyCount = replyCount
        thread.stickerId = stickerId
        thread.stickerImageId = stickerImageId
        thread.stickerImage = stickerImage
        thread.profileId = profileId
        thread.profileName = profileName
        thread.nicknameId = nicknameId
        thread.nicknameName = nicknameName
        thread.prangkoId = prangkoId
        thread.prangkoImage = prangkoImage
        thread.prangkoImageId = prangkoImageId
        thread.locationId = locationId
        thread.locationName = locationName
        thread.deleteCode = deleteCode
        thread.deleteTime = deleteTime
        thread.code = code
        thread.tag = tag
        thread.editorChoice = editorChoice
        thread.createAt = createAt
        thread.updateAt = updateAt
        thread.isLike = isLike
        return thread
    }
    /**
     * These properties lie outside the data-class constructor, so equals, hashCode and toString
     * ignore them. Two threads with the same id compare equal even when their titles, counts or
     * like flags differ.
     */
    var uid = ""
    var title = ""
    var author = ""
    var silent = false
    var message = ""
    var likeCount = 0
    var storyCount = 0
    var replyCount = 0
    var stickerId = ""
    var stickerImageId = ""
    var stickerImage = ""
    var profileId = ""
    var profileName = ""
    var nicknameId = ""
    var nicknameName = ""
    var prangkoId = ""
    var prangkoImageId = ""
    var prangkoImage = ""
    var locationId = ""
    var locationName = ""
    var deleteCode = false
    var deleteTime = ""
    var code = 0
    var tag = ""
    var editorChoice = false
    var createAt = ""
    var updateAt = ""
    var isLike = false
}
