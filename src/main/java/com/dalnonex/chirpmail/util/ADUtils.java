/*
 * Loads one native ad for a list item through the Google Mobile Ads AdLoader and returns the
 * filled-in ad view through a listener. loadConversationListAd only supplies the conversation-list
 * ad unit id and then delegates to loadAd. The item holds the state the calls share: its loading
 * flag blocks overlapping requests, and on success it also receives the NativeAdView and an
 * updated last-load time. A caller must wait for one of the two listener callbacks, because the
 * flag is cleared only there.
 */
package com.dalnonex.chirpmail.util;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.business.mailbox.IAdItem;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class ADUtils {

    private static final String TAG = "ADUtils";

    public static <T extends IAdItem> void loadConversationListAd(@NonNull final T item, Activity activity, OnLoadNativeAdListener<T> listener) {
        loadAd(item, activity, WiFiAdsConfig.getConversationListAdUnitId(), listener);
    }


    public static <T extends IAdItem> void loadAd(@NonNull final T item, Activity activity, String adUnitId, OnLoadNativeAdListener<T> listener) {
        // Re-entry guard: while a request for this item is in flight, a second call returns here
        // and the listener is never called for it.
        if (item.isLoadingAd()) {
            Log.d(TAG, "loadAd,m.isLoadingAd:return");
            return;
        }
        // The flag is set before the request is built and is cleared in both the success and the
        // failure callback.
        item.setLoadingAd(true);
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(nativeAd -> {
            LogUtil.log(TAG, "onNativeAdLoaded() called");
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            ImageView iconView = adView.findViewById(R.id.ad_app_icon);
            TextView headlineView = adView.findViewById(R.id.ad_headline);
            TextView bodyView = adView.findViewById(R.id.ad_body);
            // The icon indent depends on the host list: 29dp for MailHeaders rows and 14dp for
            // ConversationListModule rows. Any other item type keeps the layout's own margin.
            if (item instanceof MailHeaders) {
                // The cast requires the icon's parent in ad_unified to be a LinearLayout; any
                // other parent throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 29.0F);
            } else if (item instanceof ConversationListModule) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(activity, 14.0F);
            }
            // These calls register the asset views with the ad view, so the SDK treats them as
            // parts of this ad.
            adView.setIconView(iconView);
            adView.setHeadlineView(headlineView);
            adView.setBodyView(bodyView);
            // A native ad may have no icon. The placeholder drawable keeps the row's layout the
            // same in that case.
            if (nativeAd.getIcon() != null) {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setImageResource(R.drawable.ad_logo_place_holder);
            }
            headlineView.setText(nativeAd.getHeadline());
            if (nativeAd.getBody() != null) {
                bodyView.setText(nativeAd.getBody());
            }
            adView.setNativeAd(nativeAd);
            item.setNativeAdView(adView);
            item.updateLastLoadAdTime();
            // The flag is cleared before the listener runs, so the listener can start another load
            // for the same item.
            item.setLoadingAd(false);
            listener.onNativeAdLoaded(item, adView);
        });

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtil.log(TAG, "onAdFailedToLoad() called with: loadAdError = [" + loadAdError + "]");
                // Without this reset the item would stay marked as loading, and every later loadAd
                // call for it would return early.
                item.setLoadingAd(false);
                listener.onAdFailedToLoad(item, loadAdError);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Receives the result of a request that was actually started. Neither method is called when
     * loadAd returns early at the loading guard.
     */
    public interface OnLoadNativeAdListener<T> {

        void onNativeAdLoaded(T item, @NonNull NativeAdView adView);

        void onAdFailedToLoad(T item, @NonNull LoadAdError loadAdError);

    }
}
