/*
 * Request body whose id picks the task, boxed so it may be left null.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for today's lottery serial number of a running task.
 */
public class GetSerialNoReq extends BusinessBean {
    public Long id;
}
