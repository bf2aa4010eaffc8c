/*
 * Holds three public strings, all null until set, on top of BusinessBean.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AIReq extends BusinessBean {
    public String type;
    public String content;
    public String quote;
}
