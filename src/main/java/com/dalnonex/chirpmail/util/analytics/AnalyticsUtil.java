/*
 * Builds analytics events for the mail app and sends them to Firebase Analytics and App Center.
 * Each public helper fills a Bundle with keys for its event and hands it to
 * logEvent(AnalyticsEvent, Bundle), which is the only method here that sends events. Many helpers
 * also add the Base64 name and domain of a mailbox through putMailboxToBundle, or a uuid read from
 * Store key "100". logEvent sends nothing on emulators and only logs the bundle in debug builds.
 * Otherwise it sends names listed in customEvents to App Center and every event to Firebase.
 * Shared state is limited to the static customEvents list and the lastLogActiveDomain timestamp.
 */
package com.dalnonex.chirpmail.util.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DeviceUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.mailbox.MailBoxType;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.GoogleSignInHelper;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.libcommon.utils.Base64Utils;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.CustomProperties;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AnalyticsUtil {

    //定义列出来的事件才统计到 azure
    private static List<String> customEvents = new ArrayList<>();

    static {
        // appNewInstall and gotUUID are listed, but logEvent always sends these two to App Center
        // by name only, without their bundle values.
        customEvents.add(AnalyticsEvent.appNewInstall.getName());
        customEvents.add(AnalyticsEvent.active.getName());
        customEvents.add(AnalyticsEvent.startGetUuid.getName());
        customEvents.add(AnalyticsEvent.gotUUID.getName());
        customEvents.add(AnalyticsEvent.pageInputMailbox.getName());
        customEvents.add(AnalyticsEvent.clickMailboxNext.getName());
        customEvents.add(AnalyticsEvent.startGetMailboxConfig.getName());
        customEvents.add(AnalyticsEvent.getMailboxConfigSucc.getName());
        customEvents.add(AnalyticsEvent.enterpriseMailBegin.getName());
        customEvents.add(AnalyticsEvent.bindingMailboxStart.getName());
        customEvents.add(AnalyticsEvent.checkMailboxSucc.getName());
        customEvents.add(AnalyticsEvent.tokenAuthBegin.getName());
        customEvents.add(AnalyticsEvent.tokenAuthDone.getName());
        customEvents.add(AnalyticsEvent.enterpriseMailDone.getName());
        customEvents.add(AnalyticsEvent.bindingMailboxDone.getName());
        customEvents.add(AnalyticsEvent.bindingMailboxFailed.getName());
        customEvents.add(AnalyticsEvent.ggSignIn.getName());
        customEvents.add(AnalyticsEvent.guideMail.getName());
        customEvents.add(AnalyticsEvent.guideLogin.getName());
        customEvents.add(AnalyticsEvent.request_auth_login_succ.getName());
        customEvents.add(AnalyticsEvent.request_password_login_succ.getName());
    }

    /**
     * 每天最多统计一次各邮箱的域名
     */
    public static void logActiveDomain() {
        // Each cached mailbox whose flag is 0 and that has an address yields one activeDomain
        // event carrying only its domain.
        List<MailBoxes> mailBoxes = MailboxCache.buildMailboxCacheList();
        if (ListUtil.isEmpty(mailBoxes)) {
            return;
        }
        // This compares calendar days through TimeUtil, not a 24-hour window. A stamp of 0 means
        // nothing has been logged yet in this process.
        if (lastLogActiveDomain > 0 && TimeUtil.isSameDay(lastLogActiveDomain, System.currentTimeMillis())) {
            LogUtil.log("JACK9", "isSameDay,last:" + lastLogActiveDomain);
            return;
        }
        Bundle bundle = new Bundle();
        for (MailBoxes mailBox : mailBoxes) {
            if (mailBox.flag == 0 && !TextUtils.isEmpty(mailBox.address)) {
                // One Bundle is reused across the loop, so it is cleared each time to send only
                // the current mailbox's domain.
                bundle.clear();
                bundle.putString("domain", StringKit.extractDomain(mailBox.address));
                logEvent(AnalyticsEvent.activeDomain, bundle);
                // The stamp is set only when at least one mailbox qualified. A run with no
                // matching mailbox leaves later calls on the same day free to log.
                lastLogActiveDomain = System.currentTimeMillis();
            }
        }
    }

    /**
     * Kept in memory only: it starts at 0 on each process start, so the once-a-day limit holds
     * within one process, not across restarts.
     */
    public static long lastLogActiveDomain;

    /**
     * Sends an empty Bundle, so App Center tracks the event by name only, while Firebase still
     * receives the "flavor" key that logEvent adds.
     */
    public static void logEvent(AnalyticsEvent analyticsEvent) {
        logEvent(analyticsEvent, new Bundle());
    }

    public static void logEventAccountMailboxes(String domain) {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        logEvent(AnalyticsEvent.accountMailboxes, bundle);
    }

    public static void logEventAddressChanged(String bindAddress, String realAddress) {
        if (bindAddress == null || realAddress == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bind_address", bindAddress);
        bundle.putString("real_address", realAddress);
        logEvent(AnalyticsEvent.addressChanged, bundle);
    }

    /**
     * 每天只统计一次
     */
    public static void logEventAppDidActive(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        // The stored value is the millisecond time of the last send. The default "0" makes the
        // first call always pass the check.
        String configVal = ConfigDaoUtil.getInstance().queryConfigByKey("215", "0");
        long currentTime = System.currentTimeMillis();
        long lastTime = Long.parseLong(configVal);
        // This is a rolling 24-hour window of 86,400,000 ms, not a calendar day. After a send at
        // 10:00, the next send can only happen after 10:00 the following day.
        boolean outDay = (currentTime - lastTime) > 24 * 60 * 60 * 1000;
        if (!outDay) {
            return;
        }
        // The timestamp is saved before logging, so the window restarts even if the send inside
        // logEvent fails.
        ConfigDaoUtil.getInstance().updateConfig("215", String.valueOf(currentTime));
        AnalyticsEvent analyticsEvent = AnalyticsEvent.appDidActive;
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventBindingMailboxFailed(String mailbox, String error) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        // A null error becomes "unknown error", so the "message" key is always present.
        bundle.putString("message", error == null ? "unknown error" : error);
        logEvent(AnalyticsEvent.bindingMailboxFailed, bundle);
    }

    public static void logEventBoolean(AnalyticsEvent analyticsEvent, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", String.valueOf(value));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventCheckMailboxSucc(AnalyticsEvent analyticsEvent, String mailbox, boolean isEWS) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putString("type", isEWS ? "exchange" : "imap");
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventConvNewMail(long friendMail, long strangerMail) {
        // The event is skipped only when both counts are zero or below. For example, (0, 3) is
        // still logged, with friend_mail "0".
        if (friendMail <= 0 && strangerMail <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("friend_mail", String.valueOf(friendMail));
        bundle.putString("stranger_mail", String.valueOf(strangerMail));
        logEvent(AnalyticsEvent.convNewMail, bundle);
    }

    public static void logEventCountAndUUID(AnalyticsEvent analyticsEvent, long count) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("count", String.valueOf(count));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventDeleteConversation(AnalyticsEvent analyticsEvent, boolean deleteBlock) {
        Bundle bundle = new Bundle();
        bundle.putString("block", String.valueOf(deleteBlock));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventError(AnalyticsEvent analyticsEvent, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("error", errorMsg);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventFastReply(String type, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", String.valueOf(id));
        logEvent(AnalyticsEvent.click_fast_reply, bundle);
    }

    public static void logEventFirstFetchMailSucc(String mailbox, int inbox, int outgoing) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        // These are stored as ints, so App Center receives them as numbers. Long and string values
        // are sent there as text.
        bundle.putInt("inbox", inbox);
        bundle.putInt("sent", outgoing);
        logEvent(AnalyticsEvent.first_fetch_mail_succ, bundle);
    }

    public static void logEventGoogleSignIn(String progress) {
        if (TextUtils.isEmpty(progress)) {
            return;
        }
        Long remoteId = GoogleSignInHelper.remoteMailboxId;
        // A missing or non-positive remote mailbox id is reported as 0.
        remoteId = (remoteId != null && remoteId > 0) ? GoogleSignInHelper.remoteMailboxId : 0;
        Bundle bundle = new Bundle();
        bundle.putString("progress", progress);
        bundle.putLong("remote_mailbox_id", remoteId);
        logEvent(AnalyticsEvent.ggSignIn, bundle);
    }

    public static void logEventGotMail(String attType, int summaryType, String domain) {
        Bundle bundle = new Bundle();
        bundle.putString("att_type", attType);
        bundle.putInt("summary_type", summaryType);
        bundle.putString("domain", domain);
        logEvent(AnalyticsEvent.gotMail, bundle);
    }

    public static void logEventGotUUID(AnalyticsEvent analyticsEvent, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventNetworkRequestError(AnalyticsEvent analyticsEvent, String requestUrl, int code) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The query string is cut off first, so requests that differ only in their parameters
        // share one "request" value.
        bundle.putString("request", trimUrl(requestUrl));
        bundle.putString("code", String.valueOf(code));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventNetworkRequestTime(AnalyticsEvent analyticsEvent, String requestUrl, long costMs) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("request", trimUrl(requestUrl));
        bundle.putString("milliseconds", String.valueOf(costMs));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventNumber(AnalyticsEvent analyticsEvent, long count) {
        if (count <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // Stored with putLong, so App Center receives the number as text. Only Integer values keep
        // their type there.
        bundle.putLong("number", count);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventNumberAndUUID(AnalyticsEvent analyticsEvent, long count) {
        if (count <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("number", String.valueOf(count));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithTaskId(AnalyticsEvent analyticsEvent, Long taskId) {
        Bundle bundle = new Bundle();
        // String.valueOf turns a null id into the text "null" rather than leaving the key out.
        bundle.putString("task_id", String.valueOf(taskId));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventReceivedMail(String domain, int reNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putInt("re_number", reNumber);
        logEvent(AnalyticsEvent.receivedMail, bundle);
    }

    public static void logEventRefreshMailError(AnalyticsEvent analyticsEvent, String mailbox, int code, String error) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("code", String.valueOf(code));
        // A null error becomes an empty string, so the "error" key is always set.
        bundle.putString("error", error == null ? "" : error);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventS2s(String u) {
        Bundle bundle = new Bundle();
        bundle.putString("u", u == null ? "" : u);
        logEvent(AnalyticsEvent.s2s, bundle);
    }

    public static void logEventScreenTime(int count, long ms) {
        Bundle bundle = new Bundle();
        bundle.putInt("mailbox_count", count);
        bundle.putLong("engagement_time_msec", ms);
        logEvent(AnalyticsEvent.screenTime, bundle);
    }

    public static void logEventSendMail(boolean isText, int audioCount, int imageCount, int videoCount, int attCount, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("text", isText ? 1 : 0);
        bundle.putInt("audio", audioCount);
        bundle.putInt("image", imageCount);
        bundle.putInt("video", videoCount);
        bundle.putInt("file", attCount);
        bundle.putInt("type", type);
        logEvent(AnalyticsEvent.sendMail, bundle);
    }

    public static void logEventSendMailError(AnalyticsEvent analyticsEvent, long codeNum, String mailbox, String error) {
        if (codeNum <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("number", String.valueOf(codeNum));
        // As in the other error helpers, a null error is sent as an empty string. Codes of zero or
        // below were already dropped above.
        bundle.putString("error", error == null ? "" : error);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventSentCount(String mailbox, int num) {
        if (num <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putInt("count", num);
        logEvent(AnalyticsEvent.sentCount, bundle);
    }

    public static void logEventStrangerPush(AnalyticsEvent analyticsEvent, String setting) {
        if (TextUtils.isEmpty(setting)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("setting", setting);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithAddress(AnalyticsEvent analyticsEvent, String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithAdvertisingID(AnalyticsEvent analyticsEvent, String adid) {
        if (TextUtils.isEmpty(adid)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("adid", adid);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithDeviceCode(AnalyticsEvent analyticsEvent, String deviceCode) {
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_code", deviceCode);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithFrom(AnalyticsEvent analyticsEvent, String from) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithInterval(AnalyticsEvent analyticsEvent, String mailbox, long interval) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putLong("interval", interval);
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithMailbox(AnalyticsEvent analyticsEvent, String mailbox, Bundle extra) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        // Extra keys are copied after the mailbox keys, so an extra "mail" or "domain" replaces
        // the values set by putMailboxToBundle.
        if (extra != null && extra.size() > 0) {
            bundle.putAll(extra);
        }
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithProgress(AnalyticsEvent analyticsEvent, String mailbox, String progress) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        // An empty progress is left out, so the event then carries only the mailbox keys.
        if (!TextUtils.isEmpty(progress)) {
            bundle.putString("progress", progress);
        }
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithRemoteMailboxId(AnalyticsEvent analyticsEvent, String mailbox, Long remoteId) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        if (remoteId != null) {
            bundle.putString("remote_mailbox_id", String.valueOf(remoteId));
        }
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithUUID(AnalyticsEvent analyticsEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        logEvent(analyticsEvent, bundle);
    }

    private static void putMailboxToBundle(String mailbox, Bundle bundle) {
        // A null or empty mailbox adds no keys and leaves the bundle as the caller built it.
        if (TextUtils.isEmpty(mailbox)) {
            return;
        }
        try {
            // Only the name part is Base64-encoded, with NO_WRAP keeping it on one line. The
            // domain is sent as plain text.
            String username = StringKit.extractName(mailbox);
            String usernameBase64 = Base64Utils.INSTANCE.toBase64String(username, Base64.NO_WRAP);
            bundle.putString("mail", usernameBase64);
            bundle.putString("domain", StringKit.extractDomain(mailbox));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For NONE the Firebase user property is not touched and keeps any earlier value. App Center
     * user type is 1 only for JALTABEX and 0 otherwise.
     */
    public static void setGroupType() {
        MailBoxType type = MailboxCache.getMailboxType();
        LogUtil.log("JACK9", "group_type:" + type);
        // The property value is the enum constant's toString in lower case.
        if (type != MailBoxType.NONE) {
            FirebaseAnalytics.getInstance(GlobalCache.getContext()).setUserProperty("group_type", type.toString().toLowerCase());
        }
        if (type == MailBoxType.JALTABEX) {
            AppCenter.setCustomProperties(new CustomProperties().set("user_type", 1));
        }else {
            AppCenter.setCustomProperties(new CustomProperties().set("user_type", 0));
        }
    }

    /**
     * Returns everything before the first '?'. For example, "/api/list?page=2" gives "/api/list",
     * and null or empty input gives "".
     */
    private static String trimUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    /**
     * Both this overload and the Bundle overload take a reference type, so a bare null second
     * argument does not compile and callers must cast it.
     */
    public static void logEvent(AnalyticsEvent analyticsEvent, String mailbox) {
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        logEvent(analyticsEvent, bundle);
    }

    /**
     * Every helper here sends through this method. Any exception raised along the way is printed
     * and swallowed, so analytics failures never reach the caller.
     */
    public static void logEvent(AnalyticsEvent analyticsEvent, Bundle bundle) {
        try {
            LogUtil.log("AnalyticsEvent_Event", analyticsEvent.getName());

            // On emulators nothing is sent to either service, and the bundle is neither changed
            // nor logged.
            if (DeviceUtil.isEmulator()) {
                LogUtil.log("This device is emulator");
                return;
            }

            if (!Config.isDebugging()) {
                // Only names listed in customEvents go to App Center. Other events skip straight
                // to the Firebase step.
                if (customEvents.contains(analyticsEvent.getName())) {
                    // Events with a null or empty bundle, plus appNewInstall and gotUUID whatever
                    // their bundle holds, are tracked by name only.
                    if (bundle == null || bundle.size() <= 0
                            || AnalyticsEvent.appNewInstall.getName().equals(analyticsEvent.getName())
                            || AnalyticsEvent.gotUUID.getName().equals(analyticsEvent.getName())) {
                        Analytics.trackEvent(analyticsEvent.getName());
                    } else {
                        EventProperties properties = new EventProperties();
                        Set<String> keys = bundle.keySet();
                        for (String key : keys) {
                            Object value = bundle.get(key);
                            // Integer values keep their type. Every other value becomes its
                            // String.valueOf text; for example, a long 5 is sent as "5" and a
                            // boolean as "true" or "false".
                            if (value instanceof Integer) {
                                properties.set(key, (int) value);
                                continue;
                            }
                            properties.set(key, String.valueOf(value));
                        }
                        Analytics.trackEvent(analyticsEvent.getName(), properties);
                    }
                }
            }

            if (bundle != null) {
                // Added after the App Center step, so only Firebase and the debug log see
                // "flavor". The caller's bundle is changed in place.
                bundle.putString("flavor", "official");
                if (Config.isDebugging()) {
                    // Debug builds only print the bundle, first as JSON and then key by key, and
                    // send nothing to either service.
                    String json = GsonUtils.newInstance().getGson().toJson(bundle);
                    LogUtil.log("AnalyticsEvent_Bundle", json);
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        Object value = bundle.get(key);
                        LogUtil.log("AnalyticsEvent_Bundle", "Key:" + key + "--Value:" + value);
                    }
                }
            }
            if (!Config.isDebugging()) {
                // Outside debug and emulators, every event reaches Firebase whether or not it is
                // listed in customEvents. A null bundle is passed on as is.
                FirebaseAnalytics.getInstance(GlobalCache.getContext()).logEvent(analyticsEvent.getName(), bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the two-argument version but also adds the mailbox keys. Counts of zero or below
     * are dropped.
     */
    public static void logEventNumberAndUUID(AnalyticsEvent analyticsEvent, String mailbox, long count) {
        if (count <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        putMailboxToBundle(mailbox, bundle);
        bundle.putString("uuid", Store.getString(GlobalCache.getContext(), "100"));
        bundle.putString("number", String.valueOf(count));
        logEvent(analyticsEvent, bundle);
    }

    public static void logEventWithFrom(AnalyticsEvent analyticsEvent, String from, String region) {
        // Passes no throwable, so no error code or message is added.
        logEventWithFrom(analyticsEvent, from, region, null);
    }

    public static void logEventWithFrom(AnalyticsEvent analyticsEvent, String from, String region, Throwable throwable) {
        if (TextUtils.isEmpty(from)) {
            return;
        }
        if (TextUtils.isEmpty(region)) {
            return;
        }
        // expected as "<region> <phone number>"
        String[] fromArray = region.split(" ");
        // Exactly two parts are required. For example, "CN 123" gives region "CN" and a
        // phone_number holding the Base64 of "123". A value with no space, or with more than one
        // space between parts, logs nothing.
        if (fromArray.length == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("region", fromArray[0]);
            bundle.putString("phone_number",
                    Base64Utils.INSTANCE.toBase64String(fromArray[1], Base64.NO_WRAP));
            if (throwable != null) {
                TwoTuple<Integer, String> errCodeAndMsg = ServerErrorUtil.getErrCodeAndMsg(throwable);
                // The server error is added only when its code is positive and its message is
                // non-empty. Otherwise the event is still sent without them.
                if (errCodeAndMsg.getFirst() > 0 && !TextUtils.isEmpty(errCodeAndMsg.getSecond())) {
                    bundle.putInt("errcode", errCodeAndMsg.getFirst());
                    bundle.putString("errmsg", errCodeAndMsg.getSecond());
                }
            }
            logEvent(analyticsEvent, bundle);
        }
    }
}
