/*
 * Holds one chat with its latest content and both users' names and profiles. It is parsed by
 * ChatDeserializer and is Serializable, so it can be carried in an Intent extra.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.dalnetro.gabchat.gson.ChatDeserializer

import java.io.Serializable

/**
 * Equality, hashCode and copy use id alone, because every other field sits in the class body; copy
 * resets those fields to their defaults.
 */
@JsonAdapter(ChatDeserializer::class)
data class Chat (var id: String): Serializable {
    var uid = ""
    var unreadMessage = 0

    var createdAt = ""
    var requestChat = ""

    var contentStatus = 0
    var userId = ""
    var userNicknameId = ""
    var userNicknameValue = ""
    var userProfileId = ""
    var userProfileValue = ""
    var targetId = ""
    var targetNickname = ""
    var targetNicknameValue = ""
    var targetProfileId = ""
    var targetProfileValue = ""
    var contentValue = ""
    var contentId = ""
    var contentStickerId = ""
    var contentStickerImage = ""
    var contentStickerImageId = ""
    var contentAuthorId = ""
    var contentCreatedAt = ""
    companion object {
        /**
         * Status codes run from 0 to 3; contentStatus defaults to 0, the value of LOCAL.
         */
        object Status {
            const val LOCAL = 0
            const val SERVER = 1
            const val DELIVERED = 2
            const val READ = 3
        }
    }
}
