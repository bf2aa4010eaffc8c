/*
 * Mailbox configuration with login details, flags, size limit, mailbox id and incoming and
 * outgoing MspService entries.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.google.gson.annotations.SerializedName;

public class MBConfig extends BusinessBean {
    public String address;
    public String username;
    public String password;
    public String nickname;
    /**
     * Gson maps the JSON key "public" here, since public is a reserved word in Java.
     */
    @SerializedName("public")
    public Boolean isPublic;
    /**
     * default is reserved in Java too, so it is renamed the same way.
     */
    @SerializedName("default")
    public Boolean isDefault;
    public Boolean is_authorized;
    public Boolean is_enterprise;
    public Integer max_attachment_size;
    public Boolean deleted;
    public Long mailbox_id;
    public Boolean is_exchange;
    public MspService in;
    public MspService out;
}
