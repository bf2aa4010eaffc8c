/*
 * Lists UploadRespInfo entries, and each entry pairs an upload_url with a uri string.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class RequestUploadUrlsResp extends BusinessBean {

    /**
     * This list stays null until assigned, since no empty list is created here.
     */
    public List<UploadRespInfo> infos;

    public static class UploadRespInfo {
        public String upload_url;
        public String uri;
    }
}
