/*
 * Holds one file's state as it moves through the favorite upload. The upper group feeds the
 * metadata passed on, and the lower group holds local paths, sizes and the upload URL.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UploadFileInfo extends BusinessBean {
    /* ↓ 请求透传参数 ↓  */

    public String uri;
    /**
     * Set during encryption to the file hash plus a lower-cased extension when there is one, and
     * used as the upload name.
     */
    public String hash;
    public String name;
    public String mime;

    /**
     * Stays null unless the attachment has both a positive width and a positive height.
     */
    public Double width;
    public Double height;
    public long size;
    /**
     * Stored in seconds, being the attachment value divided by 1000.0, and stays null when that
     * value is absent or not positive.
     */
    public Double duration;

    public String contentId;
    public Boolean inline;

    /* ↓ 文件相关参数 ↓  */
    // 文件的原始路径
    public String srcPath;
    // 加密文件的路径
    public String encryptPath;
    // 加密文件的大小
    public long encryptFileSize;
    // 文件上传url
    public String uploadUrl;

    /**
     * Written to the log after each file is encrypted.
     */
    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "uri='" + uri + '\'' +
                ", hash='" + hash + '\'' +
                ", name='" + name + '\'' +
                ", mime='" + mime + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", duration=" + duration +
                ", contentId='" + contentId + '\'' +
                ", inline=" + inline +
                ", srcPath='" + srcPath + '\'' +
                ", encryptPath='" + encryptPath + '\'' +
                ", encryptFileSize=" + encryptFileSize +
                ", uploadUrl='" + uploadUrl + '\'' +
                '}';
    }
}
