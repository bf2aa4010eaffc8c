/*
 * Checks the server's list of app-market entries for a newer official build and leads the user to
 * it, either by downloading and installing the APK or by opening a store app or web page.
 * checkNewApp fetches the list, picks one entry and hands it to an OnCheckVersionListener.
 * showForceUpdateDialog and goToAppMarket then act on that entry, branching to downloadApk, a
 * browser, or launchAppDetail. openAppMarketWithUrl is a separate path: it turns a store url into
 * a store package, checks with packageIsAvailable that the store is installed, and opens it
 * through launchAppDetail. All members are static and share no mutable state.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.AppMarketInfo;
import com.dalnonex.chirpmail.bean.server.resp.GetAppMarketListResp;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.libcommon.utils.ApkUtils;
import com.dalnonex.chirpmail.libcommon.utils.IntentUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppUtil {

    /**
     * Market values are compared case-insensitively against AppMarketInfo.market. OFFICIAL entries
     * are the only ones checkNewApp accepts, and in goToAppMarket they trigger a direct APK
     * download; OTHER entries open their url in a browser.
     */
    public static final String CHANNEL_OFFICIAL = "OFFICIAL";
    public static final String CHANNEL_OTHER = "OTHER";
    /**
     * Store app package names. launchAppDetail pins its view intent to one of them with
     * setPackage, and getMarketPackageNameWithUrl returns one of the first three.
     */
    public static final String PACKAGE_NAME_GOOGLE = "com.android.vending";
    public static final String PACKAGE_NAME_HUAWEI = "com.huawei.appmarket";
    public static final String PACKAGE_NAME_XIAOMI = "com.xiaomi.market";
    public static final String PACKAGE_NAME_SAMSUNG = "com.sec.android.app.samsungapps";
    public static final String PACKAGE_NAME_OPPO = "com.oppo.market";
    public static final String PACKAGE_NAME_VIVO = "com.bbk.appstore";
    /**
     * Package id that is written into store detail links and searched for inside market urls.
     */
    private static final String CHIRP_MAIL_PACKAGE_NAME = "com.dalnonex.chirpmail";

    /**
     * Returns without ever calling the listener when offline, when the response is null or when
     * the request fails. Otherwise the listener always gets exactly one call, with null when
     * nothing newer is found.
     */
    @SuppressLint("CheckResult")
    public static void checkNewApp(Context context, OnCheckVersionListener listener) {

        if (!NetworkUtil.isConnected(context)) {
            return;
        }

        ApiService.getAppMarketList().subscribe(getAppMarketListResp -> {
            if (getAppMarketListResp == null) {
                return;
            }

            // The success event is logged before the list is checked, so it also fires for an
            // empty list.
            AnalyticsUtil.logEvent(AnalyticsEvent.getAppMarketListSuccess);

            List<AppMarketInfo> infoList = getAppMarketListResp.marketList;

            if (ListUtil.isEmpty(infoList)) {
                listener.onCheckVersionListener(null);
                return;
            }

            // Sorts the response list in place, ascending by priority, so a lower priority number
            // is tried first. Example: given entries {priority 2, OFFICIAL, build 120} and
            // {priority 1, OFFICIAL, build 110} and a current version code of 100, the loop picks
            // the build 110 entry even though 120 is higher.
            Collections.sort(infoList, (o1, o2) -> Long.compare(o1.priority, o2.priority));

            long currentAppVersionCode = AppCache.getInstance().getAppVersionCode();
            AppMarketInfo checkApp = null;

            for (AppMarketInfo info : infoList) {
                // Only an OFFICIAL entry whose build is strictly greater than the installed
                // version code counts, so an equal build means the app is up to date.
                if (info.build > currentAppVersionCode && CHANNEL_OFFICIAL.equalsIgnoreCase(info.market)) {
                    checkApp = info;
                    break;
                }
            }

            // checkApp is still null here if no entry qualified, and the listener must handle
            // that.
            listener.onCheckVersionListener(checkApp);
        }, (Throwable error) -> {
            // On failure the code only logs; the listener is not told.
            LogUtil.logError(error);
            AnalyticsUtil.logEvent(AnalyticsEvent.getAppMarketListFailed);
        });
    }

    /**
     * Shows a toast, then downloads info.url to a fixed file under FileDirectoryManager's root
     * directory and installs it on success. Progress and the end of the download are announced
     * through EventBus, all with the same MessageEvent key. The boolean is true while progress
     * arrives and false once the download succeeds or fails.
     */
    public static void downloadApk(Context context, AppMarketInfo info) {
        ToastUtil.showMessage(R.string.downloading_new_version);
        // Every download uses the same file name, so a later download replaces an earlier one.
        String filePathTemp = FileDirectoryManager.getRootDir("") + File.separator + "chirpmail.apk";
        File file = new File(filePathTemp);
        // Removes a file left at this path by an earlier download before the new one is written.
        if (file.exists()) {
            file.delete();
        }
        BusinessFlow.addDownloadFlow(info.url, filePathTemp, new ChirpOperationCallback<String, ChirpError>() {
                    @Override
                    public void failed(ChirpError chirpError) {
                        LogUtil.log("JACK8", "failed() called with: chirpError = [" + chirpError + "]");
                        // Failure posts the same event with false, just as success does, so
                        // subscribers see the download end either way.
                        EventBus.getDefault().post(new MessageEvent<>("46", false));
                    }

                    @Override
                    public void succeeded(String path) {
                        LogUtil.log("JACK8", "succeeded() called with: path = [" + path + "]");
                        EventBus.getDefault().post(new MessageEvent<>("46", false));
                        // Installs from the File built above, not from the reported path. The
                        // string is handed to ApkUtils as the provider authority.
                        ApkUtils.INSTANCE.installApk(context, file, "com.dalnonex.chirpmail.mydProvider");
                    }
                },
                new ChirpSingleCallback<Integer>() {
                    @Override
                    public void callBack(Integer integer) {
                        LogUtil.log("JACK8", "callBack() called with: integer = [" + integer + "]");
                        // Limits progress events to values divisible by 10: for example 0, 10 and
                        // 100 post true, while 37 posts nothing. A null value is skipped.
                        if (integer != null && integer % 10 == 0) {
                            EventBus.getDefault().post(new MessageEvent<>("46", true));
                        }
                    }
                });
    }

    private static String getMarketPackageNameWithUrl(String marketUrl) {
        if (TextUtils.isEmpty(marketUrl)) {
            return "";
        }

        String lowerCaseMarketUrl = marketUrl.replace(" ", "").toLowerCase();

        String googlePlayPrefixHttps = "https://" + "play.google.com/store/apps/details";
        String googlePlayPrefixHttp = "http://" + "play.google.com/store/apps/details";
        String googlePlayPrefixDomain = "play.google.com/store/apps/details";
        String googlePlayAppIdKeyWithoutAsset = "id=" + CHIRP_MAIL_PACKAGE_NAME;

        // A url counts only if it starts with one of the prefixes and also contains this app's id
        // key.
        if ((lowerCaseMarketUrl.startsWith(googlePlayPrefixHttps) || lowerCaseMarketUrl.startsWith(googlePlayPrefixHttp) || lowerCaseMarketUrl.startsWith(googlePlayPrefixDomain)) && lowerCaseMarketUrl.contains(googlePlayAppIdKeyWithoutAsset)) {
            return PACKAGE_NAME_GOOGLE;
        }

        // HUAWEI appstore HUAWEI appgallery
        String huaweiAppIdWithoutAsset = "C100736233".toLowerCase();
        String huaweiPrefixHttps = "https://" + "appstore.huawei.com";
        String huaweiPrefixHttp = "http://" + "appstore.huawei.com";
        String huaweiGalleryPrefixHttps = "https://" + "appgallery1.huawei.com";
        String huaweiGalleryPrefixHttp = "http://" + "appgallery1.huawei.com";
        String huaweiPrefixDomain1 = "appstore.huawei.com";
        String huaweiPrefixDomain2 = "appgallery1.huawei.com";
        // The id literal was lowercased above because the url it is searched in is lowercased.
        String huaweiAppIdKeyWithoutAsset = "app/" + huaweiAppIdWithoutAsset;
        if ((lowerCaseMarketUrl.startsWith(huaweiPrefixHttps)
                || lowerCaseMarketUrl.startsWith(huaweiPrefixHttp)
                || lowerCaseMarketUrl.startsWith(huaweiGalleryPrefixHttps)
                || lowerCaseMarketUrl.startsWith(huaweiGalleryPrefixHttp)
                || lowerCaseMarketUrl.startsWith(huaweiPrefixDomain1)
                || lowerCaseMarketUrl.startsWith(huaweiPrefixDomain2))
                && lowerCaseMarketUrl.contains(huaweiAppIdKeyWithoutAsset)) {
            return PACKAGE_NAME_HUAWEI;
        }

        // XiaoMi appstore
        String xiaoMiPrefixHttps = "https://" + "app.mi.com";
        String xiaoMiPrefixHttp = "http://" + "app.mi.com";
        String xiaoMiPrefixHttpsM = "https://" + "m.app.mi.com";
        String xiaoMiPrefixHttpM = "http://" + "m.app.mi.com";
        String xiaoMiPrefixDomain1 = "app.mi.com";
        String xiaoMiPrefixDomain2 = "m.app.mi.com";

        String xiaoMiAppIdKey = "id=" + CHIRP_MAIL_PACKAGE_NAME;
        String xiaoMiUrlMailId = "1068952";
        String xiaoMiAppIdKeyWithAsset = "id=" + xiaoMiUrlMailId;

        // After "id=", either the package-name id or the fixed numeric id is accepted.
        if ((lowerCaseMarketUrl.startsWith(xiaoMiPrefixHttps)
                || lowerCaseMarketUrl.startsWith(xiaoMiPrefixHttp)
                || lowerCaseMarketUrl.startsWith(xiaoMiPrefixHttpsM)
                || lowerCaseMarketUrl.startsWith(xiaoMiPrefixHttpM)
                || lowerCaseMarketUrl.startsWith(xiaoMiPrefixDomain1)
                || lowerCaseMarketUrl.startsWith(xiaoMiPrefixDomain2))
                && (lowerCaseMarketUrl.contains(xiaoMiAppIdKey) || lowerCaseMarketUrl.contains(xiaoMiAppIdKeyWithAsset))) {
            return PACKAGE_NAME_XIAOMI;
        }

        // Any other host falls through to the empty string, which openAppMarketWithUrl treats as
        // not handled.
        return "";
    }

    /**
     * Chooses how to reach the update. With no packageName, an OTHER entry hands its url to
     * H5Fragment.openUrlWithSystem, an OFFICIAL entry downloads the APK, and any other market
     * value does nothing. With a packageName, that store app is opened on this app's detail page.
     */
    public static void goToAppMarket(Context context, AppMarketInfo appMarketInfo) {
        if (appMarketInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(appMarketInfo.packageName)) {
            if (CHANNEL_OTHER.equalsIgnoreCase(appMarketInfo.market)) {
                H5Fragment.openUrlWithSystem(context, appMarketInfo.url);
            } else if (CHANNEL_OFFICIAL.equalsIgnoreCase(appMarketInfo.market)) {
                downloadApk(context, appMarketInfo);
            }
        } else {
            // The boolean result of launchAppDetail is ignored here.
            launchAppDetail(context, CHIRP_MAIL_PACKAGE_NAME, appMarketInfo.packageName);
        }

    }

    /**
     * Opens a detail page in a store app and returns true only when startActivity did not throw.
     * In this class, callers pass CHIRP_MAIL_PACKAGE_NAME as marketPackageName and the store's
     * package as specifyMarket.
     */
    public static boolean launchAppDetail(Context context, String marketPackageName, String specifyMarket) {
        try {
            if (TextUtils.isEmpty(marketPackageName)) {
                return false;
            }

            Uri uri = Uri.parse("market" + "://details?id=" + marketPackageName);

            if (PACKAGE_NAME_SAMSUNG.equalsIgnoreCase(specifyMarket)) {
                uri = Uri.parse("samsungapps://ProductDetail/" + marketPackageName);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(specifyMarket)) {
                // Pins the intent to one store. If that package cannot handle it, startActivity
                // throws and the catch below runs.
                intent.setPackage(specifyMarket);
            }
            // Needed because the context may not be an activity, and starting an activity from a
            // non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e);

            // Only the store with PACKAGE_NAME_GOOGLE has a fallback: the same detail page opens
            // as a web url. The method still returns false.
            if (PACKAGE_NAME_GOOGLE.equalsIgnoreCase(specifyMarket)) {
                IntentUtils.INSTANCE.openWeb(context, "https://" + "play.google.com/store/apps/details?id=" + marketPackageName);
            }

            return false;
        }
    }

    /**
     * Returns false without launching anything when the url maps to no known store or that store's
     * app is not installed. Otherwise it returns launchAppDetail's result.
     */
    public static boolean openAppMarketWithUrl(Context context, String marketUrl) {
        String marketPackageName = getMarketPackageNameWithUrl(marketUrl);

        if (TextUtils.isEmpty(marketPackageName)) {
            return false;
        }

        if (!packageIsAvailable(context, marketPackageName)) {
            return false;
        }

        return launchAppDetail(context, CHIRP_MAIL_PACKAGE_NAME, marketPackageName);
    }

    /**
     * 判断app是否存在
     */
    public static boolean packageIsAvailable(Context context, String specifyMarket) {
        // Builds the full list of installed package names on every call and then checks for an
        // exact, case-sensitive match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> appNameList = new ArrayList<>();
        for (PackageInfo pInfo : packages) {
            appNameList.add(pInfo.packageName);
        }

        return appNameList.contains(specifyMarket);
    }

    /**
     * Formats updateVersionTips with appMarketInfo.versionName and shows a dialog. The action,
     * passed after the cancel and update labels, calls goToAppMarket. appMarketInfo must be
     * non-null, because versionName is read before the dialog opens.
     */
    public static void showForceUpdateDialog(Host host, AppMarketInfo appMarketInfo) {
        String title = host.getStringWithinHost(R.string.version_update);
        String update = host.getStringWithinHost(R.string.update);
        String cancel = host.getStringWithinHost(R.string.cancel);
        String versionUpdateTips = host.getStringWithinHost(R.string.updateVersionTips);
        String content = String.format(versionUpdateTips, appMarketInfo.versionName);
        DialogManager.showExecuteDialog(host, title, content, cancel, update, () -> {
                    // The context is fetched from the host when the action runs, not when the
                    // dialog is built.
                    goToAppMarket(host.getContextWithinHost(), appMarketInfo);
                },
                null);

    }

    /**
     * Receives the entry chosen by checkNewApp, or null when the list is empty or holds no newer
     * OFFICIAL build.
     */
    public static interface OnCheckVersionListener {
        void onCheckVersionListener(AppMarketInfo info);
    }

}
