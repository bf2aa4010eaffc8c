/*
 * Collects and confirms the password as the second registration step. Each field has an eye icon
 * that switches it between masked and visible text, and its flag drives both the icon's selected
 * state and the field's input type. A text watcher on each field enables the next button only
 * while both fields hold non-blank text. On tap, next() validates the password with
 * MailBusUtils.checkPassword, checks that the two entries match, and passes the password to the
 * host activity through IMailBusRegister.onInputPassword. The password field gets the keyboard 200
 * ms after resume and hides it on pause.
 */
package com.dalnonex.chirpmail.business.mailbus.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusRegister
import com.dalnonex.chirpmail.business.mailbus.utils.MailBusUtils
import kotlinx.android.synthetic.main.fragment_mailbus_set_password.*

class MailBusRegister2Fragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): MailBusRegister2Fragment {
            return MailBusRegister2Fragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailbus_set_password, container, false)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    // Both watchers call setButtonStatus, so an edit in either field re-evaluates the button
    // against both fields.
    override fun initListener() {
        iv_show_hide.setOnClickListener(this)
        iv_confirm_show_hide.setOnClickListener(this)
        et_password.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                setButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        et_confirm_password.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                setButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_next.setOnClickListener(this)
    }

    // Both flags start false. Each click flips one, and the same value sets the icon's selected
    // state and the matching field's input type.
    private var showPassword:Boolean = false
    private var showConfirmPassword:Boolean = false

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_next ->{ next()}
            R.id.iv_show_hide ->{
                showPassword = !showPassword
                iv_show_hide.isSelected = showPassword
                setInputType(et_password,showPassword)
            }
            R.id.iv_confirm_show_hide ->{
                showConfirmPassword = !showConfirmPassword
                iv_confirm_show_hide.isSelected = showConfirmPassword
                setInputType(et_confirm_password,showConfirmPassword)
            }
        }
    }

    // Both values are trimmed before checking and before being sent. For example, "abc123 " and
    // "abc123" count as matching, and "abc123" is what the host receives. The strength check runs
    // first, so a weak password shows the invalid message even when the two entries differ.
    private fun next() {
        var password = et_password.text.toString().trim()
        var confirmPassword = et_confirm_password.text.toString().trim()

        if (MailBusUtils.checkPassword(password).not()){
            ToastUtil.showToast(R.string.mailbus_error_password_invalid)
            return
        }
        if (password!=confirmPassword){
            ToastUtil.showToast(R.string.mailbus_error_password_match)
            return
        }
        (activity as IMailBusRegister).onInputPassword(password)
    }

    // This only requires both trimmed fields to be non-empty. Whether they match is checked later,
    // in next().
    private fun setButtonStatus() {
        var password = et_password.text.toString().trim()
        var confirmPassword = et_confirm_password.text.toString().trim()
        tv_next.isEnabled = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)
    }

    // The show flag chooses between the visible and masked password variations, and the field
    // keeps its text.
    private fun setInputType(et: EditText, show:Boolean){
        if(show){
            // Both modes combine the text class with a password variation: visible or masked.
            et.inputType  = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }else{
            et.inputType  = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // This puts the cursor after the last character, so typing continues at the end after the
        // mode switch.
        et.setSelection(et.text.length)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboard(getContextWithinHost(),et_password)
    }

    override fun onResume() {
        super.onResume()
        // This uses the same 200 ms delay as the username step. The keyboard goes to the password
        // field, not the confirmation field.
        et_password.postDelayed(Runnable {
            KeyboardUtil.showKeyboard(getContextWithinHost(), et_password)
        }, 200)
    }
}
