/*
 * Shows the About screen with the installed version, links to the terms and privacy pages, and an
 * update row driven by an optional AppMarketInfo passed to start. initData reads that info back
 * and setVersionInfo labels a newer build. When no info was passed, tapping the update row falls
 * back to UpdateAppUtil.checkNewApp. An EventBus subscription, registered in onCreate and dropped
 * in onDestroy, keeps the downloading flag current.
 */
package com.dalnonex.chirpmail.business.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.H5Url
import com.dalnonex.chirpmail.baselibrary.base.FragmentController
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.environment.Config
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent
import com.dalnonex.chirpmail.bean.server.module.AppMarketInfo
import com.dalnonex.chirpmail.libcommon.utils.ApkUtils
import com.dalnonex.chirpmail.util.UpdateAppUtil
import com.dalnonex.chirpmail.view.H5Fragment
import com.dalnonex.chirpmail.view.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AboutActivity : HPBaseActivity() {

    /**
     * Market data from the intent; when null, the update row runs a fresh check instead.
     */
    var marketInfo: AppMarketInfo? = null
    /**
     * Written only by onMessage; while true, update taps show a downloading toast instead of a
     * dialog.
     */
    var downloading = false;


    companion object {

        @JvmStatic
        fun start(context: Context, marketInfo: AppMarketInfo?) {

            val intent = Intent(context, AboutActivity::class.java)
            // Sent as a Serializable extra under the key initData reads back; null means no known
            // update.
            intent.putExtra("marketInfo", marketInfo)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before createView so events can update the downloading flag from the start;
        // onDestroy unregisters this activity.
        EventBus.getDefault().register(this)

        createView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // Non-production builds get a Beta suffix, so a version name 2.1.0 shows as 2.1.0 Beta
        // inside the version format string.
        findViewById<TextView>(R.id.tv_app_version).text = String.format(
            getStringWithinHost(R.string.version),
            ApkUtils.getAppVersionName(getApplicationContext()) + if (Config.isProduct()) "" else " Beta"
        )

        findViewById<TextView>(R.id.tv_terms).text = "<<${getStringWithinHost(R.string.terms)}>>"
        findViewById<TextView>(R.id.tv_privacy).text = "<<${getStringWithinHost(R.string.privacy)}>>"
    }

    private fun setVersionInfo() {
        marketInfo?.let {

            // Compares the market build number with the installed version code: build 120 against
            // installed 118 shows the new version name, while an equal or lower build clears the
            // label.
            if (it.build > ApkUtils.getAppVersionCode(getApplicationContext())) {
                findViewById<TextView>(R.id.tv_new_version_name).text = "${getStringWithinHost(R.string.new_version)} V ${it.versionName}"

            } else {
                findViewById<TextView>(R.id.tv_new_version_name).text = ""

            }
        }
    }

    override fun initData() {

        marketInfo = intent.getSerializableExtra("marketInfo") as AppMarketInfo?
        setVersionInfo()

    }


    override fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).setTitleClickListener(
            object : TitleBar.TitleClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

                override fun onTitleClick() {

                }
            })

        findViewById<TextView>(R.id.tv_terms).setOnClickListener {
            val fragment: H5Fragment = H5Fragment.newInstance(H5Url.getTermsUrl(), "")
            FragmentController.addFragment(supportFragmentManager, fragment, H5Fragment.TAG)
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            val fragment: H5Fragment = H5Fragment.newInstance(H5Url.getPricacyUrl(), "")
            FragmentController.addFragment(supportFragmentManager, fragment, H5Fragment.TAG)
        }


        findViewById<LinearLayout>(R.id.ll_version_update).setOnClickListener {

            // The explicit Unit makes the let result non-null, so the elvis branch runs only when
            // marketInfo itself is null.
            marketInfo?.let {
                if (downloading) {
                    ToastUtil.showShortMessage(R.string.downloading_new_version)
                } else {
                    if (it.forceUpdate) {
                        UpdateAppUtil.showForceUpdateDialog(this, marketInfo)
                    }
                }
                Unit
            } ?: UpdateAppUtil.checkNewApp(getApplicationContext()) {
                it?.let {
                    if (it.forceUpdate) {
                        UpdateAppUtil.showForceUpdateDialog(this, it)
                    }
                } ?: ToastUtil.showShortMessage(R.string.no_new_version)
            }
        }

    }

    override fun setLayout(): Int {
        return R.layout.activity_about
    }


    /**
     * Delivered on the main thread, the same thread where the click listener reads the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(messageEvent: MessageEvent<*>) {

        if (messageEvent.message == "46") {
            downloading = messageEvent.data as Boolean

        }
    }

}
