/*
 * Lets the user request a password-reset email for a mailbox address. The "address" extra prefills
 * the field. Tapping resend validates the address and calls
 * MailBusForgotPasswordPresenter.forgotPassword. On success a message appears and the screen
 * closes; on failure the returned message is shown. The title bar's right button instead opens a
 * help web page in a slide-in fragment, with a URL built from the address's domain (or a default
 * domain), the current locale and an hour-based time tag.
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.H5Url
import com.dalnonex.chirpmail.baselibrary.base.FragmentController
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.business.mailbox.addmailbox.JoinQQGroupFragment
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusForgotPassword
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusForgotPasswordPresenter
import com.dalnonex.chirpmail.business.mailbus.utils.MailBusUtils
import com.dalnonex.chirpmail.util.cleantext.StringKit
import com.dalnonex.chirpmail.view.H5Fragment
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_forgot_password.*

class MailBusForgotPasswordActivity : HPBaseActivity(), IMailBusForgotPassword, View.OnClickListener {
    private val forgotPasswordPresenter: MailBusForgotPasswordPresenter by lazy {
        MailBusForgotPasswordPresenter(this)
    }

    // The extra key "address" must match the key initData reads.
    companion object {
        fun startSelf(context: Context, address: String) {
            val intent = Intent(context, MailBusForgotPasswordActivity::class.java)
            intent.putExtra("address", address)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        createView()
    }

    private fun initIntent() {

    }

    override fun initData() {
        // A missing or empty extra leaves the address field as laid out.
        val address = intent.getStringExtra("address")
        if (!TextUtils.isEmpty(address)) {
            et_address.setText(address)
        }
    }

    override fun initView() {

    }

    override fun initListener() {
        title_bar.setTitleClickListener(object : TitleBar.TitleClickListener {
            override fun onRightClick() {
                val mailAddress = et_address.text.toString().trim()
                // When no domain can be taken from the typed text, including an empty field, the
                // URL falls back to MailBusUtils.getDefaultDomain.
                val domain = StringKit.extractDomain(mailAddress)
                val lang = StringUtil.getDefaultLocale()
                // Time tag in whole hours since the epoch
                val timeTag = System.currentTimeMillis() / 1000 / 3600
                // Example: at 7,200,000 ms the tag is 7,200,000 / 1000 / 3600 = 2, so every URL
                // built within the same hour carries the same timetag.
                var url: String
                if (TextUtils.isEmpty(domain)) {
                    url = "${H5Url.guide}?domain=${MailBusUtils.getDefaultDomain(applicationContext)}&lang=$lang&timetag=$timeTag"
                } else {
                    url = "${H5Url.guide}?domain=$domain&lang=$lang&timetag=$timeTag"
                }

                val fragment = JoinQQGroupFragment.newInstance(url, "")
                // The help page is added over this screen under H5Fragment.TAG with bottom
                // slide-in and slide-out animations; this activity is not finished.
                FragmentController.addFragment(supportFragmentManager, fragment, H5Fragment.TAG, R.anim.translate_bottom_in, R.anim.translate_bottom_out)
            }

            override fun onTitleClick() {

            }

            override fun onLeftClick() {
                finish()
            }

        })
        tv_resend.setOnClickListener(this)
    }

    // Closes the screen only after the success message has been queued.
    override fun onForgotPasswordSuccess() {
        ToastUtil.showMessage(R.string.mailbus_send_backup_email_ok)
        finish()
    }

    override fun onForgotPasswordFail(msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun setLayout(): Int {
        return R.layout.activity_mailbus_forgot_password
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_resend -> {
                next()
            }
            else -> {

            }
        }
    }

    // Empty input returns silently. Text that fails StringUtil.isEmail shows an error toast. Only
    // a trimmed, valid address reaches the presenter.
    private fun next() {
        val address = et_address.text.toString().trim()
        if (TextUtils.isEmpty(address)) {
            return
        }

        if (!StringUtil.isEmail(address)) {
            ToastUtil.showToast(R.string.invalid_email_address)
            return
        }

        forgotPasswordPresenter.forgotPassword(address)

    }


    override fun host(): Host {
        return this
    }
}
