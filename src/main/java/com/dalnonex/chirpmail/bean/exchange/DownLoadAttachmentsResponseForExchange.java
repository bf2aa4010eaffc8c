/*
 * Base response flags plus the downloaded attachment, null until assigned.
 */
package com.dalnonex.chirpmail.bean.exchange;

public class DownLoadAttachmentsResponseForExchange extends BaseResponseForExchange {
    public AttachmentForExchange attachment;
}
