/*
 * Response listing resolved mailboxes, each a name and address pair held in the nested
 * MailboxForResolveName; the list starts empty.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class ResolveNameResponseForExchange extends BaseResponseForExchange {
    public List<MailboxForResolveName> mailboxes = new ArrayList<>();

    public static class MailboxForResolveName extends BusinessBean {
        public String name;
        public String address;
    }
}
