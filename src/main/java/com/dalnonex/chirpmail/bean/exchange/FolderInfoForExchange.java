/*
 * One folder's eid and ekey, display name, type, and its unread and total item counts.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class FolderInfoForExchange extends BusinessBean {
    public String eid;
    public String ekey;
    public String displayName;
    public String type;
    public int unreadCount;
    public int totalCount;
}
