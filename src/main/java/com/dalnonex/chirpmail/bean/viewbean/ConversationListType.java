/*
 * Row kinds; ConversationListModule uses their ordinals as adapter item types.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * Kinds of row in the conversation list.
 */
public enum ConversationListType {
    Contacts, Groups, Stranger, Meeting, Reminder, EleSign, OpenPin, AD
}
