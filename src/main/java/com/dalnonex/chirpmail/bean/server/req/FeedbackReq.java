/*
 * Extends BusinessBean with uuid, describe and type, all plain strings.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class FeedbackReq extends BusinessBean {

    public String uuid;
    public String describe;
    public String type;
}
