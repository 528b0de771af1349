/*
 * Runs the coin store screen. At construction it injects its dependencies, then creates and starts
 * a billing processor whose handler reports readiness and errors to observers. A finished purchase
 * flows from onProductPurchased into insertPremium on the IO dispatcher, which records it through
 * the account repository, then consumes it and, on success, syncs the user before posting
 * SuccessPurchase. State reaches the UI only through the state LiveData, and destroy releases the
 * processor.
 */
package com.dalnetro.gabchat.ui.coins

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.repository.AccountRepository
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.toEvent
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CoinsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * States are set with postValue everywhere, because billing callbacks and IO coroutines may
     * run off the main thread.
     */
    private val _state = MutableLiveData<Event<CoinsState>>()

    val state: LiveData<Event<CoinsState>> = _state

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    @Inject
    lateinit var accountRepository: AccountRepository

    val billingProcessor: BillingProcessor

    init {
        // Injection must come before the billing setup, since the handler's callbacks reach the
        // injected repository and preferences.
        app.component().inject(this)

        billingProcessor = BillingProcessor.newBillingProcessor(
            app.applicationContext,
            "YOUR_BASE64_ENCODED_LICENSE_KEY",
            object : BillingProcessor.IBillingHandler {
                override fun onBillingInitialized() {
                    _state.postValue(CoinsState.ReadyPurchase.toEvent())
                }

                override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                    // A purchase with no details credits nothing and posts no state.
                    if (details == null) return
                    // insertPremium suspends, so it runs in viewModelScope and stops if the view
                    // model is cleared.
                    viewModelScope.launch {
                        insertPremium(details.purchaseData)
                    }
                }

                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    Timber.e(error)
                    // With no throwable there is no message to show, so a fixed text is posted
                    // instead.
                    if (error == null) {
                        _state.postValue(CoinsState.Error("Item not valid!").toEvent())
                    } else {
                        _state.postValue(CoinsState.Error(error.message).toEvent())
                    }
                }

                override fun onPurchaseHistoryRestored() {
                    Timber.i("Purchase history already Restored!")
                }
            })

        billingProcessor.initialize()
    }

    /**
     * Looks up the stored user by the saved id on the IO dispatcher and returns false when no user
     * is found.
     */
    suspend fun isPremium(): Boolean {
        return withContext(Dispatchers.IO) {
            accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId())?.isPremium()
                ?: false
        }
    }

    internal suspend fun insertPremium(purchaseData: PurchaseData) {
        withContext(Dispatchers.IO) {
            try {
                // Loading is posted first so the UI shows progress while the backend call runs.
                _state.postValue(CoinsState.ShowLoading.toEvent())
                // Product ids map to coin amounts, so "com.dalnetro.gabchat.200koin" credits 200; any
                // other id gives 0.
                val coin = when (purchaseData.productId) {
                    "com.dalnetro.gabchat.100koin" -> {
                        100
                    }
                    "com.dalnetro.gabchat.200koin" -> {
                        200
                    }
                    "com.dalnetro.gabchat.300koin" -> {
                        300
                    }
                    else -> {
                        0
                    }
                }
                // Each call sends a fresh random UUID, and the coin amount is sent even when it is
                // 0 for an unknown product id.
                val response = accountRepository.purchaseCoins(
                    UUID.randomUUID().toString(),
                    coin,
                    purchaseData.orderId,
                    purchaseData.packageName,
                    purchaseData.productId,
                    purchaseData.developerPayload,
                    purchaseData.purchaseToken,
                    purchaseData.purchaseState.name
                )

                // Consumption starts only after purchaseCoins returns. If that call throws, the
                // catch posts an error and the purchase is left unconsumed.
                billingProcessor.consumePurchaseAsync(
                    purchaseData.productId,
                    object : BillingProcessor.IPurchasesResponseListener {
                        override fun onPurchasesSuccess() {
                            // The listener is not a coroutine, so a new IO coroutine syncs the
                            // user before success is reported.
                            viewModelScope.launch(Dispatchers.IO) {
                                accountRepository.syncUser()
                                _state.postValue(CoinsState.SuccessPurchase.toEvent())
                            }
                        }

                        override fun onPurchasesError() {
                            _state.postValue(CoinsState.Error("Please purchase again").toEvent())
                        }

                    })
            } catch (error: Exception) {
                // Any exception from the backend call surfaces as an Error carrying its message.
                _state.postValue(CoinsState.Error(error.message).toEvent())
            }
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    fun destroy() {
        // Releases the billing connection, so the processor should not be used after this.
        billingProcessor.release()
    }
}
