/*
 * Bean holding the fields of one categorized push event, such as category, sub-category, group and
 * talk keys, timestamps and mail identifiers.
 */
package com.dalnonex.chirpmail.bean.push;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class ChirpEventCategoryBean extends BusinessBean {
    public String from;
    public int version;
    public String groupName;
    public String groupKey;
    public String lastModifiedBy;
    public String category;
    public String talkkey;
    public List<String> talkKeys;
    public String subCategory;
    public String id;
    public long updatedAt;
    /**
     * These boxed Long fields stay null when unset, unlike the primitive updatedAt, which defaults
     * to 0.
     */
    public Long remind_at;
    public Long uid;
    public Long diuu;
    public Long mailboxId;
    public String message_id;
    public String summary;
    public String action;

    /**
     * talkKeys starts as an empty list, so it can be iterated without a null check.
     */
    public ChirpEventCategoryBean() {
        talkKeys = new ArrayList<>();
    }
}
