/*
 * Gives the UI one stable LiveData and switches which MessageListLiveData feeds it.
 * loadMessageList drops the old source and adds a new one made by the factory for the new config.
 * All sources share this model's scope, which ends in onCleared.
 */
package com.dalnonex.chirpmail.business.messagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Holds the message list of the current config. Loading another config swaps the source; loading
 * the same config again keeps the current one.
 */
class MessageListViewModel(private val messageListLiveDataFactory: MessageListLiveDataFactory) : ViewModel() {
    /**
     * SupervisorJob keeps one failed load from cancelling the others in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var currentMessageListLiveData: MessageListLiveData? = null
    private val messageListLiveData = MediatorLiveData<MessageListInfo>()

    fun getMessageListLiveData(): LiveData<MessageListInfo> = messageListLiveData

    fun loadMessageList(config: MessageListConfig) {
        // The check uses MessageListConfig's equals; an equal config keeps the current source and
        // the data it already holds.
        if (currentMessageListLiveData?.config == config) return

        currentMessageListLiveData?.let { messageListLiveData.removeSource(it) }
        val liveData = messageListLiveDataFactory.create(scope, config)
        currentMessageListLiveData = liveData
        messageListLiveData.addSource(liveData) { info -> messageListLiveData.value = info }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
