/*
 * Turns a post JSON payload into a Post and accepts either a single object or an array whose first
 * element is the post. Scalar fields are copied under their own names, and booleans default to
 * false when absent. The optional sticker, prangko, location and delete sub-objects then fill
 * their prefixed properties, each only when its block is present.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class PostDeserializer : JsonDeserializer<Post> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Post {
        // json!! throws on a null element. An array must hold at least one object: an empty array
        // fails on index 0, and any later elements are ignored.
        val obj = when {
            json!!.isJsonArray -> json.asJsonArray[0].asJsonObject
            else -> json.asJsonObject
        }

        val post = Post(obj?.get("_id")?.asString.asSafe())

        post.uid = obj?.get("uid")?.asString.asSafe()
        // The server key is frm, not from.
        post.from = obj?.get("frm")?.asString.asSafe()
        post.to = obj?.get("to")?.asString.asSafe()
        post.author = obj?.get("author")?.asString.asSafe()
        post.silent = obj?.get("silent")?.asBoolean ?: false
        post.message = obj?.get("message")?.asString.asSafe()
        post.likeCount = obj?.get("likeCount")?.asInt.asSafe()
        post.commentCount = obj?.get("commentCount")?.asInt.asSafe()
        post.code = obj?.get("code")?.asInt.asSafe()
        post.tag = obj?.get("tag")?.asString.asSafe()
        post.editorChoice = obj?.get("editorChoice")?.asBoolean ?: false
        // Key "isLike" maps to isLike, and createdAt/updatedAt map to createAt/updateAt below.
        post.isLike= obj?.get("isLike")?.asBoolean ?: false
        post.createAt = obj?.get("createdAt")?.asString.asSafe()
        post.updateAt = obj?.get("updatedAt")?.asString.asSafe()

        val sticker = obj?.getAsJsonObject("sticker")
        if (sticker!= null) {
            post.stickerId = sticker.get("stickerId")?.asString.asSafe()
            post.stickerImageId = sticker.get("_id")?.asString.asSafe()
            post.stickerImage = sticker.get("link")?.asString.asSafe()
        }

        val prangko = obj?.getAsJsonObject("prangko")
        if (prangko != null) {
            post.prangkoId = prangko.get("prangkoId")?.asString.asSafe()
            post.prangkoImageId = prangko.get("_id")?.asString.asSafe()
            post.prangkoImage = prangko.get("link")?.asString.asSafe()
        }

        val location = obj?.getAsJsonObject("location")
        if (location != null) {
            post.locationId = location.get("_id")?.asString.asSafe()
            post.locationName = location.get("name")?.asString.asSafe()
        }

        val delete = obj?.getAsJsonObject("delete")
        if (delete!= null) {
            // deleteCode is read as a boolean from delete.code, falling back to false when that
            // key is absent; deleteTime keeps the raw string.
            post.deleteCode= delete.get("code")?.asBoolean ?: false
            post.deleteTime = delete.get("time")?.asString.asSafe()
        }

        return post
    }
}
