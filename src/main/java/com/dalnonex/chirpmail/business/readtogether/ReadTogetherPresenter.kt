/*
 * Builds one batch of mail for the read-together page as a JSON string. loadData runs its query
 * through RxJavaUtils: it turns the view's current folders into folder ids, fetches headers for
 * the given timestamp and count, and hands them to assembleData. assembleData joins each header
 * with its stored content and its sender's contact, then wraps the result with the timestamp in a
 * LoadResponse. A successful result goes to view.loadDataCallback, while errors are only logged.
 */
package com.dalnonex.chirpmail.business.readtogether

import android.util.Log

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.dbmodule.MailHeaders
import com.dalnonex.chirpmail.libcommon.utils.Base64Utils
import com.dalnonex.chirpmail.libcommon.utils.RxJavaUtils
import com.dalnonex.chirpmail.util.FolderUtil
import com.dalnonex.chirpmail.util.GsonUtils
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil

class ReadTogetherPresenter(private val view: IReadTogether) {

    /**
     * Headers that have no stored content are skipped, so the mail list can be shorter than the
     * input. The body bytes are Base64 encoded before they go into the JSON. Recipient and
     * attachment-style lists are left empty, and the header time is formatted by TimeUtil.
     */
    fun assembleData(timestamp: Long, mailHeadersList: List<MailHeaders>): String {
        val list = mutableListOf<Mail>()
        mailHeadersList?.forEach {
            val mailContents = MailContentsDaoUtil.getInstance().queryMailContent(it.pkid) ?: return@forEach
            val full = Base64Utils.toBase64String(mailContents.full)
            val contacts = ContactsDaoUtil.getInstance().queryContacts(it.from_address)
            list.add(
                Mail(
                    it.pkid, User(contacts.contact_id, contacts.display_name, contacts.address),
                    listOf(), listOf(), listOf(), it.subject, full, listOf(), TimeUtil.getTimeString(it.timestamp)
                )
            )
        }
        return GsonUtils.newInstance().gson.toJson(LoadResponse(
            timestamp, list
        ))
    }

    fun loadData(timestamp: Long, count: Int) {
        RxJavaUtils.executeTask(object : RxJavaUtils.OnRxTaskListener<String>() {
            override fun doInBackground(): String {
                Log.d("JACK8", "doInBackground() called:" + Thread.currentThread().name)
                // Calls back into the view from the background thread, so the view's folders must
                // already be set.
                val folderIds = FolderUtil.buildLoadMoreFolders(view.getCurrentFolders())
                val mailHeadersList = MailHeadersDaoUtil.getInstance()
                    .queryMailHeadersLimit(folderIds, timestamp, count)
                // A null or empty header list still produces a response, holding the timestamp and
                // no mail.
                if (!ListUtil.isEmpty(mailHeadersList)) {
                    val size = mailHeadersList?.count { mailHeaders ->
                        MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid) != null
                    }
                    return if (size == mailHeadersList?.size) {
                        assembleData(timestamp, mailHeadersList!!)
                    } else {
                        assembleData(timestamp, mailHeadersList!!)
                    }
                }
                return assembleData(timestamp, listOf())
            }

            override fun onSuccess(json: String) {
                view.loadDataCallback(json)
            }

            // On failure the view gets no callback, so the page receives nothing for that request.
            override fun onError(e: Throwable?) {
                LogUtil.log("JACK8", "onError() called with: e = $e")
            }

        })

    }

    companion object {
    }
}
