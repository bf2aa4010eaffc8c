// Stand-in for Google Play services (com.google.android.gms:play-services-base), not served: a device without Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * There are no Play services here, so callers take their path without them (e.g. browser
     * OAuth instead of the Sign-In SDK).
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
