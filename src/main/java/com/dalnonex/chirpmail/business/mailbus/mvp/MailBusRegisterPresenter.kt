/*
 * Drives the two server calls of registration: an availability check for a user and domain, then
 * account creation with password and backup address. Each call shows a non-cancelable progress
 * dialog, dismisses it in both callbacks, and reports to the view. Server errors become messages
 * via ServerErrorUtil.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import android.annotation.SuppressLint
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import com.dalnonex.chirpmail.bean.server.resp.CheckEmailResp
import com.dalnonex.chirpmail.bean.server.resp.CreateEmailResp
import io.reactivex.functions.Consumer

class MailBusRegisterPresenter {

    private val view: IMailBusRegister

    constructor(view: IMailBusRegister) {
        this.view = view
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request cannot be cancelled from
     * here.
     */
    @SuppressLint("CheckResult")
    fun checkEmail(user: String, domain: String) {
        val progress = ProgressManager.showProgress(view.host(), "", false)
        ApiService.checkEmail(user, domain).subscribe(Consumer { resp: CheckEmailResp ->
            progress.dismiss()
            // A name is unavailable if it exists or is reserved: isExist=false, isReserved=true
            // still gives the "taken" toast.
            val isExist = resp.isExist || resp.isReserved
            if (!isExist) {
                view.onCheckMailSuccess(user, domain)
            } else {
                // A taken name only toasts, so onCheckMailFail is reserved for request errors.
                ToastUtil.showToast(R.string.mailbus_error_email_token)
            }
        }, Consumer { e: Throwable ->
            progress.dismiss()
            val msg = ServerErrorUtil.getErrorMsg(e)
            view.onCheckMailFail(msg)
        })
    }

    fun createMail(user: String, domain: String, pasword: String, backupEmail: String) {
        val progress = ProgressManager.showProgress(view.host(), "", false)
        ApiService.createEmail(user, domain, pasword, backupEmail).subscribe(
            Consumer<CreateEmailResp?> { resp: CreateEmailResp? ->
                progress.dismiss()
                // Any non-error response counts as success; a null response or config passes null
                // to the view.
                view.onCreateEmailSuccess(resp?.config)
            }, Consumer<Throwable> { e: Throwable ->
                progress.dismiss()
                val msg = ServerErrorUtil.getErrorMsg(e)
                view.onCreateEmailFail(msg)
            })
    }
}
