// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): a local store
// that offers the subscription but answers unpaid; only a test's own call (StandInBilling) sets a purchase.
package com.android.billingclient.api;

/** The stand-in's only way to a purchase: called by tests, never by the app. */
public final class StandInBilling {
    private static Purchase flowPurchase;

    private StandInBilling() {
    }

    /** The purchase the next billing flow completes with. */
    public static synchronized void setFlowPurchase(Purchase purchase) {
        flowPurchase = purchase;
    }

    public static synchronized void reset() {
        flowPurchase = null;
    }

    /**
     * Empties the slot, so each set purchase is returned once at most.
     */
    static synchronized Purchase takeFlowPurchase() {
        Purchase p = flowPurchase;
        flowPurchase = null;
        return p;
    }
}
