/*
 * Describes one message over BusinessBean with sender, recipients, summary and talk key; delay and
 * messageSize are boxed Integer, null when unset.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class NotifyReq extends BusinessBean {

    public String from;
    public String fromName;
    public List<String> tos;
    public String summary;
    public Integer delay;
    public String messageType;
    public String messageId;
    public Integer messageSize;
    public String talkKey;

    /**
     * Creates tos empty so recipients can be added directly.
     */
    public NotifyReq() {
        tos = new ArrayList<>();
    }

}
