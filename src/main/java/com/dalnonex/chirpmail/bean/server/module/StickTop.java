/*
 * String constants for the three stick-top states, Top, NoTop and Unknown; values are
 * case-sensitive.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class StickTop extends BusinessBean {
    public static final String TOP = "Top";
    public static final String NO_TOP = "NoTop";
    public static final String UNKNOWN = "Unknown";
}
