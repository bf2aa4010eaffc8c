/*
 * Holds normal and colored_subject strings. Both are set through the two-argument constructor, and
 * since no no-arg constructor is declared, each instance receives both values when it is created.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class TailsResp extends BusinessBean {

    public String normal;
    public String colored_subject;

    public TailsResp(String normal, String colored_subject) {

        this.normal = normal;
        this.colored_subject = colored_subject;
    }
}
