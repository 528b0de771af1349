package com.dalnetro.gabchat.service

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.model.Message
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.replaceMultiple
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Handles read receipts for chat messages. The SEND action applies a read the local user made; the
 * RECEIVER action applies one reported for a message.
 */
class ReadService : BaseForegroundService("ReadService") {

    companion object {
        const val CHANNEL = "read"
        const val ITEM = "chat_item"

        /**
         * Builds the payload for the ITEM extra. send and receiver look up the message only by
         * "messageUid"; "uid" is carried along unread.
         */
        fun buildObject(messageUid: String, userId: String): String {
            val jsonObject = JsonObject()
            jsonObject.addProperty("messageUid", messageUid)
            jsonObject.addProperty("uid", userId)
            return jsonObject.toString()
        }

        object Action {
            const val SEND = "com.dalnetro.gabchat.service.ReadService.send"
            const val RECEIVER = "com.dalnetro.gabchat.service.ReadService.receiver"
        }
    }

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreference: ISharedPreference

    override fun onCreate() {
        // Injection runs before super.onCreate so the lateinit fields are already set when the
        // base class's setup runs.
        component(application).inject(this)
        super.onCreate()
    }

    override suspend fun onHandleIntent(intent: Intent) {
        // Intents with any other action are ignored.
        when {
            intent.action == Action.SEND -> {
                send(intent)
            }
            intent.action == Action.RECEIVER -> {
                receiver(intent)
            }
        }
    }

    private fun send(intent: Intent) {
        val item = intent.getStringExtra(
            ITEM
        ) ?: return
        // The item must be a JSON object holding "messageUid", or parsing fails here.
        val jsonObject = JsonParser().parse(item).asJsonObject
        val message = appDatabase.messageDao().findSingle(
            jsonObject["messageUid"].asString
        )

        // If the message is unknown, no rows change but the event below is still posted.
        if (message != null) {
            //Change message status to read
            message.status = Message.Companion.Status.READ
            appDatabase.messageDao().insert(
                message
            )

            // The read message becomes the chat preview, even if it is not the chat's newest
            // message.
            val chat = appDatabase.chatDao()
                .loadSingleUid(
                    message.chat
                )
            if (chat != null) {
                chat.contentCreatedAt = message.createdAt

                // Mask message
                val messageMasked = message.text
                    .replace(
                        "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex(),
                        "***-****-****-****"
                    )

                chat.contentValue = messageMasked.replaceMultiple(
                    *Global.BLOCK_WORD.toTypedArray()
                )
                chat.contentAuthorId = message.userId
                chat.contentStatus = message.status
                chat.contentId = message.id

                chat.contentStickerId = message.stickerId
                chat.contentStickerImage = message.stickerValue
                chat.contentStickerImageId = message.stickerImageId

                // The message was saved as read above, so this count no longer includes it.
                chat.unreadMessage = appDatabase.messageDao().loadUnreadMessage(
                    sharedPreference.loadMongoId(), chat.uid
                )
                appDatabase.chatDao().insert(
                    chat
                )
            }
        }
        // Posted on every item that reaches here, found or not, carrying the raw JSON string.
        EventBus.getDefault().post(
            EventBusMessage(
                Action.SEND, item
            )
        )
    }

    private fun receiver(intent: Intent) {
        val item = intent.getStringExtra(
            ITEM
        ) ?: return
        val jsonObject = JsonParser().parse(item).asJsonObject
        val message = appDatabase.messageDao().findSingle(
            jsonObject["messageUid"].asString
        )

        //Check if message found
        if (message != null) {
            Timber.i("Message found and need check status")
            //Check if message status not read
            if (message.status < Message.Companion.Status.READ) {
                Timber.i("Message still not read, Change to read!")

                //Change message status to read
                message.status = Message.Companion.Status.READ
                appDatabase.messageDao().insert(
                    message
                )
                // If the chat or its last message is missing, the message stays marked read but
                // the chat preview is not refreshed.
                val chat = appDatabase.chatDao()
                    .loadSingleUid(
                        message.chat
                    ) ?: return

                // The preview is rebuilt from the chat's newest message, since the message just
                // read may be older.
                val lastMessage = appDatabase.messageDao()
                    .loadLastMessage(
                        chat.uid
                    ) ?: return

                chat.contentCreatedAt = lastMessage.createdAt

                // Mask message
                val messageMasked = lastMessage.text
                    .replace(
                        "(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*".toRegex(),
                        "***-****-****-****"
                    )

                chat.contentValue = messageMasked.replaceMultiple(
                    *Global.BLOCK_WORD.toTypedArray()
                )
                chat.contentAuthorId = lastMessage.userId
                chat.contentStatus = lastMessage.status
                chat.contentId = lastMessage.id

                chat.contentStickerId = lastMessage.stickerId
                chat.contentStickerImage = lastMessage.stickerValue
                chat.contentStickerImageId = lastMessage.stickerImageId

                // Recounted after the status write so the count drops by this message.
                chat.unreadMessage = appDatabase.messageDao().loadUnreadMessage(
                    sharedPreference.loadMongoId(), chat.uid
                )
                appDatabase.chatDao().insert(
                    chat
                )
            }
        }

    }

}
