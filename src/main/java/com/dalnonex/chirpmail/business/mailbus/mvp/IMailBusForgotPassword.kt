/*
 * Callbacks for the forgot-password request's result and for the progress host.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.baselibrary.base.Host

interface IMailBusForgotPassword {
    fun onForgotPasswordSuccess()
    fun onForgotPasswordFail(msg: String?)
    fun host(): Host
}
