/*
 * Asks the server to start a forgot-password flow for a mailbox. A non-cancelable progress dialog
 * stays up until either callback runs, and it is dismissed before the view is notified.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import io.reactivex.functions.Consumer

class MailBusForgotPasswordPresenter {

    private val view: IMailBusForgotPassword

    constructor(view: IMailBusForgotPassword) {
        this.view = view
    }

    fun forgotPassword(mailbox: String) {
        val progress = ProgressManager.showProgress(
            view.host(),
            "",
            false
        )
        ApiService.forgetPassword(mailbox)
            .subscribe(Consumer { resp ->
                progress.dismiss()
                // A null response only toasts; neither view callback fires.
                if (resp == null) {
                    ToastUtil.showToast("error==null")
                } else {
                    view.onForgotPasswordSuccess()
                }
            }, Consumer { e ->
                progress.dismiss()
                val msg = ServerErrorUtil.getErrorMsg(e)
                view.onForgotPasswordFail(msg)
            })
    }
}
