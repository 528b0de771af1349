/*
 * Builds a list of Post models from a JSON array for Gson. Each array element is read as an
 * object, and its top-level keys are copied into a Post created from its "_id". The nested
 * "sticker", "prangko", "location" and "delete" objects each fill their own group of fields, and
 * only when that key is present.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class PostListDeserializer : JsonDeserializer<List<Post>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Post> {
        // When json is null the forEach is skipped and an empty list is returned. A non-array
        // element makes asJsonArray throw IllegalStateException.
        val listResult = mutableListOf<Post>()
        json?.asJsonArray?.forEach {
            val objPost = it?.asJsonObject
            // Post takes its id in the constructor, and the remaining fields are assigned
            // afterwards.
            val post = Post(id = objPost?.get("_id")?.asString.asSafe())
            post.uid = objPost?.get("uid")?.asString.asSafe()
            // The source key is the abbreviated "frm", not "from".
            post.from = objPost?.get("frm")?.asString.asSafe()
            post.to = objPost?.get("to")?.asString.asSafe()
            post.author = objPost?.get("author")?.asString.asSafe()
            // Comparing the nullable Boolean with true turns a missing key into false. For
            // example, a post without "silent" gets silent = false.
            post.silent = objPost?.get("silent")?.asBoolean == true
            post.message = objPost?.get("message")?.asString.asSafe()
            post.likeCount = objPost?.get("likeCount")?.asInt.asSafe()
            post.commentCount = objPost?.get("commentCount")?.asInt.asSafe()
            post.code = objPost?.get("code")?.asInt.asSafe()
            post.tag = objPost?.get("tag")?.asString.asSafe()
            post.editorChoice = objPost?.get("editorChoice")?.asBoolean == true
            post.isLike = objPost?.get("isLike")?.asBoolean == true
            // The timestamps come from the "createdAt" and "updatedAt" keys and are stored as
            // strings.
            post.createAt = objPost?.get("createdAt")?.asString.asSafe()
            post.updateAt = objPost?.get("updatedAt")?.asString.asSafe()
            // Inside the nested object, "stickerId" is the sticker's id, while "_id" and "link"
            // describe its image.
            objPost?.getAsJsonObject("sticker")?.let { obj ->
                post.stickerId = obj["stickerId"]?.asString.asSafe()
                post.stickerImageId = obj["_id"]?.asString.asSafe()
                post.stickerImage = obj["link"]?.asString.asSafe()
            }
            objPost?.getAsJsonObject("prangko")?.let { obj ->
                post.prangkoId = obj["prangkoId"]?.asString.asSafe()
                post.prangkoImageId = obj["_id"]?.asString.asSafe()
                post.prangkoImage = obj["link"]?.asString.asSafe()
            }
            objPost?.getAsJsonObject("location")?.let { obj ->
                post.locationId = obj["_id"]?.asString.asSafe()
                post.locationName = obj["name"]?.asString.asSafe()
            }
            // The "delete" object's "code" is read as a boolean flag, not as a number.
            objPost?.getAsJsonObject("delete")?.let { obj ->
                post.deleteCode = obj["code"]?.asBoolean == true
                post.deleteTime = obj["time"]?.asString.asSafe()
            }
            // Every element is appended, so the result has the same length and order as the input
            // array.
            listResult.add(post)
        }
        return listResult
    }
}
