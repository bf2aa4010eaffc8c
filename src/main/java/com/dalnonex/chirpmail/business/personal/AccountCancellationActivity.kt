/*
 * Lets the user delete their account. A local HTML notice fills the WebView, and an agreement
 * checkbox gates the apply button. A tap on that button calls ApiService.removeAccount. After the
 * server accepts, LoginFailedHelper.logout clears the session and the screen closes; on failure
 * the progress dialog closes and the error is shown.
 */
package com.dalnonex.chirpmail.business.personal

import android.os.Bundle
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.H5Url
import com.dalnonex.chirpmail.baselibrary.base.FragmentController
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.view.H5Fragment
import com.dalnonex.chirpmail.view.TitleBar

class AccountCancellationActivity : HPBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createView()
    }

    override fun setLayout(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun initView() {
        // Picks the asset by language and theme: Chinese in dark mode loads
        // account_cancellation_zh_dark.html, and every other language falls back to the English
        // page.
        val dark = if (ThemeUtils.isDarkMode(this)) "_dark" else ""
        if ("zh" == H5Url.getLang()) {
            findViewById<WebView>(R.id.webview)
                .loadUrl("file:///android_asset/account_cancellation_zh$dark.html")
        } else {
            findViewById<WebView>(R.id.webview)
                .loadUrl("file:///android_asset/account_cancellation_en$dark.html")
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_agreement).text = "<<${getString(R.string.cancellation_agreement)}>>"
        // Matches the button to the checkbox's starting state; the change listener below keeps
        // them in step afterwards.
        findViewById<TextView>(R.id.tv_apply).isEnabled = findViewById<CheckBox>(R.id.cb_agree).isChecked
    }

    override fun initListener() {

        findViewById<TitleBar>(R.id.title_bar)
            .setTitleClickListener(
                object : TitleBar.TitleClickListener {

                    override fun onLeftClick() {
                        finish()
                    }

                    override fun onRightClick() {
                    }

                    override fun onTitleClick() {
                    }
                })

        findViewById<CheckBox>(R.id.cb_agree).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.tv_apply).isEnabled = isChecked
        }

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            val fragment: H5Fragment = H5Fragment.newInstance(
                H5Url.getCancellationUrl(),
                getString(R.string.account_cancellation)
            )
            FragmentController.addFragment(supportFragmentManager, fragment, H5Fragment.TAG)
        }

        findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            // Checked again at click time as a guard beside the enabled state.
            if (!findViewById<CheckBox>(R.id.cb_agree).isChecked) {
                return@setOnClickListener
            }
            accountCancellation()
        }

    }


    /**
     * Runs two steps in order, the removal request and then the logout; the progress dialog stays
     * open across both and is closed on each outcome path.
     */
    fun accountCancellation() {
        // Disabled first so repeated taps cannot send a second removal request while one is
        // pending.
        findViewById<TextView>(R.id.tv_apply).isEnabled = false
        ProgressManager.showProgress(this, "", false)
        ApiService.removeAccount()
            .subscribe({
                LogUtil.log(TAG,"accountCancellation() success called:$it")

                // Logout runs only after the server confirms removal, and the activity closes only
                // when logout succeeds.
                LoginFailedHelper.logout(
                    this,
                    object :LoginFailedHelper.OnLogoutCallback{
                        override fun onLogoutSuccess() {
                            LogUtil.log(TAG,"onLogoutSuccess() called")

                            ProgressManager.closeProgress(this@AccountCancellationActivity)
                            finishCurrent()
                        }

                        override fun onLogoutFailed(msg: String?) {
                            LogUtil.log(TAG,"onLogoutFailed() called with: msg = $msg")

                            ProgressManager.closeProgress(this@AccountCancellationActivity)

                            // A null message closes the dialog without any toast.
                            msg?.let {
                                ToastUtil.showToast(it)

                            }
                        }
                    })

            }, {

                LogUtil.log(TAG,"accountCancellation() fail called:$it")
                ProgressManager.closeProgress(this)
                ToastUtil.showToast(it.message)
                // Re-enabled only on this request error path so the user can try again.
                findViewById<TextView>(R.id.tv_apply).isEnabled = true

            })
    }

}
