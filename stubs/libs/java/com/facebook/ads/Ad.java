// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): what every ad of the network is.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
