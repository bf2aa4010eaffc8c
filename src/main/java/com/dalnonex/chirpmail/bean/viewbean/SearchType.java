/*
 * Plain enum of three search targets, with no fields or methods.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * What a search screen searches.
 */
public enum SearchType {
    Mail, Contact, Attachments
}
