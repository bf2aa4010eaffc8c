/*
 * Carries an effected count as a boxed Integer, so a value that was never set reads as null rather
 * than zero.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ActiveResp extends BusinessBean {
    public Integer effected;
}
