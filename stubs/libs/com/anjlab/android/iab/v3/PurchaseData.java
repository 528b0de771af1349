// Stand-in for the anjlab billing library's PurchaseData.
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public String orderId;
    public String packageName;
    public String productId;
    public String developerPayload;
    public String purchaseToken;
    public PurchaseState purchaseState;
}
