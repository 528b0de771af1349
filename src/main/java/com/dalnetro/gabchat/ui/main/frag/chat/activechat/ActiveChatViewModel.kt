package com.dalnetro.gabchat.ui.main.frag.chat.activechat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Chat
import com.dalnetro.gabchat.data.repository.ChatRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject

class ActiveChatViewModel(app: Application) : AndroidViewModel(app) {

    @Inject lateinit var sharedPreferences: ISharedPreference

    @Inject lateinit var chatRepository: ChatRepository

    @Inject lateinit var iAppDatabase: IAppDatabase

    init {
        // Injection runs in init, so the repository is set before data can be read.
        app.component().inject(this)
    }

    /**
     * The user's chats, newest first, with phone numbers and blocked words masked in the last
     * message. As a getter, this asks the repository on every read, so read it once.
     */
    val data: LiveData<List<Chat>> get() = chatRepository.loadChatLiveData(sharedPreferences.loadMongoId())
}
