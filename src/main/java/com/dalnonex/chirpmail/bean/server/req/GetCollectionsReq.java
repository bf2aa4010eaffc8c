/*
 * Extends BusinessBean with three primitive long fields, each 0 rather than null until set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetCollectionsReq extends BusinessBean {

    public long client_last_fetch_at;
    public long beforeAt;
    public long limit;
}
