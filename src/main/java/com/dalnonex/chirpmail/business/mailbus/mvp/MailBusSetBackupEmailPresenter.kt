/*
 * Sets the backup address of a mailbox behind a non-cancelable progress dialog, dismissing it
 * before notifying the view.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.api.server.ApiService
import com.dalnonex.chirpmail.api.server.ServerErrorUtil
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager
import io.reactivex.functions.Consumer

class MailBusSetBackupEmailPresenter {

    private val view: IMailBusSetBackupEmail

    constructor(view: IMailBusSetBackupEmail) {
        this.view = view
    }

    fun setBackupEmail(mailbox: String, backupEmail: String) {
        val progress = ProgressManager.showProgress(
            view.host(),
            "",
            false
        )
        ApiService.setBackupEmail(mailbox, backupEmail).subscribe(Consumer { resp ->
            progress.dismiss()
            if (resp == null) {
                ToastUtil.showToast("error==null")
            } else {
                // Passes back the address that was sent, not a value from the response.
                view.onSetBackupEmailSuccess(backupEmail)
            }
        }, io.reactivex.functions.Consumer { e ->
            progress.dismiss()
            val msg = ServerErrorUtil.getErrorMsg(e)
            view.onSetBackupEmailFail(msg)
        })
    }
}
