/*
 * Holds one url string, which is null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UploadAvatarResp extends BusinessBean {
    public String url;
}
