/*
 * Holds one batch of message list items and whether more remain.
 */
package com.dalnonex.chirpmail.business.messagelist

data class MessageListInfo(val messageListItems: MutableList<MessageListItem>, val hasMoreMessages: Boolean)
