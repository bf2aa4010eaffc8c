/*
 * Drives an in-app WebView through a mail provider's web pages so the user can sign in and get an
 * app-specific authorization code, then passes that code to a ChirpOperationCallback and closes
 * itself. onAttach turns the address and provider-name arguments into urlType, and into mailType
 * for the three NetEase domains. initView then configures the WebView, and initData loads the
 * starting page for that urlType. After that, the WebViewClient sends each page start and finish
 * to the handler pair for urlType. Those handlers match the URL against fixed prefixes, inject
 * scripts and, in several flows, poll the page on RxJava timers until a code appears. Per-flow
 * progress lives in the step enums and goes to analytics on every step change and on refresh, and
 * onDestroy destroys the WebView and disposes every stored subscription.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.EaseNetAuthCodeBean;
import com.dalnonex.chirpmail.libcommon.utils.IntentUtils;
import com.dalnonex.chirpmail.libcommon.utils.MainHandlerUtils;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.WebViewUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Built through newInstance, which puts the address and provider name in the arguments. The caller
 * must also hand over a callback through setCallback, which receives either the code through
 * succeeded or a cancel.
 */
public class GetAuthCodeFragment extends BaseFragment {
    /**
     * Argument key for the mailbox address. onAttach reads it with "" as the default and passes it
     * to setAddress.
     */
    public static final String ARG_ADDRESS = "argAddress";
    /**
     * Argument key for the provider name. setMspName matches it case-insensitively to pick
     * urlType.
     */
    public static final String ARG_MSP_NAME = "argMspName";
    public static final String TAG = "GetAuthCodeFragment";
    /**
     * The URL_TYPE values 0 to 6 are what setMspName stores in urlType. The switches in the two
     * WebView clients, initData and the refresh listener dispatch on them.
     */
    public static final int URL_TYPE_QQ = 0;
    public static final int URL_TYPE_EASENET = 1;
    public static final int URL_TYPE_YAHOO = 2;
    public static final int URL_TYPE_AOL = 3;
    public static final int URL_TYPE_ICLOUD = 4;
    public static final int URL_TYPE_SINA = 5;
    public static final int URL_TYPE_MAIL_RU = 6;
    //header模块
    protected ImageView backButton;
    protected TextView titleView;
    protected ImageView refreshButton;
    protected ImageView lockIcon;
    /**
     * Single WebView shared by every flow. Every injected script and every poll runs against
     * whatever page it currently shows.
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Per-second poll started in getAuthCodeBySendSMS that reads the QQ code. It is created at
     * most once and is disposed when a code is found or in onDestroy.
     */
    private Disposable qqSubscribe;
    /**
     * Mail uid returned by the getMailUid call of the NetEase script. Together with sid and
     * mailType it builds the authorization page URL.
     */
    private String mailUid;
    /**
     * Session id taken from the "sid" query parameter of a NetEase page URL once the login
     * succeeds.
     */
    private String sid;
    /**
     * NetEase code filled in by the polling in alertEaseNetAuthCodeDialog. openEaseNetSettingUrl
     * and the settings-page handler report success only once it is non-empty.
     */
    private String authCode;
    /**
     * Per-second NetEase poll that reads the page state as JSON. It is created once and disposed
     * on success or in onDestroy.
     */
    private Disposable easeNetSubscribe;
    /**
     * One-shot three-second timer that opens the SMS composer for the NetEase flow. The null check
     * around its creation keeps it to a single send per fragment.
     */
    private Disposable easeNetSmsSubscribe;
    /**
     * Per-second check for the QQ security warning. It disposes itself as soon as the page reports
     * "true".
     */
    private Disposable qqQrLoginSubscribe;
    /**
     * Two-second Sina poll for the generated code, created only on the first settings-page finish.
     */
    private Disposable sinaSubscribe;
    /**
     * NetEase helper script read lazily from the assets on the first finished page of that flow.
     * It is prepended to every injected call, so each evaluation redefines its functions before
     * invoking one.
     */
    private String neteaseAuthJs = null;
    private String address;
    /**
     * 11, 12 or 13, chosen by setAddress from the address domain. It selects the login URL in
     * getEaseNetLoginUrl and is passed into the authorization URL. It stays 0 when no domain
     * matches.
     */
    private int mailType;
    /**
     * Set only by setMspName. If the name matches nothing, it keeps the int default 0, which
     * equals URL_TYPE_QQ.
     */
    private int urlType;
    /**
     * Set true when any page starts and false on an SSL error. onPageFinished shows the lock icon
     * only while it is true.
     */
    protected boolean pageLoaded;

