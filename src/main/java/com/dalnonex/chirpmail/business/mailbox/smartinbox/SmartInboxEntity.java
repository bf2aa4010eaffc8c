/*
 * One row of the smart inbox list. type is the adapter view type (1 header, 2 mail, 4 footer, 8
 * separator, 16 ad), and subType is the group code tested by the is* methods. Mail and ad rows
 * carry one MailHeaders, and footers carry the group's full header list.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;

public class SmartInboxEntity extends BusinessBean implements MultiItemEntity{
    /**
     * Selection flag read when binding mail rows in selection mode; the constructor does not set
     * it, so it starts false.
     */
    public boolean selected;
    private int type;
    private int subType;
    private String address;
    private MailHeaders mailHeaders;
    /**
     * Full list behind a footer; its size becomes the see-all count, and the diff callback
     * compares it to decide whether a footer changed.
     */
    private List<MailHeaders> allHeaders;

    public SmartInboxEntity(int type, int subType, String address, MailHeaders mailHeaders, List<MailHeaders> allHeaders) {
        this.type = type;
        this.subType = subType;
        this.address = address;
        this.mailHeaders = mailHeaders;
        this.allHeaders = allHeaders;
    }

    public String getAddress() {
        return address;
    }

    public List<MailHeaders> getAllHeaders() {
        return allHeaders;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public MailHeaders getMailHeaders() {
        return mailHeaders;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isFooterItem() {
        return getItemType() == 4;
    }

    public boolean isHeaderItem() {
        return getItemType() == 1;
    }

    /**
     * The group codes are distinct powers of two but are compared with ==, so a subType combining
     * two codes, such as 32 plus 64, matches none of these checks.
     */
    public boolean isNewsletter() {
        return subType == 128;
    }

    public boolean isNotification() {
        return subType == 256;
    }

    public boolean isPersonal() {
        return subType == 512;
    }

    public boolean isPin() {
        return subType == 32;
    }

    public boolean isSeen() {
        return subType == 2048;
    }

    public boolean isSign() {
        return subType == 64;
    }

    public boolean isTypeItem() {
        return getItemType() == 2;
    }
}
