/*
 * Plain serialized holder for one keyed tracking value, with the string and integer forms kept as
 * separate fields.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * One key of a JaltaBex tracking action, shaped like Param: a string or an int value.
 */
public class JaltaBexParam extends BusinessBean {
    public String key;
    public String str_value;
    public Integer int_value;
}
