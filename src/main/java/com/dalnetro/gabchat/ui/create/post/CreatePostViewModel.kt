/*
 * Drives the create-post screen: it keeps the category choices, the picked sticker and prangko and
 * the silent-mode flag in LiveData, and reports every outcome through a single state stream of
 * CreatePostState events. The view toggles categories and picks a sticker and a prangko, opening
 * the pickers through openSticker and openPrangko, and then calls send. That call checks the
 * selection, creates the post through the repository, stores a timeline copy in the local database
 * and reports Close. All LiveData writes use postValue, so a value written just before a read of
 * .value may not be visible yet.
 */
package com.dalnetro.gabchat.ui.create.post

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Category
import com.dalnetro.gabchat.data.model.ItemSticker
import com.dalnetro.gabchat.data.model.PostTimeline
import com.dalnetro.gabchat.data.model.toCategory
import com.dalnetro.gabchat.data.repository.PostRepository
import com.dalnetro.gabchat.data.repository.ShopRepository
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreatePostViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var appDatabase: IAppDatabase

    @Inject
    lateinit var shopRepository: ShopRepository

    @Inject
    lateinit var sharedPreference: ISharedPreference

    private val _categoryData = MutableLiveData<List<Category>>()
    val categoryData: LiveData<List<Category>>
        get() = _categoryData

    private val _state = MutableLiveData<Event<CreatePostState>>()
    val state: LiveData<Event<CreatePostState>>
        get() = _state

    private val _selectedSticker = MutableLiveData<ItemSticker>()
    val selectedSticker: LiveData<ItemSticker>
        get() = _selectedSticker

    private val _selectedPrangko = MutableLiveData<ItemSticker>()
    val selectedPrangko: LiveData<ItemSticker>
        get() = _selectedPrangko

    private val _silentMode = MutableLiveData<Boolean>()
    val silentMode: LiveData<Boolean>
        get() = _silentMode

    /**
     * Injection must run first, since every lateinit repository and preference below throws if it
     * is used before it is set.
     */
    init {
        val component = app.component()
        component.inject(this)

        // The fixed category array becomes the initial list; because it is posted,
        // categoryData.value can still be null right after construction.
        val categories = Global.CATEGORY_ARRAY_SELECT_POST.toCategory()
        _categoryData.postValue(categories)
    }

    /**
     * Only reads the stored flag; send takes silentMode as an argument and does not read this
     * LiveData.
     */
    fun load() {
        _silentMode.postValue(sharedPreference.silentMode)
    }

    /**
     * Builds a new list from copies and flips the category whose name matches to the opposite of
     * item.isSelected, e.g. an unselected "A" becomes selected; a null current list yields an
     * empty one.
     */
    suspend fun changeCategory(item: Category) = withContext(Dispatchers.IO) {
        val data = _categoryData.value?.map { it.copy() } ?: listOf()
        // map is used here only for its side effect; its result is discarded.
        data.map { category ->
            if (item.name == category.name) {
                category.isSelected = !item.isSelected
            }
        }
        _categoryData.postValue(data)
    }

    suspend fun send(from: String, to: String, message: String, silentMode: Boolean) =
        withContext(Dispatchers.IO) {
            try {
                val selected = _categoryData.value?.filter { it.isSelected } ?: listOf()

                // Exactly one or two categories are allowed; zero or three stop the send with a
                // snackbar.
                if (selected.isEmpty() || selected.size > 2) {
                    _state.postValue(CreatePostState.ErrorSnackBar("Please select 1 category max 2").toEvent())
                    return@withContext
                }

                // The category field always starts with "Semua", and each choice is appended, e.g.
                // A and B give "Semua, A, B".
                val listCategory = StringBuilder()
                listCategory.append("Semua")
                selected.map { category ->
                    listCategory.append(", ${category.name}")
                }

                // A prangko is required, while a sticker is optional and falls back to an empty id
                // below.
                if (_selectedPrangko.value == null) {
                    _state.postValue(CreatePostState.ErrorSnackBar("You need to insert prangko").toEvent())
                    return@withContext
                }

                _state.postValue(CreatePostState.ShowLoadingSnackBar.toEvent())

                // A fresh random UUID serves as the post key for each send.
                val keyPost = UUID.randomUUID().toString()

                val post = postRepository.createPost(
                    keyPost,
                    from = from,
                    to = to,
                    silentMode = silentMode,
                    message = message,
                    prangkoId = _selectedPrangko.value!!.id,
                    locationId = sharedPreference.loadLocationId(),
                    stickerId = _selectedSticker.value?.id ?: "",
                    category = listCategory.toString()
                )

                // The post returned by the repository is also written to the local timeline table
                // before the screen is told to close.
                appDatabase
                    .postTimelineDao()
                    .insert(PostTimeline.fromPost(post))

                _state.postValue(CreatePostState.Close(post).toEvent())

            } catch (_: Exception) {
                _state.postValue(CreatePostState.ErrorDialog.toEvent())
            }
        }

    /**
     * The value is posted, so a send issued immediately afterwards may still read the earlier
     * selection.
     */
    fun selectSticker(item: ItemSticker) = _selectedSticker.postValue(item)

    fun selectPrangko(item: ItemSticker) = _selectedPrangko.postValue(item)

    /**
     * Stickers stored locally for the user's mongo id take priority, and only when there are none
     * is stickerUser queried. An empty result there gives EmptySticker.
     */
    suspend fun openSticker() = withContext(Dispatchers.IO) {
        try {
            val itemLocalSticker = shopRepository.stickerLocal(sharedPreference.loadMongoId())

            if (itemLocalSticker.isNotEmpty()) {
                _state.postValue(CreatePostState.ShowStickerDialog(itemLocalSticker).toEvent())
                return@withContext
            }

            val itemSharedSticker = shopRepository.stickerUser()

            if (itemSharedSticker.isEmpty()) {
                _state.postValue(CreatePostState.EmptySticker.toEvent())
                return@withContext
            }

            _state.postValue(CreatePostState.ShowStickerDialog(itemSharedSticker).toEvent())
        } catch (_: Exception) {
            _state.postValue(CreatePostState.ErrorDialog.toEvent())
        }
    }

    /**
     * Same lookup order as openSticker, but an empty remote result is reported as an error
     * snackbar rather than a dedicated state.
     */
    suspend fun openPrangko() = withContext(Dispatchers.IO) {
        try {
            val itemLocalPrangko = shopRepository.prangkoLocal(sharedPreference.loadMongoId())

            if (itemLocalPrangko.isNotEmpty()) {
                _state.postValue(CreatePostState.ShowPrangkoDialog(itemLocalPrangko).toEvent())
                return@withContext
            }

            val itemSharedPrangko = shopRepository.prangkoUser()

            if (itemSharedPrangko.isEmpty()) {
                _state.postValue(CreatePostState.ErrorSnackBar("You have no Sticker!").toEvent())
                return@withContext
            }

            _state.postValue(CreatePostState.ShowPrangkoDialog(itemSharedPrangko).toEvent())
        } catch (_: Exception) {
            _state.postValue(CreatePostState.ErrorDialog.toEvent())
        }
    }
}
