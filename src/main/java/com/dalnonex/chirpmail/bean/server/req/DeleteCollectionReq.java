/*
 * Extends BusinessBean with only an id string, the same shape as ConfirmRemindReq.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class DeleteCollectionReq extends BusinessBean {

    public String id;
}
