/*
 * Synced contact entry with owner and contact ids, names, mailbox, memo fields, tags, flag,
 * weight, timestamps and a deleted flag; every field is boxed or a string, so any may be null.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SyncContact extends BusinessBean {
    public Long diuu;
    public Long contact_id;
    public String username;
    public String mailbox;
    public String memo_mailboxes;
    public String memo_mobiles;
    public String memoname;
    public Long created_at;
    public Long updated_at;
    public Boolean deleted;
    public String flag;
    public String tags;
    public Integer weight;
}
