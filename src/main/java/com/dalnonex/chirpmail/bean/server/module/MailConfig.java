/*
 * Mail server settings: candidate IMAP, POP3, SMTP and Exchange MspService lists, plus flags,
 * attachment limit, password type and tokenizer.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class MailConfig extends BusinessBean {
    public String tokenizer;
    public List<MspService> imaps;
    public List<MspService> pop3s;
    public List<MspService> smtps;
    public List<MspService> exchanges;
    public Boolean require_imap_enabled;
    public Boolean is_enterprise;
    public Boolean is_exchange;
    public Long max_attachment_size;
    public String password_type;

    /**
     * Starts all four service lists empty so they can be iterated without null checks; the boxed
     * fields stay null.
     */
    public MailConfig() {
        imaps = new ArrayList<>();
        pop3s = new ArrayList<>();
        smtps = new ArrayList<>();
        exchanges = new ArrayList<>();
    }

}
