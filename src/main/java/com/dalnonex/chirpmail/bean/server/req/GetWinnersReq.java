/*
 * Request body; id picks the task and end gives its end time, both as boxed Longs.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for the drawn winners of a task that ended at end.
 */
public class GetWinnersReq extends BusinessBean {
    public Long id;
    public Long end;
}
