/*
 * Loads headers through MailHeadersDaoUtil on the IO dispatcher and publishes a MessageListInfo on
 * the main thread. While it has active observers it listens to the repository, so each change
 * triggers a fresh full load. While inactive it stops listening and catches up with a load on the
 * next activation. Loads run in the given scope, so cancelling that scope drops any pending ones.
 */
package com.dalnonex.chirpmail.business.messagelist

import androidx.lifecycle.LiveData
import com.dalnonex.chirpmail.dbmodule.MailHeaders
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The stored mail headers as a message list, sorted by subject and date as the config says. It
 * loads when it becomes active and again whenever the repository reports a change.
 */
class MessageListLiveData(
    private val messageListRepository: MessageListRepository,
    private val coroutineScope: CoroutineScope,
    val config: MessageListConfig
) : LiveData<MessageListInfo>() {

    private val messageListChangedListener = object : MessageListChangedListener {
        override fun onMessageListChanged() {
            loadMessageListAsync()
        }
    }

    private fun loadMessageListAsync() {
        coroutineScope.launch(Dispatchers.Main) {
            // The value is assigned back on Main because LiveData.setValue requires the main
            // thread. Overlapping loads can finish in any order, and the last one to finish wins.
            value = withContext(Dispatchers.IO) { loadMessageList() }
        }
    }

    private fun loadMessageList(): MessageListInfo {
        // Fetching one extra row shows whether more exist: 201 rows fetched means 200 shown and
        // the more flag true, while 200 fetched means the flag is false.
        val headers = MailHeadersDaoUtil.getInstance().fetch(MAX_MESSAGES + 1)
        // A null subject sorts as an empty string, ahead of every other subject when ascending.
        val bySubject = compareBy<MailHeaders, String>(String.CASE_INSENSITIVE_ORDER) { it.subject ?: "" }
        val byDate = compareBy<MailHeaders> { it.timestamp }
        val order = (if (config.sortAscending) bySubject else bySubject.reversed())
            .then(if (config.sortDateAscending) byDate else byDate.reversed())
        // Sorting happens after the cut, so only the first 200 rows in fetch order are sorted.
        val items = headers.take(MAX_MESSAGES).sortedWith(order).map { MessageListItem(it.subject) }
        return MessageListInfo(items.toMutableList(), headers.size > MAX_MESSAGES)
    }

    override fun onActive() {
        super.onActive()
        messageListRepository.addListener(messageListChangedListener)
        loadMessageListAsync()
    }

    override fun onInactive() {
        super.onInactive()
        messageListRepository.removeListener(messageListChangedListener)
    }

    companion object {
        private const val MAX_MESSAGES = 200
    }
}
