/*
 * Backs the thread-creation screen by holding the category list, the chosen prangko and the silent
 * flag as LiveData, and by emitting single-use CreateThreadState events. The first init injects
 * the repositories. The last init seeds the categories. changeCategory and selectPrangko build up
 * the choices that send later reads to create the thread. The suspend methods run on the IO
 * dispatcher, so every update uses postValue rather than setting values directly.
 */
package com.dalnetro.gabchat.ui.create.thread

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Category
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.model.toCategory
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.repository.ThreadRepository
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateThreadViewModel(app: Application): AndroidViewModel(app){

    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var threadRepository: ThreadRepository
    @Inject lateinit var sharedPreference: ISharedPreference
    @Inject lateinit var shopRepository: ShopRepository

    /**
     * Init blocks and property initializers run in source order, so injection finishes before
     * anything else in the class touches the lateinit repositories.
     */
    init {
        app.component().inject(this)
    }

    private val _categoryData = MutableLiveData<List<Category>>()
    val categoryData: LiveData<List<Category>> get() = _categoryData

    private val _state = MutableLiveData<Event<CreateThreadState>>()
    val state: LiveData<Event<CreateThreadState>> get() = _state

    private val _selectedPrangko = MutableLiveData<ItemSticker>()
    val selectedPrangko: LiveData<ItemSticker> get() = _selectedPrangko

    private val _silentMode = MutableLiveData<Boolean>()
    val silentMode: LiveData<Boolean> get() = _silentMode

    fun load(){
        _silentMode.postValue(sharedPreference.silentMode)
    }

    /**
     * Copies each category and flips the flag on every copy whose name matches item, so the list
     * already held is not mutated. For example, item "Game" with isSelected false yields a posted
     * list where "Game" is true. With no list yet, an empty list is posted.
     */
    suspend fun changeCategory(item: Category) = withContext(Dispatchers.IO){
        val list = ArrayList<Category>()
        _categoryData.value?.forEach { list.add(it.copy()) }
        _categoryData.postValue(list.map {
            if (item.name == it.name) it.isSelected = !item.isSelected
            it
        }.toList())
    }

    suspend fun send(title: String, silent: Boolean, message: String) = withContext(Dispatchers.IO){
        try {
            // A missing list becomes empty, which the size check below then rejects.
            val category = _categoryData.value?.filter { it.isSelected } ?: listOf()
            val categoryString = StringBuilder()
            // The string always starts with "Semua". Selecting Game and Music gives "Semua, Game,
            // Music".
            categoryString.append("Semua")
            // Only 1 or 2 selected categories pass. Zero or three end the call before the loading
            // snackbar is shown.
            if (category.size !in 1..2) return@withContext _state.postValue(CreateThreadState.ErrorSnackBar("Please select 1 category max 2").toEvent())
            category.forEach { categoryString.append(", ${it.name}") }

            // Loading is announced before the user and prangko checks, so an error snackbar can
            // follow it.
            _state.postValue(CreateThreadState.ShowLoadingSnackBar.toEvent())

            val user: User = accountRepository.loadSingleUserDb(sharedPreference.loadMongoId())
                ?: return@withContext _state.postValue(CreateThreadState.ErrorSnackBar("Critical error user not found!").toEvent())

            if (_selectedPrangko.value == null) return@withContext _state.postValue(CreateThreadState.ErrorSnackBar("You need to insert prangko!").toEvent())

            // A fresh random UUID is made on each call, so repeated sends never reuse a uid. The
            // prangko id comes from the value checked just above.
            val item = threadRepository.createThread(
                uid = UUID.randomUUID().toString(),
                title = title,
                silent = silent,
                message = message,
                prangko = _selectedPrangko.value!!.id,
                location = sharedPreference.loadLocationId(),
                nickname = user.nicknameId,
                profile = user.profileId,
                categoryName = categoryString.toString()
            )

            _state.postValue(CreateThreadState.Close(item).toEvent())
        }catch (e: Exception){
            _state.postValue(CreateThreadState.ErrorDialog.toEvent())
        }
    }

    fun selectPrangko(item: ItemSticker){
        _selectedPrangko.postValue(item)
    }

    /**
     * Reads the locally stored prangko list for the current user first. It fetches from the shop
     * repository only when that list is empty, and an empty fetch reports a snackbar instead of a
     * dialog.
     */
    suspend fun openPrangko() = withContext(Dispatchers.IO){
        try {
            var list = shopRepository.prangkoLocal(sharedPreference.loadMongoId())
            if (list.isNotEmpty()) return@withContext _state.postValue(CreateThreadState.ShowPrangkoDialog(list).toEvent())

            list = shopRepository.prangkoUser()
            if (list.isEmpty()) return@withContext _state.postValue(CreateThreadState.ErrorSnackBar("You have no Sticker!").toEvent())
            _state.postValue(CreateThreadState.ShowPrangkoDialog(list).toEvent())
        }catch (e: Exception) { _state.postValue(CreateThreadState.ErrorDialog.toEvent()) }
    }

    init {
        // Placed after the _categoryData initializer, because posting earlier would hit a property
        // that is not yet assigned.
        _categoryData.postValue(Global.CATEGORY_ARRAY_SELECT_THREAD.toCategory())
    }

}
