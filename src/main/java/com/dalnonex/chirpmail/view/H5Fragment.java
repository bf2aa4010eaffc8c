/*
 * Fragment that shows one URL in a WebView under a header with back, title and an optional reload
 * button. newInstance stores the url, title and refresh flag in the arguments, and onAttach reads
 * them back into fields before any view exists. initView wires the views and calls setUpWebView,
 * and initData loads the page into that WebView. The static helpers (setUpWebView, goBack,
 * release, hostOf and the system-app checks) are shared with other in-app pages. Back presses walk
 * the WebView history before closing, and onDestroy tears the WebView down.
 */
package com.dalnonex.chirpmail.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.WebViewUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Shows one web page (terms, privacy, FAQ, favorites links, survey...) in a WebView over the
 * current screen. The header has a back button, the title and an optional refresh button. An
 * empty title is replaced by the page's own title, or its host when the page has none.
 */
public class H5Fragment extends BaseFragment {
    public static final String TAG = "H5Fragment";
    /**
     * The values are kept in the arguments Bundle because it survives fragment recreation;
     * onAttach copies them into fields each time.
     */
    private static final String ARG_URL = "argUrl";
    private static final String ARG_TITLE = "argTitle";
    private static final String ARG_SHOW_REFRESH = "argShowRefresh";

    private ImageView backButton;
    private TextView titleView;
    private ImageView refreshButton;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String url;
    private String title;
    private boolean showRefresh;

    public static H5Fragment newInstance(String url, String title) {
        return newInstance(url, title, false);
    }

    /**
     * showRefresh shows the header's reload button, for pages the user may need to load again
     * (forms such as the survey).
     */
    public static H5Fragment newInstance(String url, String title, boolean showRefresh) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_SHOW_REFRESH, showRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True for addresses a WebView can't show itself: any scheme other than http, https, mailto,
     * about, file and data (tel:, sms:, market:, intent:...), and http(s) links to an apk download.
     */
    public static boolean needOpenUrlWithSystemBrowser(String url) {
        // A null or empty address is never sent out of the app.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            String path = Uri.parse(lower).getPath();
            return path != null && path.endsWith(".apk");
        }
        if (lower.startsWith("mailto:") || lower.startsWith("about:")
                || lower.startsWith("file:") || lower.startsWith("data:")) {
            return false;
        }
        // Any other well-formed scheme goes out: "tel:123" has the scheme "tel", which matches the
        // pattern, so true; ":abc" (colon at 0) and "a b:c" (space in the scheme) give false.
        int colon = lower.indexOf(':');
        // No scheme at all (a bare address or word) is left to the caller.
        return colon > 0 && lower.substring(0, colon).matches("[a-z][a-z0-9+.-]*");
    }

    /**
     * Hands the address to whatever app on the device views it. Does nothing for an empty address
     * or when no app can take it.
     */
    public static void openUrlWithSystem(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The address is trimmed before parsing, matching the trimmed form the checks above
        // compared.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.log(TAG, "no app to open url:" + e.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments the fields stay null; the TextUtils.isEmpty checks in initView and
        // initData treat null like empty.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL, "");
            title = args.getString(ARG_TITLE, "");
            showRefresh = args.getBoolean(ARG_SHOW_REFRESH, false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_h5, container, false);
    }

    @Override
    public void initView() {
        backButton = rootView.findViewById(R.id.iv_back);
        titleView = rootView.findViewById(R.id.tv_title);
        refreshButton = rootView.findViewById(R.id.iv_refresh);
        mProgressBar = rootView.findViewById(R.id.web_progress);
        mWebView = rootView.findViewById(R.id.wv_h5);
        // The refresh button is hidden and takes no space unless it was requested.
        refreshButton.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        // An empty title leaves the header blank here, so the WebView clients fill it in from the
        // page.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // The caller's title is passed on so the chrome client knows not to overwrite it.
        setUpWebView(this, mWebView, titleView, mProgressBar, title);
    }

    @Override
    protected void initData() {
        // Without a URL nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        // The header's back button first tries the WebView history; only at the first page does it
        // close the fragment through dismissSelf.
        backButton.setOnClickListener(v -> {
            if (!onKeyBack()) {
                dismissSelf();
            }
        });
        refreshButton.setOnClickListener(v -> mWebView.reload());
    }

    /**
     * Back goes one page back in the WebView's history first; at the first page it is not consumed,
     * so the fragment is closed.
     */
    @Override
    public boolean onKeyBack() {
        return goBack(mWebView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the fragment's own teardown the WebView is destroyed and the field cleared, so
        // later goBack or release calls get null and do nothing.
        release(mWebView);
        mWebView = null;
    }

    /**
     * Settings and clients of the app's in-app pages (also ChirpBrowserFragment): the title
     * follows the page unless one was given, and links the WebView can't follow leave the app.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setUpWebView(Host host, WebView webView, TextView titleView, ProgressBar progressBar, String title) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, but script cannot open windows automatically; wide
        // viewport with overview mode scales desktop-width pages to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        WebViewUtil.setTheme(host.getContextWithinHost(), webSettings);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                LogUtil.log(TAG, "onPageStarted:" + pageUrl);
                // The URL's host fills the header only while the header is blank; when no title
                // was given, onReceivedTitle may replace it later.
                if (TextUtils.isEmpty(titleView.getText().toString().trim())) {
                    titleView.setText(hostOf(pageUrl));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                // Links the WebView can't follow leave the app; the rest stay in this page.
                if (needOpenUrlWithSystemBrowser(pageUrl)) {
                    openUrlWithSystem(host.getContextWithinHost(), pageUrl);
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides, keeping its space, once progress reaches 100, and shows again on
                // the next load.
                progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the caller stays.
                if (!TextUtils.isEmpty(title) || TextUtils.isEmpty(pageTitle)) {
                    return;
                }
                // A title starting with "http" is treated as a URL rather than a real title and
                // replaced by the host of the current page.
                titleView.setText(pageTitle.startsWith("http") ? hostOf(view.getUrl()) : pageTitle);
            }
        });
    }

    /**
     * Goes one page back in the WebView's history; false at the first page.
     */
    public static boolean goBack(WebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void release(WebView webView) {
        if (webView != null) {
            // The client is detached first, so onPageStarted and shouldOverrideUrlLoading no
            // longer touch the header; destroy comes last, and the WebView must not be used after
            // it.
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static String hostOf(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return "";
        }
        try {
            return new URL(pageUrl).getHost();
        } catch (MalformedURLException e) {
            return "";
        }
    }
}
