package com.elbebex.wms.ads.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.elbebex.wms.ads.R
import com.elbebex.wms.ads.http.dcReport
import com.elbebex.wms.ads.util.AdLogUtil
import com.elbebex.wms.ads.util.UrlUtils
import java.net.URISyntaxException

class H5WebViewActivity : Activity() {
    companion object {
        private var urlExtra = "Intent_H5WebViewActivity_URL"
        fun getUrlExtra(): String {
            return urlExtra
        }

        private var adUnitIdExtra = "adUnitid"
        fun getAdUnitIdExtra(): String {
            return adUnitIdExtra
        }

        private var adCrIdExtra = "adCRid"
        fun getAdCrIdExtra(): String {
            return adCrIdExtra
        }
    }

    private var adUnitId: String? = null
    private var adCrId: String? = null

    /**
     * Only on API 28 and above does the window extend under the system bars and into short-edge
     * display cutouts; older versions keep the default layout.
     */
    private fun enableCutoutMode() {
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.layout_h5_webview)
        enableCutoutMode()
        val intent: Intent? = intent
        val url = intent?.extras?.getString(urlExtra)
        adUnitId = intent?.extras?.getString(adUnitIdExtra)
        adCrId = intent?.extras?.getString(adCrIdExtra)
        // A missing or empty URL closes the activity at once, before any WebView setup.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val webView: WebView? = findViewById<WebView>(R.id.wv)
        webView?.let {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
            it.settings.loadWithOverviewMode = true;
            it.settings.useWideViewPort = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            if (Build.VERSION.SDK_INT >= 16) {
                it.settings.allowUniversalAccessFromFileURLs = false
                it.settings.allowFileAccessFromFileURLs = false
            }
            if (Build.VERSION.SDK_INT >= 17) {
                it.settings.mediaPlaybackRequiresUserGesture = false
            }
            it.settings.javaScriptCanOpenWindowsAutomatically = true

            it.webChromeClient = WebChromeClient()
            // This reads the webViewClient property declared below; property initializers run
            // during construction, so it is already set by the time onCreate runs.
            it.webViewClient = webViewClient
            it.removeJavascriptInterface("accessibility");
            it.removeJavascriptInterface("accessibilityTraversal");
            it.removeJavascriptInterface("searchBoxJavaBridge_");
            it.loadUrl(url)
        }

        val back: ImageView? = findViewById<ImageView>(R.id.iv_back)
        back?.let {
            back.setOnClickListener {
                finish()
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        // Returning true means this code handled the URL and the WebView does not load it; false
        // lets the WebView load it itself.
        override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
            if (s != null && s.isNotEmpty() && s.startsWith("market://")) {
                try {
                    launchPlayStore(s)
                    return true
                } catch (error: ActivityNotFoundException) {
                    AdLogUtil.info("loading url not found google play")
                    return false
                }
            }
            if (s != null && s.isNotEmpty() && s.startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME)
                    handleIntentUrl(intent)
                    return true
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    return false
                }
            }
            if (isPlayStoreDetailsUrl(s) && UrlUtils.matches(s, getAdCrId())) {
                dcReport(getAdUnitId(),"jumpother", "w", getAdCrId())
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, s)
        }
    }

    // Set once another app was opened, so the page closes when it goes to the background
    private var leftForExternalApp = false

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is looked up again here because no reference is kept in a field.
        val webView: WebView? = findViewById<WebView>(R.id.wv)
        webView?.let {
            webView.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the page clears the flag, so a later stop that is not caused by a jump,
        // such as the screen turning off, does not close it.
        leftForExternalApp = false
    }

    override fun onStop() {
        super.onStop()
        if (leftForExternalApp) {
            finish()
        }
    }


    fun getAdCrId(): String? {
        return adCrId
    }


    private fun isPlayStoreDetailsUrl(urlStr: String?): Boolean {
        val uri = Uri.parse(urlStr)
        return (uri.getScheme() == "https"
                && uri.getHost() == "play.google.com"
                && uri.getPath() == "/store/apps/details")
    }

    fun getAdUnitId(): String? {
        return adUnitId
    }

    private fun launchPlayStore(urlStr: String?) {
        // The report is sent before startActivity. If no Play Store app exists, the event is still
        // sent, and the throw skips setting the flag.
        dcReport(adUnitId,"jumpshop", "w", adCrId)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(urlStr))
        // Pinning the Play Store package makes startActivity throw ActivityNotFoundException when
        // that app is missing; both callers catch it.
        intent.setPackage("com.android.vending")
        startActivity(intent)
        leftForExternalApp = true
    }


    private fun handleIntentUrl(intent: Intent) {
        // Adding BROWSABLE and clearing the component and selector leave only activities that
        // accept browsable links, not an explicit target named inside the URL.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setComponent(null)
        if (Build.VERSION.SDK_INT >= 15) {
            intent.setSelector(null)
        }
        // At least one matching activity must exist before the app launch is attempted and
        // reported as "jumpapp".
        val resInfo = getPackageManager().queryIntentActivities(intent, 0)
        if (!resInfo.isEmpty()) {
            startActivityIfNeeded(intent, -1)
            dcReport(adUnitId,"jumpapp", "w", adCrId)
            leftForExternalApp = true
        } else {
            // Without a matching app, the browser_fallback_url extra, if present, is opened
            // through launchPlayStore, which reports "jumpshop" and sets the flag itself.
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            if (fallbackUrl != null) {
                try {
                    launchPlayStore(fallbackUrl)
                    leftForExternalApp = true
                } catch (error: ActivityNotFoundException) {
                    AdLogUtil.info("loading url not found google play")
                }
            }
        }
    }

}
