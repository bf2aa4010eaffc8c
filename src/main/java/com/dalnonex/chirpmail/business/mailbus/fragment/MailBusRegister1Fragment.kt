/*
 * Collects the local part of a new mail address as the first registration step. The domain comes
 * from MailBusUtils.getDefaultDomain and is shown next to the input. The next button is enabled
 * only while the trimmed input is non-empty. Tapping it validates the input and hands it to the
 * host activity. The keyboard opens 200 ms after resume and is hidden on pause.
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
import kotlinx.android.synthetic.main.fragment_mailbus_set_username.*

class MailBusRegister1Fragment : BaseFragment(), View.OnClickListener {

    // Used both for the on-screen suffix and for validation. While it is null or empty, next()
    // does nothing.
    private var domain:String?=null

    companion object {
        fun newInstance(): MailBusRegister1Fragment {
            return MailBusRegister1Fragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailbus_set_username, container, false)
    }

    override fun initData() {
        domain = MailBusUtils.getDefaultDomain(context)
        tv_domain.text = "@${domain}"
    }

    override fun initView() {
    }

    override fun initListener() {
        et_address.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so whitespace-only input keeps the button disabled.
                var isEmpty = TextUtils.isEmpty(et_address.text.toString().trim())
                tv_next.isEnabled = !isEmpty
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        tv_next.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_next -> {next()}
        }
    }

    // Checks run in order: empty input, missing domain, one-character length, then the full email
    // format. Only input that passes every check reaches the host, which gets the local part and
    // the domain as separate values. The host activity must implement IMailBusRegister, or the
    // cast throws ClassCastException.
    private fun next() {
        var address = et_address.text.toString().trim()
        if (TextUtils.isEmpty(address)){
            return
        }
        if (TextUtils.isEmpty(domain)){
            return
        }
        // A single character such as "a" is rejected with the too-short message. Two or more
        // characters go on to the email format check.
        if (address.length  ==1){
            ToastUtil.showToast(R.string.mailbus_error_email_length_short)
            return
        }

        val email = address+"@"+domain
        if (!StringUtil.isEmail(email)){
            ToastUtil.showToast(getStringWithinHost(R.string.invalid_email_address))
            return
        }

        (activity as IMailBusRegister).onInputUserAndDomain(address,domain!!)
    }



    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(getContextWithinHost(),et_address)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard request is posted to run 200 ms later on the view's message queue, not at
        // once during onResume.
        et_address.postDelayed(Runnable {
            KeyboardUtil.showKeyboard(getContextWithinHost(), et_address)
        }, 200)
    }
}
