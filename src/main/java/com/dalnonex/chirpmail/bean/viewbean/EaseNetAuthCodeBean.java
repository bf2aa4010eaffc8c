/*
 * Plain holder with string fields only, so every flag is compared as text rather than as a
 * boolean.
 */
package com.dalnonex.chirpmail.bean.viewbean;

/**
 * State of the NetEase (163) authorization-code page, read from the page as JSON while polling. The display flags are "1" when that part of the page shows.
 */
public class EaseNetAuthCodeBean {
    public String authCode;
    public String authCodeDisplay;
    public String showAuthCodeDisplay;
    public String successAuthCodeDisplay;
}
