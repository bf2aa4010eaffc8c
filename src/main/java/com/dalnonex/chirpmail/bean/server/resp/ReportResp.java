/*
 * Holds a boxed effected count, which is null when never assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ReportResp extends BusinessBean {
    public Integer effected;
}
