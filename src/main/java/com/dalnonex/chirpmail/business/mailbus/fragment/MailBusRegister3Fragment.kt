/*
 * Second registration screen step: collects a backup address twice and, once the checks pass,
 * hands it to the hosting activity. The next button is enabled only while both trimmed fields are
 * non-empty; the two text watchers recompute this on every edit. Clicking next runs the checks in
 * order: format, domain, then match. Each failed check shows its own toast and stops there. The
 * keyboard is opened for the first field on resume and closed on pause.
 */
package com.dalnonex.chirpmail.business.mailbus.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusRegister
import com.dalnonex.chirpmail.business.mailbus.utils.MailBusUtils
import kotlinx.android.synthetic.main.fragment_mailbus_set_backup.*

class MailBusRegister3Fragment : BaseFragment(), View.OnClickListener {

    companion object {

        /**
         * Takes no arguments and sets no bundle, so the fragment starts with empty fields and
         * relies only on its layout.
         */
        fun newInstance(): MailBusRegister3Fragment {
            val fragment = MailBusRegister3Fragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_mailbus_set_backup,
            container, false
        )
    }

    override fun initData() {

    }

    override fun initView() {

    }

    // Called only from the next button. The silent return on empty input is a second guard,
    // because setButtonStatus already keeps the button disabled in that case.
    private fun next() {
        val backupEmail = et_backup_email.getText().toString().trim()
        val backupEmailConfirm = et_confirm_backup_email.getText().toString().trim()
        if (TextUtils.isEmpty(backupEmail) || TextUtils.isEmpty(backupEmailConfirm)) {
            return
        }
        // Format is checked before the domain and match checks, so an invalid first field is
        // reported even if the confirmation differs.
        if (!StringUtil.isEmail(backupEmail)) {
            ToastUtil.showToast(R.string.mailbus_error_email_invalid)
            return
        }
        // Rejects any address that MailBusUtils.isMailbusDomain accepts.
        if (MailBusUtils.isMailbusDomain(backupEmail)) {
            ToastUtil.showToast(R.string.mailbus_error_email_mailbus)
            return
        }
        if (backupEmail != backupEmailConfirm) {
            ToastUtil.showToast(R.string.mailbus_error_email_match)
            return
        }
        (getActivity() as IMailBusRegister).onInputBackupEmail(backupEmail)
    }

    private fun setButtonStatus() {
        val backupEmail = et_backup_email.getText().toString().trim()
        val backupEmailConfirm = et_confirm_backup_email.getText().toString().trim()
        // Whitespace-only input counts as empty, since both values are trimmed first.
        tv_next.isEnabled = !TextUtils.isEmpty(backupEmail)
                && !TextUtils.isEmpty(backupEmailConfirm)
    }

    override fun initListener() {
        et_backup_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        et_confirm_backup_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // This fragment is the click listener; onClick dispatches on the view id.
        tv_next.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next -> {
                next()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the first field as the target whichever field currently has focus.
        KeyboardUtil.hideKeyboard(contextWithinHost, et_backup_email)
    }

    override fun onResume() {
        super.onResume()
        // Showing is posted to the field with a 200 ms delay rather than called directly in
        // onResume.
        et_backup_email.postDelayed(Runnable {
            KeyboardUtil.showKeyboard(contextWithinHost, et_backup_email)
        }, 200)
    }
}
