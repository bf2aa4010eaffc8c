/*
 * Callbacks receiving a mailbox profile response or a failure message, plus the host for progress
 * dialogs.
 */
package com.dalnonex.chirpmail.business.mailbus.mvp

import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.bean.server.resp.EmailProfileResp

interface IMailBusProfile {
    fun onGetEmailProfileSuccess(resp: EmailProfileResp)
    fun onGetEmailProfileFail(msg: String?)
    fun host(): Host
}
