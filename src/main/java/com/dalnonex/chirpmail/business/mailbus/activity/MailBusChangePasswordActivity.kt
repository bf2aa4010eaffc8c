/*
 * Lets the user change a mailbox's password and then re-checks the mail servers with the new one.
 * initData loads the mailbox row for the address passed in the intent. The title bar's right
 * button runs save(), which validates the three fields before handing the change to
 * MailBusChangePasswordPresenter. On success, onChangePasswordSuccess stores the new password on
 * the in-memory mailbox and asks ServerConfigurationPresenter to test IMAP and SMTP sessions built
 * from it. The activity also serves as that presenter's view, supplying the address, MSP name,
 * enterprise flag and the config type "set".
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.business.mailbox.configmailbox.IServerConfigurationView
import com.dalnonex.chirpmail.business.mailbox.configmailbox.ServerConfigurationPresenter
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusChangePassword
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusChangePasswordPresenter
import com.dalnonex.chirpmail.business.mailbus.utils.MailBusUtils
import com.dalnonex.chirpmail.dbmodule.MailBoxes
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_change_password.*

class MailBusChangePasswordActivity : HPBaseActivity(), IMailBusChangePassword,
        IServerConfigurationView, View.OnClickListener {
    // Read from the "address" extra in initData; save() dereferences it with !!, so it must be set
    // before the user can save.
    private var mAddress: String? = null
    // Null when no stored mailbox matches the address; then the local old-password check and the
    // session re-check are both skipped.
    private var mailboxs: MailBoxes? = null
    // Visibility state for the three password fields, flipped by the matching show/hide icons in
    // onClick.
    private var showPassword: Boolean = false
    private var showNewPassword: Boolean = false
    private var showConfirmPassword: Boolean = false
    private val changePasswordPresenter: MailBusChangePasswordPresenter by lazy {
        MailBusChangePasswordPresenter(this)
    }
    private val serverConfigurationPresenter: ServerConfigurationPresenter by lazy {
        ServerConfigurationPresenter(this)
    }
    // Set only by the presenter callbacks and read in onDestroy, so the success message shows when
    // the screen goes away rather than immediately.
    private var changePasswordResult = false

    companion object {
        /**
         * The extra key "address" must match the key initData reads back.
         */
        fun startSelf(context: Context, address: String) {
            val intent = Intent(context, MailBusChangePasswordActivity::class.java)
            intent.putExtra("address", address)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard request is posted to the field with a 200 ms delay instead of being made
        // directly inside onResume.
        et_password.postDelayed({
            KeyboardUtil.showKeyboard(getContextWithinHost(), et_password)
        }, 200)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(getContextWithinHost(), et_password)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (changePasswordResult) {
            ToastUtil.showMessage(R.string.mailbus_password_change_ok)
        }
    }


    // Checks run in a fixed order and each failure stops the save: any empty field returns with no
    // message; then the old password is checked against the stored one, the new password against
    // MailBusUtils.checkPassword, and the confirmation against the new password. All values are
    // trimmed first, so a typed "abc " matches a stored "abc".
    private fun save() {
        val password = et_password.text.toString().trim()
        val newPassword = et_new_password.text.toString().trim()
        val confirmPassword = et_confirm_new_password.text.toString().trim()
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            return
        }

        // Without a stored mailbox the old password is not checked here and is only sent to the
        // presenter.
        if (mailboxs != null) {
            if (!mailboxs!!.password.equals(password)) {
                ToastUtil.showToast(R.string.mailbus_error_old_password)
                return
            }
        }

        if (!MailBusUtils.checkPassword(newPassword)) {
            ToastUtil.showToast(R.string.mailbus_error_new_password_invalid)
            return
        }

        if (newPassword != confirmPassword) {
            ToastUtil.showToast(R.string.mailbus_error_password_match)
            return
        }

        changePasswordPresenter.changePassword(mAddress!!, password, newPassword)
    }

    // Switches between the visible and hidden password variations, then moves the cursor back to
    // the end of the existing text.
    private fun setInputType(et: EditText, show: Boolean) {
        if (show) {
            et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        et.setSelection(et.text.length)
    }

    // Re-checks the IMAP/SMTP sessions with the stored (new) password.
    private fun updateMailConfig() {
        // Reads mailboxs.password, so it must run after onChangePasswordSuccess has stored the new
        // value. The servers are looked up by msi_in and msi_out, and a missing row makes the !!
        // throw.
        if (mailboxs != null) {
            val serverIn = MspServersDaoUtil.getInstance().queryMspServerById(mailboxs!!.msi_in)
            val serverOut = MspServersDaoUtil.getInstance().queryMspServerById(mailboxs!!.msi_out)
            val imapSession = MailCoreApi.buildImapSession(mailboxs!!.address, mailboxs!!.password, serverIn!!.host, serverIn.port, serverIn.connection_type, null)
            val smtpSession = MailCoreApi.buildSmtpSession(mailboxs!!.address, mailboxs!!.password, serverOut!!.host, serverOut.port, serverOut.connection_type, null)
            serverConfigurationPresenter.checkSession(imapSession, smtpSession, null, false)
        }
    }

    override fun initData() {
        mAddress = intent.getStringExtra("address")
        mailboxs = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mAddress)
        if (mailboxs != null) {
            LogUtil.log(TAG, "initData() called:${mailboxs?.address},${mailboxs?.msp_name}")
        }
    }

    override fun initView() {

    }

    override fun initListener() {
        iv_show_hide.setOnClickListener(this)
        iv_new_show_hide.setOnClickListener(this)
        iv_confirm_show_hide.setOnClickListener(this)
        title_bar.setTitleClickListener(object : TitleBar.TitleClickListener {
            override fun onRightClick() {
                save()
            }

            override fun onTitleClick() {

            }

            override fun onLeftClick() {
                finish()
            }

        })
    }

    // The password is assigned before updateMailConfig so that the rebuilt sessions use the new
    // value, not the old one.
    override fun onChangePasswordSuccess(passwordNew: String) {
        changePasswordResult = true
        mailboxs?.password = passwordNew
        updateMailConfig()
    }

    // Clears the success flag so onDestroy shows nothing, and shows the message returned by the
    // presenter.
    override fun onChangePasswordFail(msg: String?) {
        changePasswordResult = false
        ToastUtil.showToast(msg)
    }

    override fun setLayout(): Int {
        return R.layout.activity_mailbus_change_password
    }

    // Each icon flips its own flag, mirrors it in the icon's selected state, and applies the
    // matching input type to its field.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_show_hide -> {
                showPassword = !showPassword
                iv_show_hide.isSelected = showPassword
                setInputType(et_password, showPassword)
            }
            R.id.iv_new_show_hide -> {
                showNewPassword = !showNewPassword
                iv_new_show_hide.isSelected = showNewPassword
                setInputType(et_new_password, showNewPassword)
            }
            R.id.iv_confirm_show_hide -> {
                showConfirmPassword = !showConfirmPassword
                iv_confirm_show_hide.isSelected = showConfirmPassword
                setInputType(et_confirm_new_password, showConfirmPassword)
            }
            else -> {
            }
        }
    }

    override fun host(): Host {
        return this
    }

    override fun getConfigType(): String {
        return "set"
    }

    override fun isBindWithOtherAccount(): Boolean {
        return false
    }

    // Falls back to an empty string when the intent carried no address.
    override fun getAddress(): String {
        return mAddress?:""
    }

    override fun getMspName(): String {
        return if (mailboxs != null && mailboxs?.msp_name != null) mailboxs!!.msp_name else ""
    }

    override fun isEnterPrise(): Boolean {
        // Only an is_enterprise value of exactly 1 counts as enterprise.
        return mailboxs != null && mailboxs!!.is_enterprise == 1
    }
}
