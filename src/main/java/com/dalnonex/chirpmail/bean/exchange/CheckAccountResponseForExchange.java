/*
 * Base response flags plus an inbox string.
 */
package com.dalnonex.chirpmail.bean.exchange;

public class CheckAccountResponseForExchange extends BaseResponseForExchange {
    public String inbox;
}
