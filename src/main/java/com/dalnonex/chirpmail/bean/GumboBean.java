/*
 * Holds a summary string and a type string; the no-argument constructor leaves both null so they
 * can be assigned later.
 */
package com.dalnonex.chirpmail.bean;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GumboBean extends BusinessBean {
    public String summary;
    public String type;

    public GumboBean() {}

    public GumboBean(String summary, String type) {
        this.summary = summary;
        this.type = type;
    }
}
