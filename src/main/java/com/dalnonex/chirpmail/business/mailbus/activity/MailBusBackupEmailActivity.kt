/*
 * Shows a mailbox's backup email and whether it is verified, with a link to resend the mail and a
 * row that opens the change screen. startSelf passes the address and, optionally, a profile that
 * is already loaded; initData either uses that profile directly or asks MailBusProfilePresenter
 * for it. emailProfile is the shared state: it is filled from the intent or by
 * onGetEmailProfileSuccess, and it is read by setEmailProfile and by the resend click. A
 * successful change in MailBusChangeBackupEmailActivity updates the text at once and then reloads
 * the profile.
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
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusSetBackupEmail
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusProfilePresenter
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusSetBackupEmailPresenter
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_backup_email.*

class MailBusBackupEmailActivity : HPBaseActivity(),
        IMailBusProfile, IMailBusSetBackupEmail,
        View.OnClickListener {

    companion object {
        /**
         * The profile extra is only added when it is non-null, so a missing profile makes initData
         * fetch it from the server.
         */
        fun startSelf(context: Context, address: String, profile: EmailProfileResp?) {
            val intent = Intent(context, MailBusBackupEmailActivity::class.java)
            intent.putExtra("address", address)
            if (profile != null) {
                intent.putExtra("profile", profile)
            }
            context.startActivity(intent)
        }
    }

    private val mailbusProfilePresenter: MailBusProfilePresenter by lazy {
        MailBusProfilePresenter(this)
    }

    private val mailbusSetBackupEmailPresenter: MailBusSetBackupEmailPresenter by lazy {
        MailBusSetBackupEmailPresenter(this)
    }

    private var emailProfile: EmailProfileResp? = null
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun setLayout(): Int {
        return R.layout.activity_mailbus_backup_email
    }

    override fun initData() {
        address = intent.getStringExtra("address")
        emailProfile = intent.getSerializableExtra("profile") as EmailProfileResp?

        // 如果传递了EmailProfile，那么就不需要再获取了，直接设置到界面上
        if (emailProfile != null) {
            setEmailProfile()
        } else {
            // The address extra is required here; without it, the !! throws before any request is
            // made.
            mailbusProfilePresenter.getEmailProfile(address!!)
        }
    }

    override fun initView() {
    }

    // Chooses the tip and the resend visibility from the profile. A null profile hides resend. A
    // verified profile hides it and shows the backup tip. An unverified profile shows it with the
    // resend tip.
    private fun setEmailProfile() {
        if (emailProfile == null) {
            tv_resend.visibility = View.GONE
            return
        }

        tv_backup_email.text = emailProfile!!.backupEmail
        if (emailProfile!!.isVerified) {
            tv_resend.visibility = View.GONE
            tv_tip.setText(R.string.mailbus_backup_email_tip)
        } else {
            tv_resend.visibility = View.VISIBLE
            tv_tip.setText(R.string.mailbus_resend_mail_tip)
        }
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
        tv_resend.setOnClickListener(this)
        ll_backup_email.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        // Request code 1 and the backup_email key match what MailBusChangeBackupEmailActivity uses
        // in startSelf and in its success callback. An empty value leaves the screen unchanged.
        if (requestCode == 1) {
            val backupEmail = data?.getStringExtra("backup_email")
            if (TextUtils.isEmpty(backupEmail)) {
                return
            }

            tv_backup_email.text = backupEmail
            // The new email is shown before the reload so the row updates at once; the reload then
            // refreshes the verified state and the tip.
            mailbusProfilePresenter.getEmailProfile(address!!)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_backup_email -> {
                MailBusChangeBackupEmailActivity.startSelf(getActivityWithinHost(), address!!)
            }
            R.id.tv_resend -> {
                // In this file only setEmailProfile makes tv_resend visible, and only when
                // emailProfile is non-null and unverified; emailProfile!! relies on that.
                mailbusSetBackupEmailPresenter.setBackupEmail(address!!, emailProfile!!.backupEmail)
            }
        }
    }

    override fun host(): Host {
        return this
    }

    override fun onGetEmailProfileSuccess(resp: EmailProfileResp) {
        emailProfile = resp
        setEmailProfile()
    }

    override fun onGetEmailProfileFail(msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun onSetBackupEmailSuccess(backupEmail: String) {
        // A resend only confirms with a toast; the profile is not reloaded here.
        ToastUtil.showMessage("Send Email Successful")
    }

    override fun onSetBackupEmailFail(msg: String?) {
        ToastUtil.showToast(msg)
    }
}
