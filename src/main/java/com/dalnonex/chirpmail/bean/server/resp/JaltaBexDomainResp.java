/*
 * Response that holds a list of domain strings and a timestamp, filled in through the setters and
 * read back through the getters.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class JaltaBexDomainResp extends BusinessBean {

    private List<String> domains;

    private long timestamp;

    public List<String> getDomains() {
        return domains;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
