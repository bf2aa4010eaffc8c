/*
 * Request body with a single language field that selects which task texts come back.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for the published tasks in the given language.
 */
public class GetTasksReq extends BusinessBean {
    public String language;
}
