/*
 * Collects a new backup email for the mailbox address it was started with. When the title bar's
 * right button is pressed, it submits the email through MailBusSetBackupEmailPresenter. startSelf
 * opens it for a result with request code 1. On success it returns the saved email to the caller
 * under backup_email with RESULT_OK and closes. The keyboard is raised shortly after each resume
 * and lowered on pause.
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusSetBackupEmail
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusSetBackupEmailPresenter
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_change_backup_email.*

class MailBusChangeBackupEmailActivity : HPBaseActivity(), IMailBusSetBackupEmail {

    companion object {
        fun startSelf(activity: Activity, address: String) {
            val intent = Intent(activity, MailBusChangeBackupEmailActivity::class.java)
            intent.putExtra("address", address)
            // Request code 1 is the value that MailBusBackupEmailActivity.onActivityResult checks
            // for.
            activity.startActivityForResult(intent, 1)
        }
    }

    private val presenter: MailBusSetBackupEmailPresenter by lazy {
        MailBusSetBackupEmailPresenter(this)
    }

    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun setLayout(): Int {
        return R.layout.activity_mailbus_change_backup_email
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
                save()
            }

            override fun onTitleClick() {
            }
        })
    }

    private fun save() {
        // Input is trimmed first, so spaces around an address are dropped. Blank input returns
        // without a message, while a malformed address shows a toast.
        val backupEmail = et_backup_email.text.toString().trim()
        if (TextUtils.isEmpty(backupEmail)) {
            return
        }

        if (!StringUtil.isEmail(backupEmail)) {
            ToastUtil.showToast(R.string.invalid_email_address)
            return
        }

        // address comes from the intent extra and must be present, or the !! throws.
        presenter.setBackupEmail(address!!, backupEmail)
    }

    override fun host(): Host {
        return this
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(contextWithinHost, et_backup_email)
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms post defers showing the keyboard until after this resume has finished,
        // instead of calling it directly.
        et_backup_email.postDelayed({
            KeyboardUtil.showKeyboard(contextWithinHost, et_backup_email)
        }, 200)
    }

    override fun onSetBackupEmailSuccess(backupEmail: String) {
        ToastUtil.showMessage(R.string.mailbus_backup_email_change_ok)
        val intent = Intent()
        // The caller reads this same backup_email key and, when the value is non-empty, shows it
        // and reloads the profile.
        intent.putExtra("backup_email", backupEmail)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onSetBackupEmailFail(msg: String?) {
        // On failure the screen stays open with the typed text, so the user can correct it and
        // save again.
        ToastUtil.showToast(msg)
    }
}
