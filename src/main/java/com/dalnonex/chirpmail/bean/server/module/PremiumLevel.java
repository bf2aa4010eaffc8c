package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Limits for one premium level: mailbox, storage and muted counts, all boxed so each may be null,
 * given together to its sole constructor.
 */
public class PremiumLevel extends BusinessBean {
    public Integer mailbox;
    public Integer storage;
    public Integer muted;

    public PremiumLevel(Integer mailbox, Integer storage, Integer muted) {
        this.mailbox = mailbox;
        this.storage = storage;
        this.muted = muted;
    }
}
