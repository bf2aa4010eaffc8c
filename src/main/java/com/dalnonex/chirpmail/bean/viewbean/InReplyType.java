/*
 * Marker enum whose values carry no fields or behaviour.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * How a mail being written answers another one.
 */
public enum InReplyType {
    InReply, InReplyAll, Forward
}
