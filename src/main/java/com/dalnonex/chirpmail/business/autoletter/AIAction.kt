/*
 * Integer action kinds and string source tags for AI-assisted writing and replies.
 */
package com.dalnonex.chirpmail.business.autoletter

object AIAction {
    const val WRITE = 0
    const val REPLY_CONVERSATION = 1
    const val REPLY_MAIL = 2

    const val FROM_AUTO = "auto"
    const val FROM_NAV_BAR = "nav_bar"
    const val FROM_QUICK_REPLY = "quick_reply"
}
