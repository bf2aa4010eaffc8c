// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): a local store
// that offers the subscription but answers unpaid; only a test's own call (StandInBilling) sets a purchase.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult r = new BillingResult();

        public Builder setResponseCode(int code) {
            r.responseCode = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            r.debugMessage = message;
            return this;
        }

        /**
         * Returns the builder's one instance, so later setters alter it; Play Billing builds a new
         * one.
         */
        public BillingResult build() {
            return r;
        }
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
