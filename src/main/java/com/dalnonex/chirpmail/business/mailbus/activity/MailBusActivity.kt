/*
 * Starts a registration screen and, when it returns RESULT_OK, hands the registered mailbox to a
 * CheckMailBoxPasswordPresenter. The activity acts as that presenter's view. onActivityResult
 * copies the returned config, user, domain and password into private fields, and getMailConfig,
 * getAddress and getPassword return them. Subclasses start the flow with registerMailBus. The
 * other view callbacks do nothing or return fixed values.
 */
package com.dalnonex.chirpmail.business.mailbus.activity

import android.content.Intent
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.bean.server.module.MailConfig
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxPasswordPresenter
import com.dalnonex.chirpmail.business.mailbox.addmailbox.ICheckMailBoxPasswordView
import io.reactivex.disposables.CompositeDisposable

abstract class MailBusActivity : HPBaseActivity(), ICheckMailBoxPasswordView {

    companion object {
        /**
         * Extra keys read from the registration result intent; the screen that returns the result
         * must store its values under these same names.
         */
        const val KEY_MAIL_CONFIG = "mail_config"
        const val KEY_USER = "user"
        const val KEY_DOMAIN = "domain"
        const val KEY_PASSWORD = "password"
        const val KEY_BACKUP_EMAIL = "backup_email"

        /**
         * Request code sent by registerMailBus and matched in onActivityResult; results with any
         * other code are ignored there.
         */
        const val REQUEST_CODE_REGISTER = 10
    }

    /**
     * Built on first access, with this activity passed in as its ICheckMailBoxPasswordView.
     */
    val checkMailBoxPasswordPresenter: CheckMailBoxPasswordPresenter by lazy {
        CheckMailBoxPasswordPresenter(this)
    }

    private var mailConfig: MailConfig? = null
    private var user: String? = null
    private var domain: String? = null
    private var password2: String? = null
    private var backupEmail: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_REGISTER && data != null) {
            // Every field is set before doNext, so the getters already describe the newly
            // registered mailbox when the presenter continues.
            setMailConfig(data.getSerializableExtra(KEY_MAIL_CONFIG) as MailConfig?)
            user = data.getStringExtra(KEY_USER)
            domain = data.getStringExtra(KEY_DOMAIN)
            setPassword(data.getStringExtra(KEY_PASSWORD))
            password2 = data.getStringExtra(KEY_PASSWORD)
            backupEmail = data.getStringExtra(KEY_BACKUP_EMAIL)
            checkMailBoxPasswordPresenter.doNext()
        }
    }

    fun registerMailBus() {
        startActivityForResult(Intent(contextWithinHost, MailBusRegisterActivity::class.java),
                REQUEST_CODE_REGISTER)
    }

    override fun getMailConfig(): MailConfig? = this.mailConfig

    override fun setMailConfig(mailConfig: MailConfig?) {
        this.mailConfig = mailConfig
    }

    override fun getAddress(): String {
        return "${user}@${domain}"
    }

    override fun getPassword(): String? {
        return password2
    }

    override fun showConfigMspButton() {
    }

    override fun isBindWithOtherAccount(): Boolean {
        return false
    }

    override fun jumpToConfigMsp() {
    }

    override fun getCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    override fun host(): Host {
        return this
    }
}
