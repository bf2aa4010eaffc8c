// Stand-in for Facebook Audience Network (com.facebook.ads.NativeBannerAd): the type only; the stand-in loads no ad, so no instance is ever filled.
package com.facebook.ads;

public class NativeBannerAd {
}
