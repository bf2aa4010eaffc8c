/*
 * Pairs a string id with a boxed Boolean ok flag, and both stay null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AddRemindResp extends BusinessBean {
    public String id;
    public Boolean ok;
}
