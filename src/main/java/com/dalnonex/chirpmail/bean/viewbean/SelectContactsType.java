/*
 * Marker enum of seven picker purposes, with no fields or methods attached.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * Why the contact picker was opened, which decides what picking does.
 */
public enum SelectContactsType {
    SelectContacts, NewChat, Invite, ForwardMail, ForwardAttachment, ForwardText, ReceiveShare
}
