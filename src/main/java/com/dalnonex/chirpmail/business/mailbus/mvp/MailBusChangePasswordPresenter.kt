/*
 * Sends a password change for a mailbox while a non-cancelable progress dialog is shown, then
 * reports to the view. Both passwords are Base64-encoded before being passed to the API.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import com.dalnonex.chirpmail.libcommon.utils.Base64Utils
import com.dalnonex.chirpmail.libcommon.utils.MainHandlerUtils
import io.reactivex.functions.Consumer

class MailBusChangePasswordPresenter {

    private val view: IMailBusChangePassword

    constructor(view: IMailBusChangePassword) {
        this.view = view
    }

    fun changePassword(mailbox: String, password: String, passwordNew: String) {
        val progress = ProgressManager.showProgress(
            view.host(),
            "",
            false
        )
        ApiService.changeMailBusPassword(
            mailbox,
            Base64Utils.toBase64String(password),
            Base64Utils.toBase64String(passwordNew)
        )
            .subscribe(Consumer { resp ->
                if (resp == null) {
                    // A null response shows a toast and calls no view method, so the view learns
                    // of neither success nor failure.
                    ToastUtil.showToast("error==null")
                } else {
                    // Hands back the new password as entered, not its encoded form.
                    view.onChangePasswordSuccess(passwordNew)
                }
                // On this path the dialog closes 150 ms after the callback; on error it closes at
                // once.
                MainHandlerUtils.postDelayed(Runnable {
                    progress.dismiss()
                }, 150)
            }, Consumer { e ->
                progress.dismiss()
                val msg = ServerErrorUtil.getErrorMsg(e)
                view.onChangePasswordFail(msg)
            })
    }
}
