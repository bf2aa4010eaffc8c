/*
 * Callbacks a change-password presenter uses to report outcomes and supply the progress-dialog
 * host.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.baselibrary.base.Host

interface IMailBusChangePassword {
    fun onChangePasswordSuccess(passwordNew: String)
    fun onChangePasswordFail(msg: String?)
    fun host(): Host
}
