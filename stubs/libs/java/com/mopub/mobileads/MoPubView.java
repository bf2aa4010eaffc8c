// Stand-in for the MoPub banner SDK (com.mopub.mobileads.MoPubView, not served): the type only; no banner is ever loaded.
package com.mopub.mobileads;

public class MoPubView {
}
