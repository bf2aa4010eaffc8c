// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): why no ad was loaded.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The only outcome of the stand-in: no ad to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"com.google.android.gms.ads\" }";
    }
}
