/*
 * Collects the outcome of a refresh: new mail headers, errors keyed by string, and a total-failure
 * flag. All fields are public and start empty or false.
 */
package com.dalnonex.chirpmail.api.dalnonex;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshErrorBean extends BusinessBean {

    /**
     * 新邮件集合
     */
    public List<MailHeaders> mailHeaders = new ArrayList<>();

    /**
     * 错误信息集合
     */
    public Map<String, ChirpError> errorMap = new HashMap<>();

    /**
     * 是否全部失败
     */
    public boolean isAllFailed = false;

}
