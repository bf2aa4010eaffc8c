/*
 * Shows a web page that pages through the mail of one folder set, using ReadTogetherPresenter to
 * read it from the local database. startSelf passes a Folders object as a serializable extra, and
 * initData reads it back before the first load. After that, the page's script asks for more mail
 * through the "rt" JavaScript bridge, sending a timestamp and a count. The presenter's JSON result
 * comes back through loadDataCallback. Links tapped inside the page go to the app market, the
 * system browser, an in-app H5Fragment or the mail composer instead of loading in this WebView.
 */
package com.dalnonex.chirpmail.business.readtogether

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.application.Constants
import com.dalnonex.chirpmail.baselibrary.base.FragmentController
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.business.mail.WriteMailActivity
import com.dalnonex.chirpmail.dbmodule.Folders
import com.dalnonex.chirpmail.util.GsonUtils
import com.dalnonex.chirpmail.util.UpdateAppUtil
import com.dalnonex.chirpmail.view.H5Fragment
import com.dalnonex.chirpmail.view.NoScrollWebView
import com.dalnonex.chirpmail.view.TitleBar

class ReadTogetherActivity : HPBaseActivity(), IReadTogether {


    /**
     * startSelf stores the Folders under the FOLDERS key, and initData casts it back. If the
     * activity is launched without that extra, the cast throws.
     */
    companion object {
        const val FOLDERS = "folders"
        fun startSelf(context: Context, folders: Folders) {
            context.startActivity(Intent(context, ReadTogetherActivity::class.java).apply {
                putExtra(FOLDERS, folders)
            })
        }
    }

    private var presenter: ReadTogetherPresenter? = null

    /**
     * Set in initData. getCurrentFolders reads it with !!, so it must be set before the
     * presenter's background task runs.
     */
    private var currentFolders: Folders? = null


    override fun setLayout(): Int {
        return R.layout.activity_read_together
    }

    /**
     * Installed on the WebView in initView, so it applies to every page this activity loads.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // findViewById returns null once the view is no longer in the layout, so the script
            // call is skipped then.
            if (findViewById<NoScrollWebView>(R.id.webview) == null) {
                return
            }
            // After each page load, calls the page's own startScale function with the element name
            // 'cz-content' and logs what it returns.
            findViewById<NoScrollWebView>(R.id.webview).evaluateJavascript("javascript: startScale('cz-content')") {
                LogUtil.log("value js", it)
            }
        }

        // The order of checks matters: a link the app market accepts is consumed before any other
        // rule runs. Every handled link returns true, so this WebView never navigates away from
        // the page.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            if (UpdateAppUtil.openAppMarketWithUrl(getContextWithinHost(), url)) {
                return true
            }
            if (H5Fragment.needOpenUrlWithSystemBrowser(url)) {
                H5Fragment.openUrlWithSystem(getContextWithinHost(), url)
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // http and https links open in an H5Fragment added over this activity, which
                // leaves this page loaded underneath.
                val h5Fragment = H5Fragment.newInstance(url, "")
                FragmentController.addFragment(supportFragmentManager, h5Fragment, H5Fragment.TAG)
            } else if (url.startsWith("mailto:") || StringUtil.isEmail(url)) {
                with(Intent(getActivityWithinHost(), WriteMailActivity::class.java)) {
                    putExtra(Constants.TO, url)
                    getActivityWithinHost().startActivity(this)
                    getActivityWithinHost().overridePendingTransition(
                        R.anim.translate_bottom_in, R.anim.alpha_out
                    )
                }
            } else {
                // Any other scheme returns false, so the WebView loads it itself.
                return false
            }
            return true
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created before createView, so init hooks that call presenter?.loadData
        // find it set.
        presenter = ReadTogetherPresenter(this)
        createView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initH5View(mWebView: WebView) {
        // Remote WebView debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val settings = mWebView.settings
        //设置JavaScript可用
        settings.javaScriptEnabled = true
        // A wide viewport combined with overview mode zooms the page out to fit the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        //自适应屏幕
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // The page is not allowed to read local files.
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false

    }

    override fun initView() {
        findViewById<NoScrollWebView>(R.id.webview).run {
            initH5View(this)
            // Inside run, a plain webViewClient would mean the WebView's own property, so the
            // qualifier selects the activity's client field.
            webViewClient = this@ReadTogetherActivity.webViewClient
            // The bridge appears to page script as the global object rt. Only its
            // @JavascriptInterface methods can be called.
            addJavascriptInterface(JsBridge(), "rt")
        }

    }

    /**
     * Receives the presenter's JSON and logs it along with the current thread's name.
     */
    override fun loadDataCallback(str: String) {
        Log.d(TAG, "loadDataCallback() called with: str = $str")
        Log.d(TAG, "loadDataCallback() called with:" + Thread.currentThread().name)
    }

    override fun initData() {
        // This must run before any presenter load, since the background task reads currentFolders
        // through getCurrentFolders.
        currentFolders = intent.getSerializableExtra(FOLDERS) as Folders
        findViewById<NoScrollWebView>(R.id.webview).loadUrl("https://github.com")
        // The first batch uses the current time as its timestamp and a count of 20.
        presenter?.loadData(System.currentTimeMillis(), 20)
    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).setTitleClickListener(object:TitleBar.TitleClickListener{
            override fun onTitleClick() {
            }

            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {
            }
        })
    }

    override fun getCurrentFolders(): Folders {
        // Throws if initData has not stored the folders yet.
        return currentFolders!!
    }

    /**
     * Methods called from JavaScript run on a WebView background thread, not the main thread.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun loadData(str: String?) {
            LogUtil.log(TAG, "loadData() called with: str = $str")
            // A null or empty argument is ignored.
            if (TextUtils.isEmpty(str)) {
                return
            }
            val gson = GsonUtils.newInstance().gson
            // The argument is parsed as a LoadRequest whose timestamp and count are passed
            // straight to the presenter. A JSON literal null gives null here and nothing is
            // loaded.
            gson.fromJson(str, LoadRequest::class.java)?.let {
                presenter?.loadData(it.timestamp, it.count)
            }
        }
    }


}
