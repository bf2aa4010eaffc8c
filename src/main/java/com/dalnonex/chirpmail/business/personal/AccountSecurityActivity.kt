/*
 * Account security menu that forwards the phone number it received to the password-reset screen,
 * or opens the account cancellation screen.
 */
package com.dalnonex.chirpmail.business.personal

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.application.Constants
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.view.TitleBar

class AccountSecurityActivity : HPBaseActivity() {
    /**
     * Read from the intent in initData; stays null when the caller passed no phone extra, and is
     * forwarded as is.
     */
    private var phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun setLayout(): Int {
        return R.layout.activity_account_security
    }

    override fun initData() {
        phone = intent.getStringExtra(Constants.PHONE)
    }

    override fun initView() {

    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).setTitleClickListener(object :
            TitleBar.TitleClickListener {

            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }

            override fun onTitleClick() {

            }
        })

        findViewById<LinearLayout>(R.id.ll_reset_password).setOnClickListener {
            val intent = Intent(getContextWithinHost(), SetPasswordActivity::class.java)
            intent.putExtra(Constants.PHONE, phone)

            startActivity(intent)
            // This screen closes after opening the password screen, unlike the cancellation entry
            // below, which leaves it in the back stack.
            finishCurrent()
        }

        findViewById<LinearLayout>(R.id.ll_account_cancellation).setOnClickListener {
            val intent = Intent(getContextWithinHost(), AccountCancellationActivity::class.java)

            // No extras are passed; the cancellation screen needs nothing from here.
            startActivity(intent)
        }
    }
}
