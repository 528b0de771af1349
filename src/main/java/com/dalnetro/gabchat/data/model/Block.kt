/*
 * Holds one block entry. It is parsed from JSON by BlockDeserializer, and the id is mapped from
 * "_id".
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.BlockDeserializer

/**
 * Only id is in the constructor, so equals, hashCode and copy use id alone, and copy resets the
 * body fields to empty strings.
 */
@JsonAdapter(BlockDeserializer::class)
data class Block(@SerializedName("_id") var id: String) {
    var uid: String = ""
    var user: String = ""
    var targetId: String = ""
    var targetNickname: String = ""
    var targetUsername: String = ""
    var createAt: String = ""
    var updateAt: String = ""
}