    /**
     * Receives the code or a cancel. Only the JavaScript bridge and the back paths check it for
     * null before calling it.
     */
    private ChirpOperationCallback<String, String> callback;
    /**
     * The step fields hold only the latest stage per flow. They are read by the refresh listener
     * to label its reload analytics event.
     */
    private QQAuthCodeStep qqAuthCodeStep = QQAuthCodeStep.initial;
    private NeteaseCodeStep neteaseAuthCodeStep = NeteaseCodeStep.initial;
    private YahooAOLCodeStep yahooAOLAuthCodeStep = YahooAOLCodeStep.initial;
    private boolean inputIsFocused = false;
    private boolean hasCopyEmail = false;
    private boolean genPasswordBtnClicked = false;
    private IcloudProgressStep iCloudAuthCodeStep = IcloudProgressStep.initial;
    private Disposable iCloudSubscribe;
    /**
     * Guards the iCloud script so it is injected on the first finished page only, no matter how
     * many pages load later.
     */
    private boolean didJsStart;
    /**
     * Page lifecycle hooks. Provider-specific work is delegated by urlType, and the shared title,
     * lock-icon and pageLoaded handling is kept here.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.log(TAG, "onPageFinished:" + url);
            super.onPageFinished(view, url);
            switch (urlType) {
                case URL_TYPE_QQ:
                    handleQQPageFinished(url);
                    break;
                case URL_TYPE_EASENET:
                    handleEaseNetPageFinished(url);
                    break;
                case URL_TYPE_YAHOO:
                    handleYahooPageFinished(url);
                    break;
                case URL_TYPE_AOL:
                    handleAOLPageFinished(url);
                    break;
                case URL_TYPE_ICLOUD:
                    handleiCloudPageFinished(url);
                    break;
                case URL_TYPE_SINA:
                    handleSinaPageFinished(url);
                    break;
                // Mail.ru has no page hooks. Its page is only displayed for the user to act on
                // directly.
                case URL_TYPE_MAIL_RU:
                    break;
            }

            // The lock shows only for an https page with no SSL error since the last page start
            // that is not a Dalnonex page. For example, an https provider login page shows it,
            // while an http page, or an https page after onReceivedSslError, hides it.
            if (url.startsWith("https://") && pageLoaded && !H5Url.isDalnonexUrl(url)) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.log(TAG, "onPageStarted:" + url);
            try {
                // 截取域名
                if (TextUtils.isEmpty(titleView.getText().toString().trim())) {
                    titleView.setText(new URL(url).getHost());
                }
            } catch (MalformedURLException e) {
                // A URL that fails to parse only leaves the title unchanged. Provider dispatch
                // below still runs.
                e.printStackTrace();
            }

            // Provider "started" handlers mostly record the step for analytics. The QQ handler can
            // also redirect with loadUrl.
            switch (urlType) {
                case URL_TYPE_QQ:
                    handleQQPageStarted(url);
                    break;
                case URL_TYPE_EASENET:
                    handleEaseNetPageStarted(url);
                    break;
                case URL_TYPE_YAHOO:
                    handleYahooPageStarted(url);
                    break;
                case URL_TYPE_AOL:
                    handleAOLPageStarted(url);
                    break;
                case URL_TYPE_ICLOUD:
                    handleiCloudPageStarted(url);
                    break;
                case URL_TYPE_SINA:
                    handleSinaPageStarted(url);
                    break;
                case URL_TYPE_MAIL_RU:
                    break;
            }
            super.onPageStarted(view, url, favicon);
            // Marks the page loaded and hides the lock until onPageFinished decides again, so the
            // icon never shows for a page still in flight.
            pageLoaded = true;
            lockIcon.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            pageLoaded = false;
            String msg = error.toString();
            LogUtil.log(TAG, "onReceivedSslError:" + msg);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(TAG, "shouldOverrideUrlLoading:" + url);
            return false;
        }
    };
    /**
     * Counts finishes of the NetEase settings page. Success there is only reported from the second
     * finish onward, and only when authCode is set. The refresh button resets it.
     */
    private int easeSettingCount = 0;
    /**
     * Counts finishes of the Sina settings page so the setup script and poll are started on the
     * first finish only. The refresh button resets it.
     */
    private int sinaSettingCount = 0;
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (title.startsWith("http")) {
                try {
                    title = new URL(mWebView.getUrl()).getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            titleView.setText(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    };

    /**
     * Called on the NetEase free authorization page with the asset script. It runs
     * controlAuthDialog once, schedules one SMS three seconds later, and starts a per-second
     * acquireCode poll that stores the code and finishes the flow.
     */
    private void alertEaseNetAuthCodeDialog(String jsString) {
        LogUtil.log(TAG, "alertEaseNetAuthCodeDialog() called");
        String jsContent = "javascript:" + jsString + "controlAuthDialog();";
        mWebView.evaluateJavascript(jsContent, null);
        // The null checks keep repeated finishes of the same page from stacking extra SMS timers
        // or polls.
        if (easeNetSmsSubscribe == null) {
            easeNetSmsSubscribe = Observable.timer(3, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(time ->
                            IntentUtils.INSTANCE.sendSMS(getActivity(), "106981630163222", "9988"));
        }
        if (easeNetSubscribe == null) {
            easeNetSubscribe = Observable.interval(1, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(time ->
                            mWebView.evaluateJavascript("javascript:" + jsString + "acquireCode();", result -> {
                                // evaluateJavascript returns a JSON-encoded string. Stripping the
                                // outer quotes and every backslash turns
                                // "\"{\\\"authCode\\\":\\\"ab\\\"}\"" into {"authCode":"ab"} for
                                // Gson. Backslashes inside values are removed too.
                                LogUtil.log("getAuthCodeResult", TextUtils.isEmpty(result) ? "empty" : "<hidden>");
                                String value = StringUtil.trimFirstAndLastChar(result, "\"");
                                String newValue = value.replace("\\", "");
                                LogUtil.log("newValue", TextUtils.isEmpty(newValue) ? "empty" : "<hidden>");
                                EaseNetAuthCodeBean easeNetAuthCodeBean = GsonUtils.newInstance().getGson().fromJson(newValue, EaseNetAuthCodeBean.class);
                                // An empty page result parses to null, so this tick is skipped and
                                // the next poll tries again.
                                if (easeNetAuthCodeBean == null) {
                                    return;
                                }
                                String tempAuthCode = "";
                                if (!TextUtils.isEmpty(easeNetAuthCodeBean.authCode)) {
                                    tempAuthCode = easeNetAuthCodeBean.authCode;
                                }
                                String authCodeDisplay = easeNetAuthCodeBean.authCodeDisplay;
                                // When authCodeDisplay is "1", the code is only stored and polling
                                // continues. When showAuthCodeDisplay or successAuthCodeDisplay is
                                // "1", the code is stored and openEaseNetSettingUrl ends the flow
                                // if a code exists.
                                if ("1".equals(authCodeDisplay)) {
                                    if (!TextUtils.isEmpty(tempAuthCode)) {
                                        authCode = tempAuthCode;
                                    }

                                } else {
                                    String showAuthCodeDisplay = easeNetAuthCodeBean.showAuthCodeDisplay;
                                    if ("1".equals(showAuthCodeDisplay)) {
                                        if (!TextUtils.isEmpty(tempAuthCode)) {
                                            authCode = tempAuthCode;
                                        }
                                        openEaseNetSettingUrl();
                                    } else {
                                        String successAuthCodeDisplay = easeNetAuthCodeBean.successAuthCodeDisplay;
                                        if ("1".equals(successAuthCodeDisplay)) {
                                            if (!TextUtils.isEmpty(tempAuthCode)) {
                                                authCode = tempAuthCode;
                                            }

                                            openEaseNetSettingUrl();
                                        }
                                    }
                                }

                            })
                    );
        }
    }

    /**
     * Removes every cookie held by the app's WebView cookie store and flushes it to disk, so each
     * run starts signed out.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @SuppressLint("CheckResult")
    private void handleAOLPageFinished(String url) {
        if (url.startsWith("https://login.aol.com/?done=https%3A%2F%2Flogin.aol.com%2Faccount%2Fsecurity")) {
            mWebView.evaluateJavascript(AOLAuthCodeConfig.fillUsernameScript(address), null);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/challenge/password")) {
            mWebView.evaluateJavascript(AOLAuthCodeConfig.hideLoginHintsScript(), null);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/security/app-passwords/list")) {
            mWebView.evaluateJavascript(AOLAuthCodeConfig.selectMailAppScript(), null);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/security/app-passwords/add")) {
            mWebView.evaluateJavascript(AOLAuthCodeConfig.readAuthCodeScript(),
                    codeValue -> {
                        LogUtil.log("codeValue", TextUtils.isEmpty(codeValue) ? "empty" : "<hidden>");
                        // The result is JSON, so a script returning null gives the text "null".
                        // Both that and an empty string mean no code yet, and this page finish
                        // does nothing further.
                        if (TextUtils.isEmpty(codeValue) || "null".equalsIgnoreCase(codeValue)) {
                            return;
                        }

                        // Removes the JSON quotes, for example "\"abcd\"" becomes abcd, before
                        // handing the code to the callback and closing.
                        String authCode = codeValue.replace("\"", "");
                        LogUtil.log("authCode", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
                        callback.succeeded(authCode);
                        AnalyticsUtil.logEvent(AnalyticsEvent.yahooAOLAuthDone, address);
                        dismissSelf();
                    });
        }
    }

    /**
     * Maps the same four AOL prefixes to steps for analytics. The first match wins because each
     * branch returns.
     */
    private void handleAOLPageStarted(String url) {
        if (url.startsWith("https://login.aol.com/?done=https%3A%2F%2Flogin.aol.com%2Faccount%2Fsecurity")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.initial);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/challenge/password")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.inputPassword);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/security/app-passwords/list")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.generatePassword);
            return;
        }
        if (url.startsWith("https://login.aol.com/account/security/app-passwords/add")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.getPassword);
        }
    }

