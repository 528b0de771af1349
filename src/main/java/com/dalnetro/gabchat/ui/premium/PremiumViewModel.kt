/*
 * Runs the premium purchase screen: a billing processor created at construction reports readiness,
 * errors and purchases through one LiveData of one-shot events. A completed purchase goes from the
 * billing callback into insertPremium, which records it through the account repository and then
 * consumes it. Only after the consume succeeds does it sync the user and post SuccessPurchase.
 * isPremium reads the stored user on its own, apart from billing. The owner must call destroy to
 * release the billing processor.
 */
package com.dalnetro.gabchat.ui.premium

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
import com.dalnetro.gabchat.utils.toEvent
import com.dalnetro.gabchat.utils.livedata.Event
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PremiumViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var sharedPreferences: ISharedPreference

    /**
     * Each state is wrapped in an Event so it is handled once. postValue is used throughout
     * because billing callbacks and IO coroutines can run off the main thread.
     */
    val _state = MutableLiveData<Event<PremiumState>>()
    val state: LiveData<Event<PremiumState>> = _state

    val billingProcessor: BillingProcessor

    init {
        // Injection runs first so the repository and preferences are set before any billing
        // callback can reach insertPremium.
        app.component().inject(this)

        billingProcessor = BillingProcessor.newBillingProcessor(
            app.applicationContext,
            "YOUR_GOOGLE_PLAY_LICENSE_KEY",
            object : BillingProcessor.IBillingHandler {
                override fun onBillingInitialized() {
                    _state.postValue(PremiumState.ReadyPurchase.toEvent())
                }

                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    Timber.e(error)

                    // A null throwable gets a fixed message. Otherwise the throwable's own
                    // message, which may be null, is posted.
                    if (error == null) {
                        _state.postValue(
                            PremiumState.Error("Item not valid!").toEvent()
                        )
                        return
                    }
                    _state.postValue(
                        PremiumState.Error(error.message).toEvent()
                    )
                }

                override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                    // A purchase without details is dropped with no state change, so the screen
                    // keeps its last state.
                    if (details == null) return

                    viewModelScope.launch { insertPremium(details.purchaseData) }
                }

                override fun onPurchaseHistoryRestored() {
                    Timber.i("Purchase history already Restored!")
                }
            }
        )

        // Readiness is reported later through onBillingInitialized, not by this call's return.
        billingProcessor.initialize()

    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    /**
     * Returns false both when no user is stored for the saved id and when loading throws, so a
     * failure looks the same as a non-premium account.
     */
    suspend fun isPremium(): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                accountRepository.loadSingleUserDb(sharedPreferences.loadMongoId())
                    ?.isPremium() ?: false
            } catch (e: Throwable) {
                false
            }
        }
    }

    suspend fun insertPremium(purchaseData: PurchaseData) {
        withContext(Dispatchers.IO) {
            // The product id picks premiumCode: for example, the 3bulan id records 3, and any id
            // outside the three listed records 0.
            try {
                // Subscription length in months for each product id
                val month = when (purchaseData.productId) {
                    "com.dalnetro.gabchat.1bulan" -> 1
                    "com.dalnetro.gabchat.3bulan" -> 3
                    "com.dalnetro.gabchat.6bulan" -> 6
                    else -> 0
                }

                // A fresh random UUID is sent as the transaction id on every call, so a repeated
                // callback for the same order is sent with a different id.
                accountRepository.purchasePremium(
                    transactionId = UUID.randomUUID().toString(),
                    premiumCode = month,
                    orderId = purchaseData.orderId,
                    packageName = purchaseData.packageName,
                    productId = purchaseData.productId,
                    developerPayload = purchaseData.developerPayload,
                    purchaseState = purchaseData.purchaseState.name,
                    purchaseToken = purchaseData.purchaseToken,
                )

                // Consuming happens only after the record call returns without throwing. If that
                // call throws, the purchase stays unconsumed and the catch posts its message
                // instead.
                billingProcessor.consumePurchaseAsync(purchaseData.productId,
                    object : BillingProcessor.IPurchasesResponseListener {
                        override fun onPurchasesError() {
                            _state.postValue(
                                PremiumState.Error("Please purchase again").toEvent()
                            )
                        }

                        override fun onPurchasesSuccess() {
                            // The success event is posted only after syncUser returns, so
                            // observers never see SuccessPurchase before the sync has run.
                            viewModelScope.launch(Dispatchers.IO) {
                                accountRepository.syncUser()
                                _state.postValue(PremiumState.SuccessPurchase.toEvent())
                            }
                        }
                    })
            } catch (e: java.lang.Exception) {
                _state.postValue(PremiumState.Error(e.message).toEvent())
            }
        }
    }


    /**
     * Nothing in this class calls this method, so the screen must call it to release the billing
     * connection.
     */
    fun destroy() {
        billingProcessor.release()
    }
}
