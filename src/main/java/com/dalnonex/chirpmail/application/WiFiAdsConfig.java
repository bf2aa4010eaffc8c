/*
 * Answers, for each ad place, whether to show an ad and which unit id to load. Every needShow
 * method combines the same gate, allowAds, with that place's switch from getAdConfig, and both are
 * read anew on each call, so a change in premium state or server config applies at the next check.
 * The unit ids are constants and do not depend on the switches.
 */
package com.dalnonex.chirpmail.application;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.module.AdConfig;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.PremiumUtils;

/**
 * Ad unit ids of each ad place and whether that place shows an ad. The switches come from the ad
 * strategy in the cached server config (AccountInfoManager.getPremiumInfo().ads). Premium users
 * and users still within no_ad_days of the install time see no ad anywhere.
 */
public class WiFiAdsConfig {

    private static final String MAIL_LIST_AD_UNIT_ID_1 = "YOUR_MAIL_LIST_AD_UNIT_ID";
    private static final String CONVERSATION_LIST_AD_UNIT_ID = "YOUR_CONVERSATION_LIST_AD_UNIT_ID";
    private static final String TAB_ME_AD_UNIT_ID = "YOUR_TAB_ME_AD_UNIT_ID";
    private static final String BUBBLE_AD_UNIT_ID = "YOUR_BUBBLE_AD_UNIT_ID";
    private static final String MAIL_DETAIL_AD_UNIT_ID = "YOUR_MAIL_DETAIL_AD_UNIT_ID";

    /**
     * Never null: getPremiumInfo fills a default AdConfig when the cached config has none.
     */
    public static AdConfig getAdConfig() {
        return AccountInfoManager.getPremiumInfo().ads;
    }

    /**
     * False for premium users, and during the first no_ad_days days after the install time stored
     * under "116". Without a stored install time the days are not counted.
     */
    private static boolean allowAds() {
        // Premium is checked first, so premium users never reach the storage read.
        if (PremiumUtils.isPremiumValid()) {
            return false;
        }
        long installTime = Store.getLong(GlobalCache.getContext(), Constants.APP_INSTALL_TIME);
        int noAdDays = AccountInfoManager.noAdDays();
        // Both values must be positive for the grace period to apply. With noAdDays 3 and an
        // install time 2 days ago, 2 days is under 3, so no ads; from 3 days on, ads are allowed.
        if (installTime > 0 && noAdDays > 0
                && System.currentTimeMillis() - installTime < noAdDays * Constants.ONE_DAY_MS) {
            return false;
        }
        return true;
    }

    /**
     * The mail list (inbox and smart inbox groups), the list by date.
     */
    public static boolean needShowMailListAd() {
        // allowAds short-circuits, so the config is read only for users who may see ads.
        return allowAds() && getAdConfig().is_tab_list_by_date_on;
    }

    /**
     * The conversation list, the list by chat.
     */
    public static boolean needShowConversationListAd() {
        return allowAds() && getAdConfig().is_tab_list_by_chat_on;
    }

    public static boolean needShowTabMeAd() {
        return allowAds() && getAdConfig().is_tab_me_on;
    }

    /**
     * The conversation detail (bubble view).
     */
    public static boolean needShowBubbleAd() {
        return allowAds() && getAdConfig().is_bubble_view_on;
    }

    public static boolean needShowMailDetailAd() {
        return allowAds() && getAdConfig().is_full_mail_view_on;
    }

    public static String getMailListAdUnitId1() {
        return MAIL_LIST_AD_UNIT_ID_1;
    }

    public static String getConversationListAdUnitId() {
        return CONVERSATION_LIST_AD_UNIT_ID;
    }

    public static String getTabMeAdUnitId() {
        return TAB_ME_AD_UNIT_ID;
    }

    public static String getBubbleAdUnitId() {
        return BUBBLE_AD_UNIT_ID;
    }

    public static String getMailDetailAdUnitId() {
        return MAIL_DETAIL_AD_UNIT_ID;
    }
}