    /**
     * The asset script is loaded on the first finished page of this flow and reused for every
     * later call.
     */
    private void handleEaseNetPageFinished(String url) {
        if (neteaseAuthJs == null) {
            neteaseAuthJs = FileUtil.readAssetsFile(getContextWithinHost(), "NeteaseAuth.js");
        }

        // On the login page for any of the three domains, init receives the name part of the
        // address, as produced by StringKit.extractName.
        if (url.startsWith("https://dl.reg.163.com/ydzj/maildl?product=mail163&pdconf=yddl_mail163_conf&mc=0F6099&curl=https://mail.163.com") ||
                url.startsWith("https://passport.126.com/ydzj/maildl?product=mail126&pdconf=yddl_mail126_conf&mc=146E1F&curl=https://mail.126.com") ||
                url.startsWith("https://passport.yeah.net/ydzj/maildl?product=mailyeah&pdconf=yddl_mailyeah_conf&mc=00789A&curl=https://mail.yeah.net")) {
            mWebView.evaluateJavascript("javascript:" + neteaseAuthJs + "init('" + StringKit.extractName(address) + "');", null);
            setNeteaseAuthCodeStep(NeteaseCodeStep.openingAuth);
            return;
        }

        // A sid in the URL means the login finished. The uid must be read from the page before
        // openEaseNetAuthCodeUrl, because the authorization URL needs both values.
        if (url.contains("?sid=")) {
            sid = StringUtil.getUrlValueByKey(url, "sid");
            LogUtil.log("sid", sid);
            mWebView.evaluateJavascript("javascript:" + neteaseAuthJs + "getMailUid();", value -> {
                LogUtil.log("getMailUidValue", value);
                // A null or empty uid ends here without navigating. The flow waits for another
                // page with a sid.
                if ("null".equals(value) || TextUtils.isEmpty(value)) {
                    return;
                }
                mailUid = StringUtil.trimFirstAndLastChar(value, "\"");
                LogUtil.log("mailUid", mailUid);
                openEaseNetAuthCodeUrl();
            });
            return;
        }

        // The free authorization-code page starts the dialog control, the SMS timer and the
        // per-second polling in alertEaseNetAuthCodeDialog.
        if (url.startsWith("https://config.mail.") && url.contains("settings/freeAuthCodeIndex.jsp")) {
            alertEaseNetAuthCodeDialog(neteaseAuthJs);
            return;
        }

        // The settings page runs controlSetting, and then its callback decides whether to finish.
        if (url.startsWith("https://config.mail.") && url.contains("settings/index.jsp")) {
            String easeSettingJs = "javascript:" + neteaseAuthJs + "controlSetting();";
            mWebView.evaluateJavascript(easeSettingJs, value -> {
                setNeteaseAuthCodeStep(NeteaseCodeStep.settinged);
                LogUtil.log("authCode", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
                LogUtil.log("easeSettingCount", easeSettingCount + "");
                // Example: the first finish sees count 0 and only increments it to 1. A later
                // finish with a stored code sees 1, stops the poll, resets the count and reports
                // success.
                if (easeSettingCount > 0 && !TextUtils.isEmpty(authCode)) {
                    easeNetSubscribe.dispose();
                    easeSettingCount = 0;
                    callback.succeeded(authCode);
                    AnalyticsUtil.logEvent(AnalyticsEvent.neteaseAuthDone, address);
                    dismissSelf();
                }
                easeSettingCount++;
            });
            return;
        }
    }

    /**
     * Both checks run independently. They record initial on a login page and inSetting on the
     * settings page.
     */
    private void handleEaseNetPageStarted(String url) {
        if (url.startsWith("https://dl.reg.163.com/ydzj/maildl?product=mail163&pdconf=yddl_mail163_conf&mc=0F6099&curl=https://mail.163.com") ||
                url.startsWith("https://passport.126.com/ydzj/maildl?product=mail126&pdconf=yddl_mail126_conf&mc=146E1F&curl=https://mail.126.com") ||
                url.startsWith("https://passport.yeah.net/ydzj/maildl?product=mailyeah&pdconf=yddl_mailyeah_conf&mc=00789A&curl=https://mail.yeah.net")) {
            setNeteaseAuthCodeStep(NeteaseCodeStep.initial);
        }

        if (url.startsWith("https://config.mail.") && url.contains("settings/index.jsp")) {
            setNeteaseAuthCodeStep(NeteaseCodeStep.inSetting);
        }
    }

    @SuppressLint("CheckResult")
    private void handleQQPageFinished(String url) {
        //授权页面
        if (url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin?target=self&appid=522005705&daid=4&s_url=" +
                "https://mail.qq.com/cgi-bin/readtemplate?check=false%26t=loginpage_new_jump%26vt=passport%26vm=wpt%26ft=" +
                "loginpage%26target=&style=25&low_login=1&proxy_url=https://mail.qq.com/proxy.html&need_qr=0&hide_border=1&" +
                "border_radius=0&self_regurl=http://zc.qq.com/chs/index.html?type=1&app_id=11005?t=regist&pt_feedback_link=" +
                "http://support.qq.com/discuss/350_1.shtml")) {
            // Fills the account on the login page, then checks every second for the security
            // warning. On "true", quoted as JSON, it shows the QR login tip and stops checking.
            mWebView.evaluateJavascript(QQAuthCodeConfig.fillAccountScript(address), null);
            if (qqQrLoginSubscribe == null) {
                qqQrLoginSubscribe = Observable.interval(1, TimeUnit.SECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(time ->
                                mWebView.evaluateJavascript(QQAuthCodeConfig.checkSecurityWarningScript(), codeValue -> {
                                    LogUtil.log("err codeValue", codeValue);
                                    if ("\"true\"".equals(codeValue)) {
                                        mWebView.evaluateJavascript(QQAuthCodeConfig.showQrLoginTipScript(), null);
                                        qqQrLoginSubscribe.dispose();
                                    }
                                }));
            }

            return;
        }

        //强制跳转页面
        if (url.startsWith("https://mail.qq.com/cgi-bin/readtemplate")) {
            setQQAuthCodeStep(QQAuthCodeStep.loginAccess);
            if (url.contains("sid=")) {
                setQQAuthCodeStep(QQAuthCodeStep.accountPanel);

                String pageUrl = QQAuthCodeConfig.buildFrameUrl(url);
                mWebView.loadUrl(pageUrl);
                return;
            }

            mWebView.evaluateJavascript(QQAuthCodeConfig.redirectToLoginScript(), null);
            return;
        }

        //加载页面
        if (url.startsWith("https://mail.qq.com/cgi-bin/frame_html") && url.contains("url=/cgi-bin/setting4")) {
            String jsString = QQAuthCodeConfig.enableReceiveAllScript();
            mWebView.evaluateJavascript(jsString, result -> {
                Progress addMailboxProgress = ProgressManager.showProgress(this, "", false);
                //3s之后关闭dialog并发送短信
                Observable.timer(3000, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(time -> {
                            addMailboxProgress.dismissSelf();
                            getAuthCodeBySendSMS();
                        });
            });
            return;
        }
    }

    /**
     * The checks are not exclusive. A frame_html URL with sid and r= first records mainPage and
     * then accountPanel before loading the frame URL.
     */
    private void handleQQPageStarted(String url) {
        if (url.startsWith("https://xui.ptlogin2.qq.com/cgi-bin/xlogin?target=self&appid=522005705&daid=4&s_url=" +
                "https://mail.qq.com/cgi-bin/readtemplate?check=false%26t=loginpage_new_jump%26vt=passport%26vm=wpt%26ft=" +
                "loginpage%26target=&style=25&low_login=1&proxy_url=https://mail.qq.com/proxy.html&need_qr=0&hide_border=1&" +
                "border_radius=0&self_regurl=http://zc.qq.com/chs/index.html?type=1&app_id=11005?t=regist&pt_feedback_link=" +
                "http://support.qq.com/discuss/350_1.shtml")) {
            setQQAuthCodeStep(QQAuthCodeStep.initial);
        }

        if (url.startsWith("https://mail.qq.com/cgi-bin/frame_html")) {
            setQQAuthCodeStep(QQAuthCodeStep.mainPage);
        }

        // Any loginpage URL is replaced by the bundled qqindependent.html asset, and nothing else
        // in this handler runs for it.
        if (url.contains("cgi-bin/loginpage")) {
            mWebView.loadUrl("file:///android_asset/qqindependent.html");
            return;
        }

        if (url.startsWith("https://mail.qq.com/cgi-bin/frame_html") && url.contains("sid=") && url.contains("r=")) {
            setQQAuthCodeStep(QQAuthCodeStep.accountPanel);

            String pageUrl = QQAuthCodeConfig.buildFrameUrl(url);
            mWebView.loadUrl(pageUrl);
        }
    }

    /**
     * The login page must match exactly, query included. Any other URL falls through to the sid
     * and settings checks.
     */
    private void handleSinaPageFinished(String url) {
        if (url.equals("https://mail.sina.com.cn/?vt=0")) {
            mWebView.evaluateJavascript(SinaAuthCodeConfig.fillLoginFormScript(address), null);
            return;
        }

        // A sid URL means the login succeeded, so the classic settings service tab is loaded next.
        if (url.startsWith("https://m0.mail.sina.com.cn/?sid=")) {
            mWebView.loadUrl("https://m0.mail.sina.com.cn/classic/index.php#title=&action=setting&tabUrl=service");
            return;
        }

        // Incremented before the check, so the first finish sees 1 and continues, while a second
        // finish sees 2 and returns. This keeps a single setup script and a single poll per run.
        if (url.startsWith("https://m0.mail.sina.com.cn/classic/index.php#title=&action=setting&tabUrl=service")) {
            sinaSettingCount++;
            if (sinaSettingCount > 1) {
                return;
            }
            String jsString = SinaAuthCodeConfig.setupAuthCodeScript();
            mWebView.evaluateJavascript(jsString, value -> {
                LogUtil.log("sina", value);
                // The null check keeps a single two-second poll alive even if the setup script's
                // callback fires again.
                if (sinaSubscribe == null) {
                    sinaSubscribe = Observable.interval(2, TimeUnit.SECONDS).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(time ->
                                    mWebView.evaluateJavascript(SinaAuthCodeConfig.readAuthCodeScript(), codeValue -> {
                                        LogUtil.log("Value", TextUtils.isEmpty(codeValue) ? "empty" : "<hidden>");
                                        // Results equal to the fixed quoted string, or to "null",
                                        // are skipped and the poll continues. Any other result is
                                        // stripped of quotes and reported as the code.
                                        if ("\" 1234 12341234 1234\"".equals(codeValue) || "null".equals(codeValue)) {
                                            return;
                                        }

                                        String authCode = codeValue.replace("\"", "");
                                        LogUtil.log("sina authValue", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
                                        callback.succeeded(authCode);
                                        sinaSubscribe.dispose();
                                        dismissSelf();
                                    }));
                }
            });
            return;
        }
    }

    @SuppressLint("CheckResult")
    private void handleYahooPageFinished(String url) {


        if (url.startsWith("https://login.yahoo.com/?done=https%3A%2F%2Flogin.yahoo.com%2Faccount%2Fsecurity")) {
            mWebView.evaluateJavascript(YahooAuthCodeConfig.getFillUsernameScript(address), null);

            return;
        }

        if (url.startsWith("https://login.yahoo.com/account/challenge/password")) {
            mWebView.evaluateJavascript(YahooAuthCodeConfig.getHideExtraElementsScript(), null);
            return;
        }

        if (url.startsWith("https://login.yahoo.com/account/security/app-passwords/list")) {
            mWebView.evaluateJavascript(YahooAuthCodeConfig.getSelectMailAppScript(), null);
            return;
        }

        if (url.startsWith("https://login.yahoo.com/account/security/app-passwords/add")) {
             mWebView.evaluateJavascript(YahooAuthCodeConfig.getExtractAuthCodeScript(), codeValue -> {
                 LogUtil.log("codeValue", TextUtils.isEmpty(codeValue) ? "empty" : "<hidden>");
                 // An empty or "null" result leaves the page as it is. The flow completes only on
                 // a finish where the script returns a value.
                 if (TextUtils.isEmpty(codeValue) || "null".equalsIgnoreCase(codeValue)) {
                     return;
                 }

                 String authCode = codeValue.replace("\"", "");
                 LogUtil.log("authCode", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
                 callback.succeeded(authCode);
                 AnalyticsUtil.logEvent(AnalyticsEvent.yahooAOLAuthDone, address);
                 dismissSelf();
             });
        }
    }

    /**
     * Maps the same four Yahoo prefixes to steps for analytics, stopping at the first match.
     */
    private void handleYahooPageStarted(String url) {
        if (url.startsWith("https://login.yahoo.com/?done=https%3A%2F%2Flogin.yahoo.com%2Faccount%2Fsecurity")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.initial);
            return;
        }
        if (url.startsWith("https://login.yahoo.com/account/challenge/password")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.inputPassword);
            return;
        }
        if (url.startsWith("https://login.yahoo.com/account/security/app-passwords/list")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.generatePassword);
            return;
        }
        if (url.startsWith("https://login.yahoo.com/account/security/app-passwords/add")) {
            setYahooAOLAuthCodeStep(YahooAOLCodeStep.getPassword);
        }
    }

    @SuppressLint("CheckResult")
    private void handleiCloudPageFinished(String url) {
        if (!didJsStart) {
            didJsStart = true;
            LogUtil.log(TAG, "handleiCloudPageFinished() called with: url = [" + url + "]");
            String jsString = FileUtil.readAssetsFile(getContextWithinHost(), "iCloudAuthCode.js");
            mWebView.evaluateJavascript(jsString, result -> {
                LogUtil.log(TAG, "evaluateJavascript:" + result);
            });
        }
    }

    /**
     * Only the sign-in page records a step. The other IcloudProgressStep values are never set
     * here.
     */
    private void handleiCloudPageStarted(String url) {
        if (url.startsWith("https://appleid.apple.com/signin")) {
            setiCloudAuthCodeStep(IcloudProgressStep.initial);
        }
    }

    /**
     * Stores both values as arguments so they survive recreation and are applied again in
     * onAttach.
     */
    public static GetAuthCodeFragment newInstance(String address, String mspName) {
        Bundle args = new Bundle();
        args.putString(ARG_ADDRESS, address);
        args.putString(ARG_MSP_NAME, mspName);

        GetAuthCodeFragment fragment = new GetAuthCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires sid, mailUid and mailType from the earlier steps. It records inAuth before loading,
     * so the step is already set when the page starts.
     */
    private void openEaseNetAuthCodeUrl() {
        String authCodeUrl = EaseNetConfig.buildAuthCodeIndexUrl(sid, mailUid, mailType);
        LogUtil.log("authCodeUrl", authCodeUrl);
        setNeteaseAuthCodeStep(NeteaseCodeStep.inAuth);
        mWebView.loadUrl(authCodeUrl);
    }

    /**
     * Does nothing while authCode is empty, so the poll keeps running. With a code, it stops the
     * poll, resets the settings counter, reports success and closes.
     */
    private void openEaseNetSettingUrl() {
        LogUtil.log("authCode", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
        if (!TextUtils.isEmpty(authCode)) {
            if (easeNetSubscribe != null && !easeNetSubscribe.isDisposed()) {
                easeNetSubscribe.dispose();
            }
            easeSettingCount = 0;
            callback.succeeded(authCode);
            AnalyticsUtil.logEvent(AnalyticsEvent.neteaseAuthDone, address);
            dismissSelf();

        }
    }


    private void setAddress(String address) {
        this.address = address;
        if (address.contains("@163.")) {
            mailType = 11;
        } else if (address.contains("@126.")) {
            mailType = 12;
        } else if (address.contains("@yeah.")) {
            mailType = 13;
        }
    }

    /**
     * Matches case-insensitively, and some flows accept two names, for example "verizon.net" uses
     * the AOL flow. An unknown name leaves urlType unchanged.
     */
    private void setMspName(String mspName) {
        if ("qq".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_QQ;
        } else if ("netease".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_EASENET;
        } else if ("yahoo".equalsIgnoreCase(mspName) || "rogers.com".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_YAHOO;
        } else if ("aol".equalsIgnoreCase(mspName) || "verizon.net".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_AOL;
        } else if ("mobileme".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_ICLOUD;
        } else if ("sina-free".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_SINA;
        } else if ("mailru".equalsIgnoreCase(mspName) || "internet.ru".equalsIgnoreCase(mspName)) {
            urlType = URL_TYPE_MAIL_RU;
        }
    }

    /**
     * Each setter stores the step and logs "step_switch_" plus the enum name. Because the address
     * is lowercased, address must be set first, which onAttach does.
     */
    private void setNeteaseAuthCodeStep(NeteaseCodeStep neteaseAuthCodeStep) {
        this.neteaseAuthCodeStep = neteaseAuthCodeStep;
        AnalyticsUtil.logEventWithProgress(
                AnalyticsEvent.neteaseAuthProgress,
                address.toLowerCase(),
                "step_switch_" + neteaseAuthCodeStep.toString());
    }

    private void setQQAuthCodeStep(QQAuthCodeStep qqAuthCodeStep) {
        this.qqAuthCodeStep = qqAuthCodeStep;
        AnalyticsUtil.logEventWithProgress(
                AnalyticsEvent.qqAuthProgress,
                address.toLowerCase(),
                "step_switch_" + qqAuthCodeStep.toString());
    }

    private void setYahooAOLAuthCodeStep(YahooAOLCodeStep yahooAOLAuthCodeStep) {
        this.yahooAOLAuthCodeStep = yahooAOLAuthCodeStep;
        AnalyticsUtil.logEventWithProgress(
                AnalyticsEvent.yahooAOLAuthProgress,
                address.toLowerCase(),
                "step_switch_" + yahooAOLAuthCodeStep.toString());
    }

    private void setiCloudAuthCodeStep(IcloudProgressStep step) {
        this.iCloudAuthCodeStep = step;
        AnalyticsUtil.logEventWithProgress(
                AnalyticsEvent.icloudAuthProgress,
                address.toLowerCase(),
                "step_switch_" + step.toString());
    }

    @Override
    public void initData() {
        switch (urlType) {
            case URL_TYPE_QQ:
                AnalyticsUtil.logEvent(AnalyticsEvent.qqAuthBegin, address);
                mWebView.loadUrl("https://xui.ptlogin2.qq.com/cgi-bin/xlogin?target=self&appid=522005705&daid=4&s_url=" +
                        "https://mail.qq.com/cgi-bin/readtemplate?check=false%26t=loginpage_new_jump%26vt=passport%26vm=wpt%26ft=" +
                        "loginpage%26target=&style=25&low_login=1&proxy_url=https://mail.qq.com/proxy.html&need_qr=0&hide_border=1&" +
                        "border_radius=0&self_regurl=http://zc.qq.com/chs/index.html?type=1&app_id=11005?t=regist&pt_feedback_link=" +
                        "http://support.qq.com/discuss/350_1.shtml");
                break;
            case URL_TYPE_EASENET:
                AnalyticsUtil.logEvent(AnalyticsEvent.neteaseAuthBegin, address);
                String url = getEaseNetLoginUrl();
                mWebView.loadUrl(url);
                break;
            case URL_TYPE_YAHOO:
                AnalyticsUtil.logEvent(AnalyticsEvent.yahooAOLAuthBegin, address);
                mWebView.loadUrl("https://login.yahoo.com/account/security/app-passwords/list");
                break;
            case URL_TYPE_AOL:
                AnalyticsUtil.logEvent(AnalyticsEvent.yahooAOLAuthBegin, address);
                mWebView.loadUrl("https://login.aol.com/account/security/app-passwords/list");
                break;
            case URL_TYPE_ICLOUD:
                AnalyticsUtil.logEvent(AnalyticsEvent.icloudAuthBegin, address);
                mWebView.loadUrl("https://appleid.apple.com/signin");
                break;
            case URL_TYPE_SINA:
                mWebView.loadUrl("https://mail.sina.com.cn/?vt=0");
                break;
            case URL_TYPE_MAIL_RU:
                mWebView.loadUrl("https://account.mail.ru/user/2-step-auth/passwords");
                break;
        }
    }

    /**
     * Clears history, cache, form data and cookies before setting up the WebView, so no earlier
     * session carries over into the sign-in.
     */
    public void initH5View(WebView webview) {
        webview.clearHistory();
        webview.clearCache(true);
        webview.clearFormData();
        clearCookies(getContextWithinHost());

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);//不允许js自动打开新窗口
        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport, overview mode and single-column layout fit desktop-width provider pages
        // to the screen. DOM storage is enabled because the pages use it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        WebViewUtil.setTheme(getContextWithinHost(), webSettings);

        // Exposes CatMailAuthCall to page scripts as window.android. Calls arrive on a WebView
        // background thread, so the callback and dismissSelf are posted to the main thread.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void CatMailAuthCall(String data) {
                LogUtil.log(TAG, "CatMailAuthCall() called with: data = [" + (TextUtils.isEmpty(data) ? "empty" : "<hidden>") + "]," + "thread:" + Thread.currentThread().getName());
                // With no callback set, the data is only logged and the fragment stays open.
                if (callback != null) {
                    MainHandlerUtils.INSTANCE.post(() -> {
                        callback.succeeded(data);
                        AnalyticsUtil.logEvent(AnalyticsEvent.icloudAuthDone, address);
                        dismissSelf();
                    });
                }
            }
        }, "android");
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both counters lets the settings-page logic run again after the reload,
                // as it would on a first visit.
                hasCopyEmail = false;
                easeSettingCount = 0;
                sinaSettingCount = 0;
                switch (urlType) {
                    case URL_TYPE_QQ:
                        // accountPanel and initial are logged by name, and any later QQ step is
                        // logged as mainPage. loginAccess logs nothing.
                        if (qqAuthCodeStep == QQAuthCodeStep.accountPanel) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.qqAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_accountPanel");
                        } else if (qqAuthCodeStep == QQAuthCodeStep.initial || qqAuthCodeStep == QQAuthCodeStep.loginAccess) {
                            if (qqAuthCodeStep == QQAuthCodeStep.initial) {
                                AnalyticsUtil.logEventWithProgress(
                                        AnalyticsEvent.qqAuthProgress,
                                        address.toLowerCase(),
                                        "step_reload_initial");
                            }
                        } else {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.qqAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_mainPage");
                        }
                        break;
                    case URL_TYPE_EASENET:
                        if (neteaseAuthCodeStep == NeteaseCodeStep.inSetting) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.neteaseAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_settingurl");
                        } else if (neteaseAuthCodeStep == NeteaseCodeStep.inAuth) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.neteaseAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_authurl");
                        } else if (neteaseAuthCodeStep == NeteaseCodeStep.initial) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.neteaseAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_initial");
                        }
                        break;
                    case URL_TYPE_YAHOO:
                    case URL_TYPE_AOL:
                        if (yahooAOLAuthCodeStep != null) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.yahooAOLAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_" + yahooAOLAuthCodeStep.toString());
                        }
                        break;
                    case URL_TYPE_ICLOUD:
                        if (iCloudAuthCodeStep != null) {
                            AnalyticsUtil.logEventWithProgress(
                                    AnalyticsEvent.icloudAuthProgress,
                                    address.toLowerCase(),
                                    "step_reload_" + iCloudAuthCodeStep.toString());
                        }
                        break;
                }
                mWebView.reload();
            }
        });
    }

    @Override
    public void initView() {
        backButton = rootView.findViewById(R.id.iv_back);
        titleView = rootView.findViewById(R.id.tv_title);
        refreshButton = rootView.findViewById(R.id.iv_refresh);
        lockIcon = rootView.findViewById(R.id.iv_lock);
        mProgressBar = rootView.findViewById(R.id.web_progress);
        mWebView = rootView.findViewById(R.id.wv_get_auth_code);
        initH5View(mWebView);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            String address = args.getString(ARG_ADDRESS, "");
            String mspName = args.getString(ARG_MSP_NAME, "");
            setAddress(address);
            setMspName(mspName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mWebView.clearHistory();
            mWebView.setWebViewClient(null);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            if (qqSubscribe != null && !qqSubscribe.isDisposed()) {
                qqSubscribe.dispose();
            }
            if (easeNetSubscribe != null && !easeNetSubscribe.isDisposed()) {
                easeNetSubscribe.dispose();
            }
            if (easeNetSmsSubscribe != null && !easeNetSmsSubscribe.isDisposed()) {
                easeNetSmsSubscribe.dispose();
            }
            if (qqQrLoginSubscribe != null && !qqQrLoginSubscribe.isDisposed()) {
                qqQrLoginSubscribe.dispose();
            }
            if (iCloudSubscribe != null && !iCloudSubscribe.isDisposed()) {
                iCloudSubscribe.dispose();
            }
            if (sinaSubscribe != null && !sinaSubscribe.isDisposed()) {
                sinaSubscribe.dispose();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean onKeyBack() {
        if (callback != null) {
            callback.cancel();
        }
        return false;
    }

    /**
     * Success paths other than the JavaScript bridge call the callback without a null check, so it
     * must be set before the flow can reach a code.
     */
    public void setCallback(ChirpOperationCallback<String, String> callback) {
        this.callback = callback;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_auth_code, container, false);
    }

    @SuppressLint("CheckResult")
    private void getAuthCodeBySendSMS() {
        mWebView.evaluateJavascript(QQAuthCodeConfig.toggleImapScript(),
                codeValue -> {
                    LogUtil.log("codeValue", codeValue);
                    AnalyticsUtil.logEventWithProgress(
                            AnalyticsEvent.qqAuthProgress, address.toLowerCase(),
                            "step_state_open_sms_skip");
                    // The result is JSON, so the string "1" arrives wrapped in quotes. Any other
                    // value ends this step without opening SMS or polling.
                    if ("\"1\"".equals(codeValue)) {

                        ToastUtil.showToast("正在为您打开短信发送窗口，\n发送短信后请返回MailBus继续操作。",
                                0, -600);


                        //启动短信界面;
                        Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(time -> {
                                    mWebView.evaluateJavascript(QQAuthCodeConfig.checkProxyFrameScript(),
                                            result -> {
                                                LogUtil.log("codeValue", result);
                                                if ("\"0\"".equals(result)) {
                                                    AnalyticsUtil.logEventWithProgress(
                                                            AnalyticsEvent.qqAuthProgress, address.toLowerCase(),
                                                            "step_state_white_page");
                                                    DialogManager.showExecuteDialogSingle(this,
                                                            R.string.tips,
                                                            R.string.qq_white_page_alert,
                                                            R.string.ok,
                                                            this::dismissSelf);
                                                } else {
                                                    AnalyticsUtil.logEventWithProgress(
                                                            AnalyticsEvent.qqAuthProgress, address.toLowerCase(),
                                                            "step_state_open_sms");
                                                    IntentUtils.INSTANCE.sendSMS(getActivity(), "1069070069", "配置邮件客户端");
                                                    mWebView.evaluateJavascript(QQAuthCodeConfig.showSendReminderScript(), null);
                                                }
                                            });
                                });


                        // The null check keeps a single code poll even if this method runs more
                        // than once. The poll stops itself after the first non-empty, non-"null"
                        // result.
                        if (qqSubscribe == null) {
                            qqSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(time ->
                                            mWebView.evaluateJavascript(QQAuthCodeConfig.getAuthCodeScript(),
                                                    result -> {
                                                        LogUtil.log("codeValue", TextUtils.isEmpty(result) ? "empty" : "<hidden>");
                                                        if (TextUtils.isEmpty(result) || "null".equalsIgnoreCase(result)) {
                                                            return;
                                                        }
                                                        String authCode = result.replace("\"", "");
                                                        LogUtil.log("result", TextUtils.isEmpty(authCode) ? "empty" : "<hidden>");
                                                        callback.succeeded(authCode);
                                                        AnalyticsUtil.logEvent(AnalyticsEvent.qqAuthDone, address);
                                                        qqSubscribe.dispose();
                                                        dismissSelf();
                                                    })
                                    );
                        }
                    }
                });
    }

    @NonNull
    private String getEaseNetLoginUrl() {
        String url;
        switch (mailType) {
            case 11:
                url = "https://dl.reg.163.com/ydzj/maildl?product=mail163&pdconf=yddl_mail163_conf&mc=0F6099&curl=https://mail.163.com";
                break;
            case 12:
                url = "https://passport.126.com/ydzj/maildl?product=mail126&pdconf=yddl_mail126_conf&mc=146E1F&curl=https://mail.126.com";
                break;
            case 13:
                url = "https://passport.yeah.net/ydzj/maildl?product=mailyeah&pdconf=yddl_mailyeah_conf&mc=00789A&curl=https://mail.yeah.net";
                break;
            default:
                url = "";
        }
        return url;
    }


    private void handleSinaPageStarted(String url) {

    }

    /**
     * Enum names are sent to analytics as "step_switch_" plus the name, and some as "step_reload_"
     * plus the name, so renaming a constant changes the reported labels.
     */
    enum QQAuthCodeStep {
        initial,
        loginAccess,
        mainPage,
        accountPanel;
    }

    /**
     * Steps go from login through the authorization page to the settings page, and settinged is
     * recorded after controlSetting returns.
     */
    enum NeteaseCodeStep {
        initial,
        openingAuth,
        inAuth,
        inSetting,
        settinged
    }

    /**
     * Shared by the Yahoo and AOL flows, one value per URL prefix stage. The refresh listener
     * reports the current value by name.
     */
    enum YahooAOLCodeStep {
        initial,
        inputPassword,
        generatePassword,
        getPassword
    }

    /**
     * Only initial is assigned in this class. The refresh listener reports whichever value is
     * held, by name.
     */
    enum IcloudProgressStep {
        initial,
        securityPage,
        passwordInput,
        getPassword;
    }

}
