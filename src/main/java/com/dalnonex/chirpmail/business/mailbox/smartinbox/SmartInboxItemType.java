/*
 * Integer item kinds for the smart inbox, each a distinct single bit from 1 to 2048, so kinds can
 * be combined with OR and tested with AND. Card layout kinds use bits 0–4 and section kinds use
 * bits 5–11.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

public class SmartInboxItemType {

    //-------- 卡片布局
    public static final int TYPE_CARD_HEADER = 1 << 0;
    public static final int TYPE_CARD_ITEM = 1 << 1;
    public static final int TYPE_CARD_FOOTER = 1 << 2;
    public static final int TYPE_CARD_SEPARATOR = 1 << 3;
    public static final int TYPE_CARD_AD = 1 << 4;


    //-------- 横切 section 区域
    public static final int SECTION_PIN = 1 << 5;
    public static final int SECTION_SIGN = 1 << 6;
    public static final int SECTION_NEWS_LETTER = 1 << 7;
    public static final int SECTION_NOTIFICATION = 1 << 8;
    public static final int SECTION_PERSONAL = 1 << 9;
    public static final int SECTION_AD = 1 << 10;
    public static final int SECTION_SEEN = 1 << 11;
}
