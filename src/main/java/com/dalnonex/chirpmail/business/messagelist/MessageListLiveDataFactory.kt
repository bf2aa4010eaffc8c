/*
 * Creates a MessageListLiveData from the shared repository, a caller-supplied coroutine scope and
 * the sort config.
 */
package com.dalnonex.chirpmail.business.messagelist

import kotlinx.coroutines.CoroutineScope

class MessageListLiveDataFactory(private val messageListRepository: MessageListRepository) {
    fun create(coroutineScope: CoroutineScope, config: MessageListConfig): MessageListLiveData {
        return MessageListLiveData(messageListRepository, coroutineScope, config)
    }
}
