/*
 * Holds a list of AppMarketInfo entries.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.AppMarketInfo;

import java.util.ArrayList;
import java.util.List;

public class GetAppMarketListResp extends BusinessBean {

    /**
     * Begins empty rather than null, so callers can iterate without a null check unless the field
     * is reassigned.
     */
    public List<AppMarketInfo> marketList = new ArrayList<>();
}
