/*
 * Push message naming one email by uuid, uid and mailbox id strings.
 */
package com.dalnonex.chirpmail.bean.push;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class PushEmailBean extends BusinessBean {
    public String uuid;
    public String uid;
    public String mailbox_id;
}
