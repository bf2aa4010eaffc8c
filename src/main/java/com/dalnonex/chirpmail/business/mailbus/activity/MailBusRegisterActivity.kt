/*
 * Runs a wizard that registers a new mail address: the user picks a user name and domain, sets a
 * password and gives a backup email, and the result goes back to the caller. Each stepN method
 * redraws the title bar and the step indicators, then calls switchFragment, which adds or shows
 * the fragment tagged with that step number and hides the one shown before. The fragments report
 * their input through the IMailBusRegister callbacks. The presenter checks the name and creates
 * the account, and its success or failure callbacks either advance the wizard or show a toast.
 * Back navigation pops the back stack entry named after the current step and redraws the step
 * before it.
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.H5Url
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment
import com.dalnonex.chirpmail.baselibrary.base.FragmentController
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.bean.server.module.MailConfig
import com.dalnonex.chirpmail.business.mailbox.addmailbox.JoinQQGroupFragment
import com.dalnonex.chirpmail.business.mailbus.fragment.MailBusRegister1Fragment
import com.dalnonex.chirpmail.business.mailbus.fragment.MailBusRegister2Fragment
import com.dalnonex.chirpmail.business.mailbus.fragment.MailBusRegister3Fragment
import com.dalnonex.chirpmail.business.mailbus.mvp.IMailBusRegister
import com.dalnonex.chirpmail.business.mailbus.mvp.MailBusRegisterPresenter
import com.dalnonex.chirpmail.business.mailbus.utils.MailBusUtils
import com.dalnonex.chirpmail.view.H5Fragment
import com.dalnonex.chirpmail.view.TitleBar
import kotlinx.android.synthetic.main.activity_mailbus_register.*

class MailBusRegisterActivity : HPBaseActivity(), IMailBusRegister {

    // Built on first use with this activity as its view, so presenter results come back through
    // the onCheckMail and onCreateEmail callbacks below.
    private val mailBusRegisterPresenter: MailBusRegisterPresenter by lazy {
        MailBusRegisterPresenter(this)
    }


    // Fragment currently shown; its tag is the step number as a string, which switchFragment
    // parses back to an Int.
    private var lastFragment: Fragment? = null
    // Stays 0 until initView calls step1; onBackPressed compares it against 1 to decide between
    // going back a step and finishing.
    private var step = 0

    // user and domain are set only after the presenter accepts them; all four values must be
    // non-empty before createMail is called.
    private var user: String? = null
    private var domain: String? = null
    private var password: String? = null
    private var backupEmail: String? = null

    private var mailConfig: MailConfig? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
    }

    override fun initData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_mailbus_register
    }

    override fun initView() {
        step1()
    }

    private fun step1() {
        step = 1
        //title
        title_bar.setLeftImage(R.drawable.title_close)
        title_bar.setMiddleTitle(R.string.mailbus_pick_new_email_address)
        title_bar.setRightImage(R.drawable.icon_question)
        //step flag
        iv_step_icon1.isSelected = true
        // Indicator rule: the current step is selected, finished steps are disabled and show "√",
        // and later steps are enabled but unselected.
        iv_step_icon1.text = "1"
        iv_step_icon2.isSelected = false
        iv_step_icon2.isEnabled = true
        iv_step_icon2.text = "2"
        iv_step_icon3.isSelected = false
        iv_step_icon3.isEnabled = true
        iv_step_icon3.text = "3"
        iv_step_icon4.isSelected = false
        iv_step_icon4.isEnabled = true
        iv_step_icon4.text = "4"
        switchFragment(step)
    }

    private fun step2() {
        step = 2
        //title
        title_bar.setLeftImage(R.drawable.back)
        title_bar.setMiddleTitle(R.string.mailbus_setting_password)
        title_bar.setRightImage(R.drawable.icon_question)
        //step flag
        iv_step_icon1.isSelected = false
        iv_step_icon1.isEnabled = false
        iv_step_icon1.text = "√"
        iv_step_icon2.isEnabled = true
        iv_step_icon2.isSelected = true
        iv_step_icon2.text = "2"
        iv_step_icon3.isSelected = false
        iv_step_icon3.isEnabled = true
        iv_step_icon3.text = "3"
        iv_step_icon4.isSelected = false
        iv_step_icon4.isEnabled = true
        iv_step_icon4.text = "4"
        switchFragment(step)
    }

    fun step3() {
        step = 3
        //title
        title_bar.setLeftImage(R.drawable.back)
        title_bar.setMiddleTitle(R.string.mailbus_add_backup_email)
        title_bar.setRightImage(R.drawable.icon_question)
        //step flag
        iv_step_icon1.isSelected = false
        iv_step_icon1.isEnabled = false
        iv_step_icon1.text = "√"
        iv_step_icon2.isSelected = false
        iv_step_icon2.isEnabled = false
        iv_step_icon2.text = "√"
        iv_step_icon3.isSelected = true
        iv_step_icon3.isEnabled = true
        iv_step_icon3.text = "3"
        iv_step_icon4.isSelected = false
        iv_step_icon4.isEnabled = true
        iv_step_icon4.text = "4"
        switchFragment(step)
    }

    // Leaves the title bar as step 3 set it; switchFragment has no case for 4, so a fragment is
    // shown only if one tagged "4" is already in the manager.
    fun step4() {
        step = 4
        iv_step_icon1.isSelected = false
        iv_step_icon1.isEnabled = false
        iv_step_icon1.text = "√"
        iv_step_icon2.isSelected = false
        iv_step_icon2.isEnabled = false
        iv_step_icon2.text = "√"
        iv_step_icon3.isSelected = false
        iv_step_icon3.isEnabled = false
        iv_step_icon3.text = "√"
        iv_step_icon4.isSelected = true
        iv_step_icon4.isEnabled = true
        iv_step_icon4.text = "4"
        switchFragment(step)
    }

    override fun initListener() {
        title_bar.setTitleClickListener(object : TitleBar.TitleClickListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onTitleClick() {}
            override fun onRightClick() {
                // The guide URL needs a domain; before step 1 succeeds, the default domain is used
                // and stored.
                if (TextUtils.isEmpty(domain)) {
                    domain = MailBusUtils.getDefaultDomain(applicationContext)
                }
                val lang: String = StringUtil.getDefaultLocale()
                // Whole hours since the epoch, e.g. 7,200,000 ms gives 7,200 s and then 2, so the
                // URL changes only once an hour.
                val timetag = System.currentTimeMillis() / 1000 / 3600
                val fragment: BaseFragment = JoinQQGroupFragment.newInstance(
                    H5Url.guide + "?domain=" + domain + "&lang=" + lang + "&timetag=" + timetag,
                    ""
                )
                // Lays the guide page over the wizard with bottom slide animations; the wizard
                // fragments and the step are left unchanged.
                FragmentController.addFragment(
                    supportFragmentManager,
                    fragment, H5Fragment.TAG,
                    R.anim.translate_bottom_in,
                    R.anim.translate_bottom_out
                )
            }
        })
    }

    override fun host(): Host {
        return this
    }

    private fun switchFragment(position: Int) {
        // Skips the transaction when the requested step is already showing; the tag is always a
        // step number, so toInt succeeds.
        if (lastFragment != null && position == lastFragment!!.tag!!.toInt()) {
            return
        }
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // Reuses a fragment still held under this tag, for example step 1 after returning from
        // step 2, instead of creating a second one.
        var fragment = fragmentManager.findFragmentByTag(position.toString())
        if (fragment == null) {
            when (position) {
                1 -> fragment = MailBusRegister1Fragment.newInstance()
                2 -> fragment = MailBusRegister2Fragment.newInstance()
                3 -> fragment = MailBusRegister3Fragment.newInstance()
            }
        }
        // Adds each fragment only once and records the add under a back stack name equal to the
        // step, which onBackPressed pops by name.
        if (fragment != null && !fragment.isAdded) {
            ft.add(R.id.fl_container, fragment, position.toString())
                .addToBackStack(position.toString())
        }
        if (lastFragment != null) {
            ft.hide(lastFragment!!)
        }
        if (fragment != null) {
            ft.show(fragment)
        }
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change may be lost on restore.
        ft.commitAllowingStateLoss()
        // Set even when fragment is null, in which case the next call cannot skip on a matching
        // tag.
        lastFragment = fragment
    }

    override fun onBackPressed() {
        // Example from step 3: popping entry "3" inclusively undoes the add of fragment 3 and the
        // hide of fragment 2, then step becomes 2 and step2 redraws the title and indicators.
        if (step > 1) {
            supportFragmentManager.popBackStack(step.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            step--
            when (step) {
                1 -> step1()
                2 -> step2()
                3 -> step3()
                else -> {
                }
            }
        } else {
            // On step 1, closes the activity without setting a result.
            finish()
        }
    }

    /**
     * step1 user domain
     */
    override fun onInputUserAndDomain(user: String, domain: String) {
        //check if username is valid
        mailBusRegisterPresenter.checkEmail(user, domain)
    }

    // Stored only once the name passes the check, so a failed check keeps any earlier values.
    override fun onCheckMailSuccess(user: String, domain: String) {
        this.user = user
        this.domain = domain
        step2()
    }

    override fun onCheckMailFail(msg: String?) {
        ToastUtil.showToast(msg)
    }

    /**
     * step2 password
     */
    override fun onInputPassword(password: String) {
        // No validation happens here; the password is kept as given and the wizard moves on.
        this.password = password
        step3()
    }

    /**
     * step3 backup email
     */
    override fun onInputBackupEmail(backupEmail: String) {
        // Stored before the check, so it is kept even if creation is not started.
        this.backupEmail = backupEmail
        //begin to create mail
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(
                password
            )
            && !TextUtils.isEmpty(this.backupEmail)
        ) {
            // The non-null assertions cannot fail because each value was checked non-empty; the
            // outcome arrives in onCreateEmailSuccess or onCreateEmailFail.
            mailBusRegisterPresenter.createMail(user!!, domain!!, password!!, this.backupEmail!!)
        } else {
            // Nothing else happens, so the wizard stays on step 3.
            LogUtil.log(TAG, "some value is empty")
        }
    }

    /**
     * step4 finish create
     */
    override fun onCreateEmailSuccess(config: MailConfig?) {
        this.mailConfig = config

        // The caller reads the result under these keys; mail_config can be null if the presenter
        // passed null.
        val intent = Intent()
        intent.putExtra("mail_config", mailConfig)
        intent.putExtra("user", user)
        intent.putExtra("domain", domain)
        intent.putExtra("password", password)
        intent.putExtra("backup_email", backupEmail)
        // Returns RESULT_OK and closes directly, without calling step4.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreateEmailFail(msg: String?) {
        // The wizard stays on step 3 so the user can submit again.
        ToastUtil.showToast(msg)
    }
}
