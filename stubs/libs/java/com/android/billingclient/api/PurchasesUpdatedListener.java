// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): a local store
// that offers the subscription but answers unpaid; only a test's own call (StandInBilling) sets a purchase.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
