package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mailbox info with a display alias, an associated mobile alias, an MBConfig and an aliases list
 * that the constructor starts empty rather than null.
 */
public class ChirpMBInfo extends BusinessBean {
    public String display_alias;
    public MBConfig config;
    public String associated_mobile_alias;
    public List<String> aliases;

    public ChirpMBInfo() {
        aliases = new ArrayList<>();
    }
}
