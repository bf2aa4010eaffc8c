/*
 * Message list row model carrying only a subject, which may be null.
 */
package com.dalnonex.chirpmail.business.messagelist

data class MessageListItem(val subject: String?)
