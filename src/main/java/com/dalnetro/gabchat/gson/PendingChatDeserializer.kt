/*
 * Builds a flat PendingChat from a nested JSON object. It copies the top-level fields first, then
 * the optional user, target, prangko and sticker sub-objects into prefixed properties. Every read
 * goes through ?. and asSafe, so a missing key or a null json reaches asSafe as null rather than
 * failing at the lookup. After the common fields, the numeric code decides which single nested
 * item (post, thread, comment, reply, threadComment or threadReply) fills the shared item*
 * properties. That step depends on code having been set first, so it must stay after the top-level
 * reads.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.PendingChat
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class PendingChatDeserializer : JsonDeserializer<PendingChat> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PendingChat {
        // A null json leaves obj null, so the chat is still built with every field taken from
        // asSafe(null). A non-object json, such as an array, throws from asJsonObject instead.
        val obj = json?.asJsonObject
        val pending = PendingChat(obj?.get("_id")?.asString.asSafe())
        pending.uid = obj?.get("uid")?.asString.asSafe()
        pending.intro = obj?.get("intro")?.asString.asSafe()
        pending.status = obj?.get("status")?.asInt.asSafe()
        pending.code = obj?.get("code")?.asInt.asSafe()
        pending.createdAt = obj?.get("createdAt")?.asString.asSafe()

        // getAsJsonObject yields null when the key is absent, so a chat with no user block leaves
        // every user* property untouched rather than failing.
        val user = obj?.getAsJsonObject("user")
        if (user != null) {
            pending.userId = user.get("_id")?.asString.asSafe()

            val userNickname = user.getAsJsonObject("nickname")
            if (userNickname != null) {
                pending.userNicknameId = userNickname.get("_id")?.asString.asSafe()
                pending.userNicknameNick = userNickname.get("nickname")?.asString.asSafe()
            }

            val userProfile = user.getAsJsonObject("profile")
            if (userProfile != null) {
                pending.userProfileId = userProfile.get("_id")?.asString.asSafe()
                pending.userProfileLink = userProfile.get("file")?.asString.asSafe()
            }

        }

        // target has the same _id, nickname and profile layout as user, and is written to the
        // target* properties instead.
        val target = obj?.getAsJsonObject("target")
        if (target != null) {
            pending.targetId = target.get("_id")?.asString.asSafe()

            val targetNickname = target.getAsJsonObject("nickname")
            if (targetNickname != null) {
                pending.targetNicknameId = targetNickname.get("_id")?.asString.asSafe()
                pending.targetNicknameNick = targetNickname.get("nickname")?.asString.asSafe()
            }

            val targetProfile = target.getAsJsonObject("profile")
            if (targetProfile != null) {
                pending.targetProfileId = targetProfile.get("_id")?.asString.asSafe()
                pending.targetProfileLink = targetProfile.get("file")?.asString.asSafe()
            }

        }

        // The top-level prangko and sticker keep their ids apart: _id goes to the image id, while
        // prangkoId and stickerId come from their own keys.
        val prangko = obj?.getAsJsonObject("prangko")
        if (prangko != null) {
            pending.prangkoImageId = prangko.get("_id")?.asString.asSafe()
            pending.prangkoId = prangko.get("prangkoId")?.asString.asSafe()
            pending.prangkoImage = prangko.get("link")?.asString.asSafe()
        }

        val sticker = obj?.getAsJsonObject("sticker")
        if (sticker != null) {
            pending.stickerId = sticker.get("stickerId")?.asString.asSafe()
            pending.stickerImageId = sticker.get("_id")?.asString.asSafe()
            pending.stickerImage = sticker.get("link")?.asString.asSafe()
        }

        // Only codes 1 to 6 read an item. Any other code, including whatever asSafe returns for a
        // missing code, falls through with item* unset. Each branch returns early once a needed
        // object is missing and keeps the fields already copied. Example: code 3 with comment
        // {"_id":"c1","message":"hi"} and no sticker sets itemId to c1 and itemContent to hi, then
        // returns before any itemSticker field.
        when (pending.code) {
            //POST
            1 -> {
                // get(...).asJsonObject, unlike getAsJsonObject, throws when post is present but
                // is not an object, such as a JSON null; only an absent key leads to the early
                // return.
                val post = obj?.get("post")?.asJsonObject ?: return pending
                pending.itemId = post.get("_id")?.asString.asSafe()
                pending.itemContent = post.get("message")?.asString.asSafe()
                // Only the post and thread branches read an item prangko. It is optional, so its
                // absence does not stop the sticker read that follows.
                val postPrangko = post.getAsJsonObject("prangko")
                if (postPrangko != null) {
                    pending.itemPrangkoImageId = postPrangko.get("_id")?.asString.asSafe()
                    pending.itemPrangkoId = postPrangko.get("prangkoId")?.asString.asSafe()
                    pending.itemPrangkoImage = postPrangko.get("link")?.asString.asSafe()
                }
                // A missing sticker ends parsing here. Since the sticker is the last step, this
                // return has the same effect as skipping the rest of the block.
                val postSticker = post.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = postSticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = postSticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = postSticker.get("link")?.asString.asSafe()
            }
            //THREAD
            2 -> {
                // Same shape as the post branch, prangko step included, but read from the thread
                // key.
                val thread = obj?.get("thread")?.asJsonObject ?: return pending
                pending.itemId = thread.get("_id")?.asString.asSafe()
                pending.itemContent = thread.get("message")?.asString.asSafe()
                val threadPrangko = thread.getAsJsonObject("prangko")
                if (threadPrangko != null) {
                    pending.itemPrangkoImageId = threadPrangko.get("_id")?.asString.asSafe()
                    pending.itemPrangkoId = threadPrangko.get("prangkoId")?.asString.asSafe()
                    pending.itemPrangkoImage = threadPrangko.get("link")?.asString.asSafe()
                }
                val threadSticker = thread.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = threadSticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = threadSticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = threadSticker.get("link")?.asString.asSafe()
            }
            //COMMENT
            3 -> {
                // The comment, reply, threadComment and threadReply branches copy only id, message
                // and sticker; they have no prangko step.
                val comment = obj?.get("comment")?.asJsonObject ?: return pending
                pending.itemId = comment.get("_id")?.asString.asSafe()
                pending.itemContent = comment.get("message")?.asString.asSafe()
                val commentSticker = comment.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = commentSticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = commentSticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = commentSticker.get("link")?.asString.asSafe()
            }
            //REPLY
            4 -> {
                val reply = obj?.get("reply")?.asJsonObject ?: return pending
                pending.itemId = reply.get("_id")?.asString.asSafe()
                pending.itemContent = reply.get("message")?.asString.asSafe()
                val replySticker = reply.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = replySticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = replySticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = replySticker.get("link")?.asString.asSafe()
            }
            //THREAD COMMENT
            5 -> {
                val threadComment =
                    obj?.get("threadComment")?.asJsonObject ?: return pending
                pending.itemId = threadComment.get("_id")?.asString.asSafe()
                pending.itemContent = threadComment.get("message")?.asString.asSafe()
                val threadCommentSticker =
                    threadComment.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = threadCommentSticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = threadCommentSticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = threadCommentSticker.get("link")?.asString.asSafe()
            }
            //THREAD REPLY
            6 -> {
                val threadReply =
                    obj?.get("threadReply")?.asJsonObject ?: return pending
                pending.itemId = threadReply.get("_id")?.asString.asSafe()
                pending.itemContent = threadReply.get("message")?.asString.asSafe()
                val threadReplySticker =
                    threadReply.getAsJsonObject("sticker") ?: return pending
                pending.itemStickerId = threadReplySticker.get("stickerId")?.asString.asSafe()
                pending.itemStickerImageId = threadReplySticker.get("_id")?.asString.asSafe()
                pending.itemStickerImage = threadReplySticker.get("link")?.asString.asSafe()
            }
        }
        // Reached for codes outside 1 to 6 and for items whose sticker was present.
        return pending
    }
}
