/*
 * Read-only response filled by Gson: backup_email maps onto backupEmail, verified keeps its own
 * name, and getters expose both; a missing verified reads as false.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.google.gson.annotations.SerializedName;

/**
 * A mail bus mailbox's profile: its backup address and whether that address is verified.
 */
public class EmailProfileResp extends BusinessBean {
    @SerializedName("backup_email")
    private String backupEmail;
    private boolean verified;

    public String getBackupEmail() {
        return backupEmail;
    }

    public boolean isVerified() {
        return verified;
    }
}
