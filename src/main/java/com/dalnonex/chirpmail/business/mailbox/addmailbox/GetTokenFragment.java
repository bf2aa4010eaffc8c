/*
 * Shows a provider's authorization page in a WebView, watches each navigation for the redirect
 * that carries an authorization code, exchanges that code for tokens through ApiService and hands
 * a filled Tokens record to the callback. newInstance stores the tokenizer and address as
 * arguments, onAttach reads them back, and initData picks the start URL from the tokenizer, which
 * must be "outlook", "office365" or "yahoo" for any page to load. The WebViewClient passes every
 * overridden URL to the matching get...Token method. Both clients update the title, progress bar
 * and lock icon, and they share the load-error and first-load flags that decide which load-time
 * analytics event is sent.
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.token.GetTokenForHotMailResp;
import com.dalnonex.chirpmail.bean.token.GetTokenForOffice365Resp;
import com.dalnonex.chirpmail.bean.token.GetTokenForYahooResp;
import com.dalnonex.chirpmail.bean.token.HotMailTokenConfig;
import com.dalnonex.chirpmail.bean.token.HotmailUserInfoResp;
import com.dalnonex.chirpmail.bean.token.Office365TokenConfig;
import com.dalnonex.chirpmail.bean.token.YahooTokenConfig;
import com.dalnonex.chirpmail.bean.token.YahooUserInfoResp;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.TokenUtil;
import com.dalnonex.chirpmail.util.WebViewUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetTokenFragment extends BaseFragment {

    public static final String TAG = "GetTokenFragment";
    /**
     * Bundle keys written by newInstance and read in onAttach; the tokenizer value selects both
     * the start URL and the redirect handler.
     */
    public static final String ARG_TOKENIZER = "argTokenizer";
    public static final String ARG_ADDRESS = "argAddress";

    /**
     * Each of the three ...TokenSuccess methods calls succeeded on this without a null check, so
     * setCallback must run before any token exchange finishes.
     */
    private ChirpOperationCallback<Tokens, String> callback;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mRefresh;
    private ImageView lockIcon;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * Sent as login_hint in every start URL, used as the analytics key, and stored as the token
     * email when both user-info lookups fail.
     */
    private String address;
    private String tokenizer;//获取 token 方式

    /**
     * Set by either error callback. While it stays false, reaching 100% progress on the first load
     * logs the success event.
     */
    private boolean isWebViewloadError = false;
    /**
     * Stays true until one load completes without error; onDestroy checks it to log the page as
     * unfinished.
     */
    private boolean isFirstLoad = true;
    /**
     * Taken in onAttach, so both logged durations run from attach to either the first full load or
     * destruction.
     */
    private long startDateTime = 0;

    /**
     * Passing values through the arguments Bundle lets the platform recreate the fragment with the
     * same tokenizer and address.
     */
    public static GetTokenFragment newInstance(String tokenizer, String address) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TOKENIZER, tokenizer);
        bundle.putString(ARG_ADDRESS, address);
        GetTokenFragment fragment = new GetTokenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_get_token, container, false);
    }

    @Override
    public void initView() {
        mBack = rootView.findViewById(R.id.iv_back);
        mTitle = rootView.findViewById(R.id.tv_title);
        mRefresh = rootView.findViewById(R.id.iv_refresh);
        lockIcon = rootView.findViewById(R.id.iv_lock);
        mProgressBar = rootView.findViewById(R.id.web_progress);
        mWebView = rootView.findViewById(R.id.wv_get_token);
        // Runs before the clients are set and before initData loads a URL, so the first request
        // already uses the adjusted settings and user agent.
        initH5View(mWebView);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDestroy; while registered, onEvent reloads the page when the
        // app comes back to the foreground.
        EventBus.getDefault().register(this);
        startDateTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields the empty-string default rather than null, so tokenizer is null
            // only when there are no arguments at all.
            tokenizer = bundle.getString(ARG_TOKENIZER, "");
            address = bundle.getString(ARG_ADDRESS, "");
        }
    }

    @Override
    public void initData() {
        // A switch on a null String throws NullPointerException, hence this guard. An unknown
        // tokenizer instead leaves url empty, and nothing is loaded.
        if( tokenizer == null ){
            dismissSelf();
            return ;
        }
        String url = "";
        switch (tokenizer) {
            case "outlook":
                url = getHotMailLoadUrl();
                break;
            case "office365":
                url = getOffice365LoadUrl();
                break;
            case "yahoo":
                url = getYahooLoadUrl();
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                mWebView.loadUrl(url);
                mTitle.setText(new URL(url).getHost());
                AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthBegin, address);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(v -> {
            dismissSelf();
        });
        mRefresh.setOnClickListener(v -> {
            logAnalyticEvent("refresh");
            // Once a load has completed, the error flag no longer decides anything. It is reset
            // only while the first load is pending, so a clean retry can still log the success
            // event.
            if (isFirstLoad) {
                isWebViewloadError = false;
            }
            mWebView.reload();
        });
    }


    public void initH5View(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including reloads, fetch the page from the network
        // instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String userAgentString = webSettings.getUserAgentString();
        LogUtil.log(TAG, "userAgentString:" + userAgentString);
        // Removing the "; wv" marker makes the user agent look like the regular browser's instead
        // of a WebView's. If the marker is absent, the string stays unchanged.
        userAgentString = userAgentString.replace("; wv", "");
        webSettings.setUserAgentString(userAgentString);
        WebViewUtil.setTheme(getContextWithinHost(), webSettings);
    }


    /**
     * Reset to true at each page start and cleared by any SSL error; onPageFinished shows the lock
     * only if it is still true.
     */
    private boolean hasOnlySecureContent;
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.log(TAG, "shouldInterceptRequest() called with: url = [" + url + "]");
            // Returning the default null lets the WebView fetch the resource itself; this override
            // only logs.
            return super.shouldInterceptRequest(view, url);
        }

        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            LogUtil.log(TAG, "onPageStarted() called with: url = [" + str + "]");
            if (TextUtils.isEmpty(str)) {
                return;
            }

            if (str.contains("?")) {
                logAnalyticEvent(str.substring(0, str.indexOf("?")));
            } else {
                logAnalyticEvent(str);
            }

            try {
                String title = mTitle.getText().toString().trim();
                // The title is filled from the URL only when it is still blank, so a title that is
                // already shown is kept.
                if (TextUtils.isEmpty(title)) {
                    mTitle.setText(new URL(str).getHost());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Every new page starts out counted as secure, with the lock hidden, until
            // onPageFinished decides.
            hasOnlySecureContent = true;
            lockIcon.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log(TAG, "requestUrl:" + url);
            // tokenizer cannot be null here, because initData returns before loading anything in
            // that case. Each handler acts only on its own redirect prefix and ignores every other
            // URL.
            if (tokenizer.equals("outlook")) {
                getHotMailToken(url);
            } else if (tokenizer.equals("office365")) {
                getOffice365Token(url);
            } else if (tokenizer.equals("yahoo")) {
                getYahooToken(url);
            }
            // The default WebViewClient returns false, so the WebView keeps loading every URL,
            // including the redirect that carried the code.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtil.log(TAG, "onLoadResource() called with: url = [" + url + "]");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.log(TAG, "onReceivedError() called with: error = [" + error + "]");
            // This callback fires for sub-resources as well as the main page, so any failed
            // resource stops the first load from counting as clean.
            isWebViewloadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            LogUtil.log(TAG, "onReceivedSslError() called with: error = [" + error.toString() + "]");
            // Both flags change, so the lock stays hidden on this page and this load cannot count
            // as the first clean one.
            hasOnlySecureContent = false;
            isWebViewloadError = true;
        }

        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            LogUtil.log(TAG, "onPageFinished() called with: url = [" + str + "]");
            // The lock is shown only for https pages that have had no SSL error since they
            // started, and only when H5Url.isDalnonexUrl is false for the URL.
            if (str.startsWith("https://") && hasOnlySecureContent && !H5Url.isDalnonexUrl(str)) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.log(TAG, "onReceivedTitle() called with: title = [" + title + "]");
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // A title starting with http is treated as a bare URL and replaced by the current
            // page's host. If parsing fails, the raw title is kept.
            if (title.startsWith("http")) {
                try {
                    title = new URL(mWebView.getUrl()).getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            mTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.log(TAG, "onProgressChanged() called with: newProgress = [" + newProgress + "]");
            // Progress runs from 0 to 100. For example, attaching at 1000 ms and reaching 100 at
            // 3500 ms on a clean first load logs 2500 ms.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                if (!isWebViewloadError && isFirstLoad) {
                    // Cleared here so the success event is logged only once and onDestroy skips
                    // the unfinished event.
                    isFirstLoad = false;
                    long duration = System.currentTimeMillis() - startDateTime;
                    AnalyticsUtil.logEventWithInterval(AnalyticsEvent.token_load_authorization_page_succ, address, duration);
                }
            } else {
                // Any value below 100 shows the bar again, so a reload or a new navigation makes
                // it reappear.
                if (!mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * An access_denied redirect closes the fragment, and a redirect carrying a code starts the
     * exchange. Both checks need the desktop redirect path, so other pages in the flow pass
     * through untouched.
     */
    @SuppressLint("CheckResult")
    private void getHotMailToken(String url) {
        if (url.startsWith("https://login.live.com/oauth20_desktop.srf") && url.contains("error=access_denied")) {
            dismissSelf();
        } else if (url.startsWith("https://login.live.com/oauth20_desktop.srf") && url.contains("code=")) {
            logAnalyticEvent("found_code");
            // getUrlValueByKey reads the code query parameter. The dialog opened next stays up
            // through the user-info lookup and is closed there.
            String code = StringUtil.getUrlValueByKey(url, "code");
            Progress dialog = ProgressManager.showProgress(this, "", false);
            ApiService.getTokenForHotMail(code)
                    .subscribe(getTokenForHotMailResp -> {
                        getHotMailUserInfo(dialog, getTokenForHotMailResp, 0);
                    }, error -> {
                        ProgressManager.closeProgress(this);
                        LogUtil.logError(error.getMessage());
                        ToastUtil.showToast(error.getMessage());
                        logAnalyticErrorEvent("getToken:" + error.getMessage());
                    });
        }
    }

    /**
     * Makes three attempts in all, with retryNum 0, 1 and 2. After the third failure, 2 + 1 < 3 is
     * false, so it stops and stores the tokens under the address the fragment was opened with.
     */
    @SuppressLint("CheckResult")
    private void getHotMailUserInfo(Progress progress, GetTokenForHotMailResp getTokenForHotMailResp, int retryNum) {
        ApiService.getUserInfoForHotMail(getTokenForHotMailResp.access_token)
                .subscribe(hotmailUserInfoResp -> {
                    ProgressManager.closeProgress(this);
                    // The looked-up email takes precedence over address, so the tokens are stored
                    // under the account that actually signed in.
                    hotMailTokenSuccess(getTokenForHotMailResp, hotmailUserInfoResp.emails.account);
                }, error -> {
                    if (retryNum + 1 < 3) {
                        getHotMailUserInfo(progress, getTokenForHotMailResp, retryNum + 1);
                    } else {
                        logAnalyticErrorEvent("getUserInfo:" + error.getMessage());
                        LogUtil.logError(error.getMessage());
                        ProgressManager.closeProgress(this);
                        hotMailTokenSuccess(getTokenForHotMailResp, address);
                    }
                });
    }

    private String getHotMailLoadUrl() {
        // state carries the current time in milliseconds. prompt=login asks the page for
        // credentials even when a session exists, and redirect_uri must match the prefix
        // getHotMailToken checks, or the code is never picked up.
        String url = "https://login.live.com/oauth20_authorize.srf?client_id=" + HotMailTokenConfig.clientID +
                "&response_type=code&redirect_uri=https://login.live.com/oauth20_desktop.srf&response_mode=query&prompt=login&scope=wl.basic wl.offline_access wl.emails wl.imap&state=" + System.currentTimeMillis()
                + "&login_hint=" + address;
        LogUtil.log(TAG, "get_token_url:" + url);
        return url;
    }


    /**
     * Reacts only to a nativeclient redirect that carries a code. The email comes from the
     * id_token, so no user-info lookup follows.
     */
    @SuppressLint("CheckResult")
    private void getOffice365Token(String url) {
        if (url.startsWith("https://login.microsoftonline.com/common/oauth2/nativeclient") && url.contains("code=")) {
            logAnalyticEvent("found_code");
            String code = StringUtil.getUrlValueByKey(url, "code");
            ProgressManager.showProgress(this, "", false);
            ApiService.getTokenForOffice365(code)
                    .subscribe(getTokenForOffice365Resp -> {
                        ProgressManager.closeProgress(this);
                        office365TokenSuccess(getTokenForOffice365Resp);
                    }, error -> {
                        ProgressManager.closeProgress(this);
                        LogUtil.logError(error.getMessage());
                        ToastUtil.showToast(error.getMessage());
                        logAnalyticErrorEvent("getToken:" + error.getMessage());
                    });
        }
    }

    private String getOffice365LoadUrl() {
        // redirect_uri has to match the prefix getOffice365Token checks; otherwise the code in the
        // redirect is never read.
        String url = "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?client_id=" + Office365TokenConfig.clientID +
                "&redirect_uri=https://login.microsoftonline.com/common/oauth2/nativeclient&response_type=code&scope=https://outlook.office365.com/EWS.AccessAsUser.All openid profile email offline_access"
                + "&login_hint=" + address;
        LogUtil.log(TAG, "get_token_url:" + url);
        return url;
    }

    @SuppressLint("CheckResult")
    private void getYahooToken(String url) {
        if (url.startsWith("https://www.oauth-callback.example/oauth/cb/ydn") && url.contains("code=")) {
            logAnalyticEvent("found_code");
            String code = StringUtil.getUrlValueByKey(url, "code");
            Progress dialog = ProgressManager.showProgress(this, "", false);
            ApiService.getTokenForYahoo(code)
                    .subscribe(getTokenForYahooResp -> {
                        String email = TokenUtil.getEmailFromIdToken(getTokenForYahooResp.id_token);
                        if (!TextUtils.isEmpty(email)) {
                            ProgressManager.closeProgress(this);
                            yahooTokenSuccess(getTokenForYahooResp, email);
                        } else {
                            getYahooUserInfo(dialog, getTokenForYahooResp, 0);
                        }
                    }, error -> {
                        ProgressManager.closeProgress(this);
                        LogUtil.logError(error.getMessage());
                        ToastUtil.showToast(error.getMessage());
                        logAnalyticErrorEvent("getToken:" + error.getMessage());
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void getYahooUserInfo(Progress progress, GetTokenForYahooResp getTokenForYahooResp, int retryNum) {
        ApiService.getUserInfoForYahoo(getTokenForYahooResp.access_token)
                .subscribe(userInfoResp -> {
                    ProgressManager.closeProgress(this);
                    yahooTokenSuccess(getTokenForYahooResp, userInfoResp.email);
                }, error -> {
                    if (retryNum + 1 < 3) {
                        getYahooUserInfo(progress, getTokenForYahooResp, retryNum + 1);
                    } else {
                        logAnalyticErrorEvent("getUserInfo:" + error.getMessage());
                        LogUtil.logError(error.getMessage());
                        ProgressManager.closeProgress(this);
                        yahooTokenSuccess(getTokenForYahooResp, address);
                    }
                });
    }

    private String getYahooLoadUrl() {
        // scope=openid is what makes the response include the id_token that getYahooToken reads
        // the email from.
        String url = "https://api.login.yahoo.com/oauth2/request_auth?client_id=" + YahooTokenConfig.clientID +
                "&redirect_uri=https://www.oauth-callback.example/oauth/cb/ydn&response_type=code&scope=openid"
                + "&login_hint=" + address;
        LogUtil.log(TAG, "get_token_url:" + url);
        return url;
    }

    /**
     * All three success methods build the same record shape and differ only in identifier and
     * email source.
     */
    private void hotMailTokenSuccess(GetTokenForHotMailResp getTokenForHotMailResp, String email) {
        Tokens tokens = new Tokens();
        tokens.access_token = getTokenForHotMailResp.access_token;
        tokens.refresh_token = getTokenForHotMailResp.refresh_token;
        tokens.identifier = "outlook";
        // The stored date is the current time plus 20 * 60 * 1000 = 1,200,000 ms, which is 20
        // minutes, formatted to the minute.
        tokens.date = TimeUtil.getTime(System.currentTimeMillis() + 20 * 60 * 1000, "yyyy-MM-dd HH:mm");
        tokens.tokenEmail = email;
        callback.succeeded(tokens);
        // Logged after the callback, so the event carries the email that was actually stored.
        AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthDone, tokens.tokenEmail);
    }

    private void office365TokenSuccess(GetTokenForOffice365Resp getTokenForOffice365Resp) {
        Tokens tokens = new Tokens();
        tokens.access_token = getTokenForOffice365Resp.access_token;
        tokens.refresh_token = getTokenForOffice365Resp.refresh_token;
        tokens.identifier = "office365";
        tokens.date = TimeUtil.getTime(System.currentTimeMillis() + 20 * 60 * 1000, "yyyy-MM-dd HH:mm");
        // Here the email comes only from the id_token; address is never used as a fallback.
        tokens.tokenEmail = TokenUtil.getEmailFromIdToken(getTokenForOffice365Resp.id_token);
        callback.succeeded(tokens);
        AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthDone, tokens.tokenEmail);
    }

    private void yahooTokenSuccess(GetTokenForYahooResp getTokenForYahooResp, String email) {
        Tokens tokens = new Tokens();
        tokens.access_token = getTokenForYahooResp.access_token;
        tokens.refresh_token = getTokenForYahooResp.refresh_token;
        tokens.identifier = "yahoo";
        tokens.date = TimeUtil.getTime(System.currentTimeMillis() + 20 * 60 * 1000, "yyyy-MM-dd HH:mm");
        tokens.tokenEmail = email;
        callback.succeeded(tokens);
        AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthDone, tokens.tokenEmail);
    }


    /**
     * Both error events need a non-null address and a non-empty message. The address is lowercased
     * so that differently cased spellings log under one key.
     */
    private void logAnalyticErrorEvent(String errorMessage) {
        if (address != null && !TextUtils.isEmpty(errorMessage)) {
            AnalyticsUtil.logEventWithProgress(AnalyticsEvent.tokenAuthProgress, address.toLowerCase(), errorMessage);
            AnalyticsUtil.logEventBindingMailboxFailed(address.toLowerCase(), errorMessage);
        }
    }

    /**
     * Progress steps share the tokenAuthProgress event and differ by step name: refresh,
     * found_code, or a page URL without its query.
     */
    private void logAnalyticEvent(String progress) {
        if (address != null && !TextUtils.isEmpty(progress)) {
            AnalyticsUtil.logEventWithProgress(AnalyticsEvent.tokenAuthProgress, address.toLowerCase(), progress);
        }
    }

    /**
     * If no load ever completed cleanly, the time since attach is logged as an unfinished
     * authorization page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isFirstLoad) {
            long duration = System.currentTimeMillis() - startDateTime;
            AnalyticsUtil.logEventWithInterval(AnalyticsEvent.token_load_authorization_page_unfinished, address, duration);
        }
    }

    public void setCallback(ChirpOperationCallback<Tokens, String> callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread, which the WebView needs for reload; only the APP_ON_FRONT message
     * reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (messageEvent.getMessage().equals(MessageEvent.APP_ON_FRONT)) {
            // With caching off, this reload fetches the current page afresh from the network.
            mWebView.reload();
        }
    }
}
