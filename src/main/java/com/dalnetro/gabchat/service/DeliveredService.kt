/*
 * Handles two delivery intents. SEND passes its string extra to EventBus subscribers. RECEIVER
 * reads a JSON receipt, raises the matching local message to DELIVERED if its status is lower, and
 * then rebuilds the owning chat's preview and unread count from the chat's last stored message.
 * buildObject writes the JSON shape that receiver reads, using the messageUid key.
 */
package com.dalnetro.gabchat.service

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class DeliveredService : BaseForegroundService("DeliveredService") {

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreference: ISharedPreference

    override fun onCreate() {
        // Injection runs before super.onCreate, so the fields are already set by the time the base
        // class starts.
        application.component().inject(this)
        super.onCreate()
    }

    override suspend fun onHandleIntent(intent: Intent) {
        if (intent.action == Action.SEND) {
            send(intent)

        } else if (intent.action == Action.RECEIVER) {
            receiver(intent)

        }
    }

    private fun send(intent: Intent) {
        // An intent with no string extra is ignored.
        val chatItem = intent.getStringExtra(ITEM) ?: return
        EventBus.getDefault().post(EventBusMessage(Action.SEND, chatItem))
    }

    private fun receiver(intent: Intent) {
        val data = intent.getStringExtra(ITEM) ?: return
        // Text that is not a JSON object makes parse throw. A missing messageUid makes get return
        // null, so asString then throws.
        val jsonObject = JsonParser().parse(data).asJsonObject

        val item = appDatabase.messageDao().findSingle(jsonObject.get("messageUid").asString)

        // Check if message still not delivered -> then set item and change chat status, content;
        if (item != null) {
            Timber.i("Message found and need check status")
            // The status only goes up: a message at or above DELIVERED is left alone, so a late
            // receipt never lowers it.
            if (item.status < Message.Companion.Status.DELIVERED) {
                Timber.i("Message still not delivered, Change to delivered!")
                item.status = Message.Companion.Status.DELIVERED
                appDatabase.messageDao().insert(item)

                // If the chat or its last message is missing, the updated message status is kept
                // but the chat preview is not touched.
                val chat = appDatabase.chatDao().loadSingleUid(item.chat) ?: return
                val message = appDatabase.messageDao().loadLastMessage(chat.uid) ?: return

                chat.contentCreatedAt = message.createdAt
                // Phone-like numbers are masked before the block words are applied. For example,
                // "call 555-123-4567" becomes "call ***-****-****-****".
                chat.contentValue = message.text.replace("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex(), "***-****-****-****").replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
                chat.contentAuthorId = message.userId
                chat.contentStatus = message.status
                chat.contentId = message.id
                chat.contentStickerId = message.stickerId
                chat.contentStickerImage = message.stickerValue
                chat.contentStickerImageId = message.stickerImageId
                // The unread count is recounted from the stored messages for the current user
                // rather than adjusted step by step.
                chat.unreadMessage = appDatabase.messageDao().loadUnreadMessage(sharedPreference.loadMongoId(), chat.uid)

                appDatabase.chatDao().insert(chat)
            }
        }
    }

    companion object {
        const val ITEM = "chat_item"
        const val CHANNEL = "delivered"

        object Action {

            const val SEND = "com.dalnetro.gabchat.service.DeliveredService.send"
            const val RECEIVER = "com.dalnetro.gabchat.service.DeliveredService.receiver"
        }

        /**
         * The result is a JSON string such as {"messageUid":"m1","uid":"u1"}. The receiver handler
         * reads only messageUid from it.
         */
        fun buildObject(messageUid: String, userId: String): String {
            val jsonObject = JsonObject()
            jsonObject.addProperty("messageUid", messageUid)
            jsonObject.addProperty("uid", userId)

            return jsonObject.toString()
        }
    }

}
