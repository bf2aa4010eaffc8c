/*
 * Implemented by the activity driving registration: its input callbacks receive each step's values
 * from fragments such as MailBusRegister3Fragment, while the presenter reports check and create
 * results.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.bean.server.module.MailConfig

interface IMailBusRegister {

    fun onCheckMailSuccess(user: String, domain: String)
    fun onCheckMailFail(msg: String?)
    fun onCreateEmailSuccess(config: MailConfig?)
    fun onCreateEmailFail(msg: String?)
    fun onInputUserAndDomain(user: String, domain: String)
    fun onInputPassword(password: String)
    fun onInputBackupEmail(backupEmail: String)
    fun host(): Host
}
