/*
 * Callbacks for setting a mailbox's backup address and providing the progress host.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.baselibrary.base.Host

interface IMailBusSetBackupEmail {
    fun onSetBackupEmailSuccess(backupEmail: String)
    fun onSetBackupEmailFail(msg: String?)
    fun host(): Host
}
