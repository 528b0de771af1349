// Stand-in for the anjlab in-app billing library 2.x: no billing service here, so it answers unpaid (every purchase ends without payment).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {
    /** BillingClient.BillingResponseCode.USER_CANCELED */
    private static final int USER_CANCELED = 1;
    private final IBillingHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        main.post(handler::onBillingInitialized);
    }

    /** Ends unpaid: nothing is bought or recorded. */
    public boolean purchase(Activity activity, String productId) {
        main.post(() -> handler.onBillingError(USER_CANCELED, new Throwable("Purchase not paid")));
        return false;
    }

    /** Nothing is ever owned, so there is nothing to consume. */
    public void consumePurchaseAsync(String productId, IPurchasesResponseListener listener) {
        main.post(listener::onPurchasesError);
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }
}
