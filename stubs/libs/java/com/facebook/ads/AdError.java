// Stand-in for Facebook Audience Network (com.facebook.ads.AdError): why no ad was loaded.
package com.facebook.ads;

public class AdError {
    private static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    /**
     * Private here, while Audience Network's AdError constructor is public, so NO_FILL is the only
     * error this stub can produce.
     */
    private AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
