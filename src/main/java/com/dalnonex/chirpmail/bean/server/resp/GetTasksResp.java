/*
 * Response body; tasks starts as an empty list, so a reply without that field leaves an empty list
 * rather than null, and current reads 0 when absent.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.dbmodule.Tasks;

import java.util.ArrayList;
import java.util.List;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Published tasks and the server's current time in milliseconds.
 */
public class GetTasksResp extends BusinessBean {
    public long current;
    public List<Tasks> tasks = new ArrayList<>();
}
