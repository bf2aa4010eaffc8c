/*
 * Item animator for the message list that turns off change animations and keeps the other
 * defaults.
 */
package com.dalnonex.chirpmail.business.messagelist

import androidx.recyclerview.widget.DefaultItemAnimator

class MessageListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false

        changeDuration = 0
    }
}
