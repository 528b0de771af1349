/*
 * Runs as a foreground service that handles each incoming intent in one of two ways: a block-sync
 * action is handed to the account repository, and any other intent posts a login message on the
 * default EventBus. The login message goes out only when a stored id is present. Dependencies are
 * injected before the base service is set up.
 */
package com.dalnetro.gabchat.service

import android.content.Intent

import com.google.gson.JsonObject
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.utils.EventBusMessage
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class LoginService : BaseForegroundService("LoginService") {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    override fun onCreate() {
        // Injection runs before super.onCreate so the lateinit fields are already assigned when
        // base-class startup begins.
        application.component().inject(this)
        super.onCreate()
    }

    override suspend fun onHandleIntent(intent: Intent) {
        intent.let {
            // SYNC_BLOCK takes precedence. Any other action, including a null one, reaches the
            // login branch, which does nothing when the stored id is empty.
            if (it.action == Action.SYNC_BLOCK) {
                accountRepository.syncBlock()
            } else if (this.sharedPreferences.loadMongoId() != "") {
                // Announce the logged-in user to the socket server
                Timber.i("Send login to socket server!")
                val jsonObject = JsonObject()
                // Produces a payload such as {"uid":"abc"}, sent as its JSON string.
                jsonObject.addProperty("uid", this.sharedPreferences.loadMongoId())
                EventBus.getDefault().post(
                    EventBusMessage(
                        Action.SEND,
                        jsonObject.toString()
                    )
                )
            }
        }
    }

    companion object {
        object Action {
            const val RECEIVER: String = "com.dalnetro.gabchat.service.LoginService.receiver"
            /**
             * SEND doubles as the EventBus message action.
             */
            const val SEND: String = "com.dalnetro.gabchat.service.LoginService.send"
            const val SYNC_BLOCK: String = "com.dalnetro.gabchat.service.LoginService.sync.block"
        }

        const val CHANNEL = "login"
        const val CHANNEL_BLOCK = "block"
    }
}
