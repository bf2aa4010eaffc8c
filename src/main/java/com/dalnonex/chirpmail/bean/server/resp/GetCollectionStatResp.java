/*
 * Holds total and usage as primitive longs, and both are zero by default.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetCollectionStatResp extends BusinessBean {
    public long total;
    public long usage;
}
