/*
 * Collects AccountSummary items together with a max_time value.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.AccountSummary;

import java.util.ArrayList;
import java.util.List;

public class GetAccountSummariesResp extends BusinessBean {

    /**
     * Starts as an empty list, so iteration works even when nothing is added; reassigning the
     * public field can still make it null.
     */
    public List<AccountSummary> items = new ArrayList<>();
    /**
     * This field is boxed, so it is null when never set.
     */
    public Long max_time;

}
