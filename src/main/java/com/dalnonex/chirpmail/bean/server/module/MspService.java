/*
 * One mail service endpoint with host, port, connection, login and service types, Exchange domain
 * and URL, provider ids and name and a verified flag; timestamps and diuu are strings here.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class MspService extends BusinessBean {
    public String diuu;
    public String user_id;
    public Integer msp_service_id;
    public String msp_id;
    public String msp_name;
    public String connection_type;
    public String host;
    public Integer port;
    public String exchange_domain;
    public String exchange_url;
    public String login_type;
    public String service_type;
    public String updated_at;
    public String created_at;
    public Boolean verified;
}
