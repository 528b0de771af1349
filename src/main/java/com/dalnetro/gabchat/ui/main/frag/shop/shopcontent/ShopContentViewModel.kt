/*
 * Holds three sticker lists (recommended, new release, popular) as LiveData and fills them from
 * fetchers that subclasses supply. Each load calls its fetcher on the IO dispatcher with offset 0
 * and the stored search keywords, then posts the result. An ExceptionResponse becomes an Error
 * wrapped by toEvent on state, and any other throwable is only logged. search stores the keywords
 * first and then runs the three loads one after another, so the lists refresh in that order.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.shopcontent

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalnetro.gabchat.data.model.Sticker
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class ShopContentViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    private val _recommend = MutableLiveData<List<Sticker>>()
    private val _popular = MutableLiveData<List<Sticker>>()
    private val _newRelease = MutableLiveData<List<Sticker>>()
    private val _state = MutableLiveData<Event<ShopContentState>>()
    val state: LiveData<Event<ShopContentState>> = _state

    val recommend: LiveData<List<Sticker>> = _recommend
    val popular: LiveData<List<Sticker>> = _popular
    val newRelease: LiveData<List<Sticker>> = _newRelease

    /**
     * Stays empty until search is called, so loads run before any search pass empty keywords.
     */
    private var searchKeywords = ""

    /**
     * Fetches run inside withContext(Dispatchers.IO) from the load methods below, and those always
     * pass offset 0.
     */
    protected abstract suspend fun getRecommend(offset: Int, keywords: String): List<Sticker>
    protected abstract suspend fun getNewRelease(offset: Int, keywords: String): List<Sticker>
    protected abstract suspend fun getPopular(offset: Int, keywords: String): List<Sticker>

    /**
     * Each load catches its own errors, so a failure in one list does not stop the others from
     * loading.
     */
    suspend fun search(keywords: String) {
        searchKeywords = keywords
        loadRecommend()
        loadNewRelease()
        loadPopular()
    }

    suspend fun loadRecommend() {
        withContext(Dispatchers.IO){
            try {
                getRecommend(0, searchKeywords).also {
                    // postValue is needed because this runs on an IO thread; setValue may only be
                    // called on the main thread.
                    _recommend.postValue(it)
                }
            } catch (response: ExceptionResponse) {
                // Only this error type reaches the UI, using the response's message as the Error
                // text.
                _state.postValue(ShopContentState.Error(response.message).toEvent())
            } catch (t: Throwable) {
                // Other failures leave the list at its previous value and emit no state.
                Timber.e(t)
            }
        }
    }

    suspend fun loadNewRelease() {
        withContext(Dispatchers.IO){
            try {
                getNewRelease(0, searchKeywords).also {
                    _newRelease.postValue(it)
                }
            } catch (response: ExceptionResponse) {
                _state.postValue(ShopContentState.Error(response.message).toEvent())
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    suspend fun loadPopular() {
        withContext(Dispatchers.IO){
            try {
                getPopular(0, searchKeywords).also {
                    _popular.postValue(it)
                }
            } catch (response: ExceptionResponse) {
                _state.postValue(ShopContentState.Error(response.message).toEvent())
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }
}
