/*
 * Pair of read and starred flags for a message sort override.
 */
package com.dalnonex.chirpmail.business.messagelist

data class MessageSortOverride(val isRead: Boolean, val isStarred: Boolean)
