/*
 * Registry of listeners that want to hear about message list changes.
 */
package com.dalnonex.chirpmail.business.messagelist

import java.util.concurrent.CopyOnWriteArraySet

class MessageListRepository {
    /**
     * The set ignores duplicate adds and can be iterated while listeners are being added or
     * removed.
     */
    private val globalListeners = CopyOnWriteArraySet<MessageListChangedListener>()

    fun addListener(listener: MessageListChangedListener) {
        globalListeners.add(listener)
    }

    fun removeListener(listener: MessageListChangedListener) {
        globalListeners.remove(listener)
    }
}
