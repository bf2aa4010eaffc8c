/*
 * Bundles a uuid, an Account, a ChirpMBInfo and a device secret code string with lists of MBConfig
 * and MBToken.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.ChirpMBInfo;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;

import java.util.ArrayList;
import java.util.List;

public class LoginResp extends BusinessBean {

    public String uuid;
    public Account account_info;
    public ChirpMBInfo chirp_mailbox_info;
    public String device_secret_code;
    /**
     * Both lists start empty, so iteration needs no null check unless a list is reassigned.
     */
    public List<MBConfig> configs = new ArrayList<>();
    public List<MBToken> tokens = new ArrayList<>();

}
