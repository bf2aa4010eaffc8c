/*
 * Integer status codes that MailTask's switch uses to pick its next step.
 */
package com.dalnonex.chirpmail.util.retry;

public class MailTaskStatus {

    public static final int UNKNOWN = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

}
