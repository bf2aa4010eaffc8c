package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Key with optional string and integer values, each null when unset.
 */
public class Param extends BusinessBean {
    public String key;
    public String str_value;
    public Integer int_value;
}
