/*
 * Fetches a mailbox profile behind a non-cancelable progress dialog. The dialog is dismissed
 * first, then the response goes to the view, or the error is turned into a message through
 * ServerErrorUtil.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import io.reactivex.functions.Consumer

class MailBusProfilePresenter {

    private val view: IMailBusProfile

    constructor(view: IMailBusProfile) {
        this.view = view
    }

    fun getEmailProfile(mailbox: String) {
        val progress =
            ProgressManager.showProgress(view.host(), "", false)
        ApiService.getEmailProfile(mailbox).subscribe(Consumer { resp ->
            progress.dismiss()
            if (resp == null) {
                // On a null response only this toast appears; the view gets no callback.
                ToastUtil.showToast("email profile==null")
            } else {
                view.onGetEmailProfileSuccess(resp)
            }
        }, io.reactivex.functions.Consumer { e ->
            progress.dismiss()
            val msg = ServerErrorUtil.getErrorMsg(e)
            view.onGetEmailProfileFail(msg)
        })
    }
}
