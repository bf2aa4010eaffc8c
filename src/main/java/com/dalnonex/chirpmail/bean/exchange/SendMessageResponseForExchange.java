package com.dalnonex.chirpmail.bean.exchange;

/**
 * Base response flags plus the sent message's info, null until assigned.
 */
public class SendMessageResponseForExchange extends BaseResponseForExchange {
    public SendMessageInfoForExchange message;
}
