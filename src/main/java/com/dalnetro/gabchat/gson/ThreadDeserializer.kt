/*
 * Gson deserializer that builds a Thread from one JSON object. Its scalar fields are copied
 * directly, and each optional nested object (profile, nickname, prangko, location, delete) is
 * flattened into prefixed fields on the Thread. Each nested block runs inside let, so a missing
 * block leaves its fields at their Thread defaults. Boolean flags default to false when the key is
 * absent.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class ThreadDeserializer : JsonDeserializer<Thread> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Thread {
        val jsonObject = json?.asJsonObject
        val id = asSafe(jsonObject?.get("_id")?.asString)
        val thread = Thread(id)
        thread.uid = asSafe(jsonObject?.get("uid")?.asString)
        thread.title = asSafe(jsonObject?.get("title")?.asString)
        thread.author = asSafe(jsonObject?.get("author")?.asString)
        thread.silent = jsonObject?.get("silent")?.asBoolean ?: false
        thread.message = asSafe(jsonObject?.get("message")?.asString)
        thread.likeCount = asSafe(jsonObject?.get("likeCount")?.asInt)
        thread.storyCount = asSafe(jsonObject?.get("storyCount")?.asInt)
        thread.replyCount = asSafe(jsonObject?.get("replyCount")?.asInt)
        thread.tag = asSafe(jsonObject?.get("tag")?.asString)
        thread.editorChoice = jsonObject?.get("editorChoice")?.asBoolean ?: false
        thread.isLike = jsonObject?.get("isLike")?.asBoolean ?: false
        thread.createAt = asSafe(jsonObject?.get("createdAt")?.asString)
        thread.updateAt = asSafe(jsonObject?.get("updatedAt")?.asString)

        // getAsJsonObject returns null for a missing key, and the safe call then skips the whole
        // let block.
        jsonObject?.getAsJsonObject("profile")?.let {
            thread.profileId = asSafe(it.get("_id")?.asString)
            thread.profileName = asSafe(it.get("name")?.asString)
        }

        jsonObject?.getAsJsonObject("nickname")?.let {
            thread.nicknameId = asSafe(it.get("_id")?.asString)
            // The displayed nickname comes from the nickname key inside the nickname object, not
            // from a name key.
            thread.nicknameName = asSafe(it.get("nickname")?.asString)
        }

        jsonObject?.getAsJsonObject("prangko")?.let {
            // The ids cross over here: prangkoId takes the inner prangkoId key, while
            // prangkoImageId takes the object's own _id, which pairs with its link.
            thread.prangkoId = asSafe(it.get("prangkoId")?.asString)
            thread.prangkoImageId = asSafe(it.get("_id")?.asString)
            thread.prangkoImage = asSafe(it.get("link")?.asString)
        }

        jsonObject?.getAsJsonObject("location")?.let {
            thread.locationId = asSafe(it.get("_id")?.asString)
            thread.locationName = asSafe(it.get("name")?.asString)
        }

        jsonObject?.getAsJsonObject("delete")?.let {
            // The delete code is read as a boolean, so a delete object without code gives false.
            thread.deleteCode = it.get("code")?.asBoolean ?: false
            thread.deleteTime = asSafe(it.get("time")?.asString)
        }

        return thread
    }
}
