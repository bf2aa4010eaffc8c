/*
 * Extends BusinessBean with a list of nested UploadInfo entries, each holding name, mime and a
 * long size.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class RequestUploadUrlsReq extends BusinessBean {

    public static class UploadInfo {
        public String name;
        public String mime;
        public long size;
    }

    public List<UploadInfo> infos;
}
