/*
 * Immutable pair of sort-direction flags for building a message list.
 */
package com.dalnonex.chirpmail.business.messagelist

data class MessageListConfig(val sortAscending: Boolean, val sortDateAscending: Boolean)
