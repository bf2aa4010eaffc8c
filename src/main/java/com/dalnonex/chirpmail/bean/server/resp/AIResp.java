/*
 * Holds a single text string, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AIResp extends BusinessBean {

    public String text;
}
