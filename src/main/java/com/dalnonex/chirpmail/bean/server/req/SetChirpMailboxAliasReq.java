/*
 * Extends BusinessBean with two strings, mailbox_alias and default_mailbox.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetChirpMailboxAliasReq extends BusinessBean {
    public String mailbox_alias;
    public String default_mailbox;
}
