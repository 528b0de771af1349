package com.dalnetro.gabchat.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.data.model.Category
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Scoped to MainActivity and shared with its fragments: the block list, the stored user and its
 * premium state, native ads, the selected timeline category and the "something was created" flags.
 */
class MainViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Injection must come first: the properties below read the lateinit fields while they are
     * initialised.
     */
    init {
        app.component().inject(this)
    }

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var sharedPreference: ISharedPreference

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Blocks in both directions: the ones the user made and the ones made against the user.
     */
    val block: LiveData<List<Block>> = appDatabase.blockDao().findListLiveData(sharedPreference.loadMongoId())

    /**
     * The stored user; null until it has been synced at least once. Shared, not a StateFlow: User
     * equals by id only, so a StateFlow would drop a changed status or premium.
     */
    val currentUser: SharedFlow<User?> = accountRepository
        .getUsersFlow(sharedPreference.loadMongoId())
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Starts as true so no ads are requested until the stored user has been read.
     */
    private val _isPremium = MutableStateFlow(true)
    val isPremium = _isPremium.asStateFlow()

    /**
     * 0 shows nothing, 1 the free pop-up and 2 the premium one.
     */
    private val _showPop = MutableStateFlow(0)
    val showPop = _showPop.asStateFlow()

    /**
     * A blank id means no block; otherwise the id of the banned user.
     */
    private val _showBlock = MutableStateFlow("")
    val showBlock = _showBlock.asStateFlow()

    private val _nativeAdsStock = MutableStateFlow<List<NativeAd>>(listOf())
    val nativeAdsStock = _nativeAdsStock.asStateFlow()

    /**
     * Starts on "Semua" (all), so the tabs load before any category chip is tapped.
     */
    private val _selectedCategory = MutableLiveData<Category?>(Category("Semua"))
    val selectedCategory: LiveData<Category?>
        get() = _selectedCategory

    /**
     * Written by the category chips; the tabs observe it through selectedCategory.
     */
    var category: Category?
        get() = _selectedCategory.value
        set(value) {
            _selectedCategory.postValue(value)
        }

    var updatedPost = false

    var isUpdatedThread = false

    init {
        viewModelScope.launch {
            currentUser.collect { user ->
                user ?: return@collect
                _isPremium.emit(user.isPremium())
            }
        }
        viewModelScope.launch {
            // The pop-up is decided once, from the first stored user. Without a "pop_up" remote
            // config value nothing is shown.
            val user = currentUser.filterNotNull().first()
            if (FirebaseRemoteConfig.getInstance().getString("pop_up") == "") return@launch
            _showPop.emit(if (user.isPremium()) 2 else 1)
        }
    }

    /**
     * Unread chat messages addressed to the user, for the chat tab badge.
     */
    fun getBadgeCount(): Flow<Int> =
        appDatabase.messageDao().loadAllUnreadMessageLiveData(sharedPreference.loadMongoId()).asFlow()

    /**
     * Refreshes the stored user and the block list from the server. A 401 means the user is
     * banned.
     */
    fun sync() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountRepository.syncUser()
                accountRepository.syncBlock()
            } catch (e: ExceptionResponse) {
                Timber.e(e)
                if (e.code == 401) _showBlock.emit(sharedPreference.loadMongoId())
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    /**
     * Appends to the stock and emits a new list, so collectors see the change.
     */
    fun addAds(item: NativeAd) {
        viewModelScope.launch {
            val list = _nativeAdsStock.value.toMutableList()
            list.add(item)

            _nativeAdsStock.emit(list)
        }
    }

    /**
     * Each ad is destroyed before the stock is emptied, so no destroyed ad stays reachable from
     * the flow.
     */
    fun destroyAds() {
        viewModelScope.launch {
            _nativeAdsStock.value.forEach {
                it.destroy()
            }

            _nativeAdsStock.emit(emptyList())
        }
    }
}
