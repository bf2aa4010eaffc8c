/*
 * Callback contract for being told a message list has changed.
 */
package com.dalnonex.chirpmail.business.messagelist

interface MessageListChangedListener {
    fun onMessageListChanged()
}
