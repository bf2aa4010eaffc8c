/*
 * Maps the contact flag names to the integer codes 1 (normal) and 2 (important) and back again;
 * any other name maps to 0, and any other code maps to UnknownFlag.
 */
package com.dalnonex.chirpmail.util;

/**
 * 联系人标记
 * 标记联系人为重要联系人或者普通联系人
 */
public class ContactFlagUtil {

    public static final String ImportantContact = "ImportantContact";
    public static final String NormalContact = "NormalContact";
    public static final String UnknownFlag = "UnknownFlag";

    /**
     * A null flag throws NullPointerException, because a string switch dereferences its value.
     */
    public static int getContactFlag(String flag) {
        switch (flag) {
            case NormalContact:
                return 1;
            case ImportantContact:
                return 2;
            default:
                return 0;
        }
    }

    public static String getContactFlag(int flag) {
        switch (flag) {
            case 1:
                return NormalContact;
            case 2:
                return ImportantContact;
            default:
                return UnknownFlag;
        }
    }

}
