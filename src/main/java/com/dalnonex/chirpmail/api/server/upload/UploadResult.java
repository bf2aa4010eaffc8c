/*
 * Value built by UploadApi after a successful PUT and handed to FileUploaderCallback.onFinish.
 */
package com.dalnonex.chirpmail.api.server.upload;

/**
 * tag is the upload URL the file went to; uri is the stored object's address (that URL without
 * its signing query).
 */
public class UploadResult {
    public String tag;
    public String uri;
}
