/*
 * A message body with its type, a truncated flag and the content string.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class BodyForExchange extends BusinessBean {
    public String type;
    public boolean truncated;
    public String content;
}
