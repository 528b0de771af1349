/*
 * Holds the current user for the shop screen as LiveData. Dependencies are injected during
 * construction, and loadPoints fills the LiveData on the IO dispatcher, so it posts values rather
 * than setting them.
 */
package com.dalnetro.gabchat.ui.main.frag.shop

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.User
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ShopViewModel(app: Application): AndroidViewModel(app) {

    /**
     * This runs at construction, so the lateinit repository and preferences are set before
     * loadPoints can use them.
     */
    init {
        component(app).inject(this)
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    private val _user = MutableLiveData<User>()
    val user: LiveData<User> get() = _user


    // Posts the locally stored user first, then refreshes it from the remote source
    suspend fun loadPoints() {
        withContext(Dispatchers.IO) {
            // This is outside the try, so a failing local read propagates to the caller and skips
            // the remote refresh.
            _user.postValue(accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId()))
            try {
                val user = accountRepository.loadSingleUserRemote()
                _user.postValue(user)
            } catch (error: ExceptionResponse) {
                Timber.e(error)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

}
