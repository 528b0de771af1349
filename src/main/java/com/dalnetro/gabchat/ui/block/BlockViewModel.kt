/*
 * Supplies the block list for the stored account and runs unblock requests. Failures are reported
 * through state as one-shot Event values. Dependencies are injected in init, so they are set
 * before getBlock or unblock can run.
 */
package com.dalnetro.gabchat.ui.block

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.utils.LocalProfileManager
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    private val _state = MutableLiveData<Event<BlockState>>()
    val state: LiveData<Event<BlockState>>
        get() = _state

    init {
        component(app).inject(this)
    }

    /**
     * Each call builds a new LiveData, filtered by the id from loadMongoId.
     */
    fun getBlock(): LiveData<List<Block>> =
        liveData {
            // Replace each target nickname with the locally stored profile file
            val data = accountRepository.loadBlockLiveDataOnlyMe(sharedPreference.loadMongoId()).map {
                it.map {
                    // apply changes each Block in place and returns it, so the list holds the same
                    // objects with targetNickname replaced by the profile file value.
                    it.apply { targetNickname = LocalProfileManager.get(targetNickname).file }
                }
            }
            // emitSource keeps forwarding every later update of the mapped repository data.
            emitSource(data)
        }

    suspend fun unblock(item: Block) {
        runCatching {
            withContext(Dispatchers.IO) {
                // Exceptions from unblockUser are caught here and become Error with their message.
                // The outer runCatching only sees failures that escape this block, and it posts
                // ErrorDialog.
                try {
                    accountRepository.unblockUser(item.user, item.targetId)
                } catch (t: Exception) {
                    // postValue is used because this runs on an IO thread, not the main thread.
                    _state.postValue(BlockState.Error(t.message).toEvent())
                }
            }
        }.onFailure {
            _state.postValue(BlockState.ErrorDialog.toEvent())
        }
    }
}
