/*
 * String constants naming change and remind kinds; each value is a case-sensitive string, so
 * comparisons must use these constants exactly.
 */
package com.dalnonex.chirpmail.bean.push;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ChirpEventCategoryType extends BusinessBean {
    public static final String MAILBOX_CHANGED = "mailbox_changed";
    public static final String ACCOUNT_MUTE_CHANGED = "account_mute_changed";
    public static final String GROUP_NAME_CHANGED = "group_name_changed";
    /**
     * This value and the talk key value keep camel-case keys, unlike the other all-lowercase
     * constants.
     */
    public static final String GROUPKEY_CHANGED = "groupKey_changed";
    public static final String TALKKEY_CHANGED = "talkKey_changed";
    public static final String CONTACT_CHANGED = "contact_changed";
    public static final String CONTACT_ACCOUNT_CHANGED = "contact_account_changed";
    public static final String CHIRP_REMIND = "chirp_remind";
}
