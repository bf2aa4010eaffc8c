/*
 * Shows the account security screen for one mail address, which arrives as the "address" intent
 * extra. Each time the screen resumes it asks MailBusProfilePresenter for that address's email
 * profile. The success callback keeps the profile and shows whether the backup email is verified,
 * and the failure callback shows a toast. Tapping the password row or the backup email row opens
 * the matching screen with the address, and the backup email screen also gets the cached profile.
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.bean.server.resp.EmailProfileResp
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusProfile
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusProfilePresenter
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_login_security.*

/**
 * 账号安全
 */
class MailBusSettingActivity : HPBaseActivity(), IMailBusProfile, View.OnClickListener {

    // Read from the "address" extra. It stays null if the extra is missing, and then neither row
    // tap nor the profile request does anything.
    private var address: String? = null
    private val mailBusProfilePresenter by lazy { MailBusProfilePresenter(this) }
    // Null until the first successful profile response, and replaced on each later success.
    private var emailProfile: EmailProfileResp? = null

    companion object {

        /**
         * The extra key must stay "address", because initData reads the value back under that key.
         */
        fun startSelf(context: Context, address: String) {
            val intent = Intent(context, MailBusSettingActivity::class.java)
            intent.putExtra("address", address)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun host(): Host {
        return this
    }

    override fun initData() {
        address = intent.getStringExtra("address")
    }

    override fun initView() {
    }

    override fun initListener() {
        title_bar.setTitleClickListener(object : TitleBar.TitleClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }

            override fun onTitleClick() {
            }
        })
        ll_password.setOnClickListener(this)
        ll_backup_email.setOnClickListener(this)
    }

    override fun setLayout() = R.layout.activity_mailbus_login_security

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_password -> {
                address?.let { MailBusChangePasswordActivity.startSelf(getContextWithinHost(), it) }
            }

            R.id.ll_backup_email -> {
                // emailProfile is passed as it is, so it is still null if the profile request has
                // not yet succeeded.
                address?.let { MailBusBackupEmailActivity.startSelf(getContextWithinHost(), it, emailProfile) }
            }
        }
    }

    override fun onGetEmailProfileSuccess(resp: EmailProfileResp) {
        emailProfile = resp
        // A verified profile clears the status text, and an unverified one shows the not-verified
        // message.
        if (resp.isVerified()) {
            tv_verify_status.text = ""
        } else {
            tv_verify_status.setText(R.string.mailbus_backup_email_not_verified)
        }
    }

    override fun onGetEmailProfileFail(msg: String?) {
        ToastUtil.showToast(msg)
    }

    // Runs on every resume, including returns from the password and backup email screens, so the
    // verification status is fetched again each time.
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(address)) {
            // The isEmpty check above rules out null, so the !! cannot throw here.
            mailBusProfilePresenter.getEmailProfile(address!!)
        }
    }

}
