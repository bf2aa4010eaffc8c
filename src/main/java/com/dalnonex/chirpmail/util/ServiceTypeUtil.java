/*
 * Maps service-type names to the numeric codes 2 for Exchange, 1 for IMAP or SMTP, and 0 for
 * anything else.
 */
package com.dalnonex.chirpmail.util;

public class ServiceTypeUtil {
    public static final String Exchange ="ServiceExchange";
    public static final String Imap ="ServiceImap";
    public static final String Smtp ="ServiceSmtp";
    public static final String Unknown ="UnknownService";

    /**
     * Unrecognized strings give 0. A null argument throws NullPointerException, because a switch
     * on a String needs a non-null value.
     */
    public static int getServiceType(String serviceType) {
        switch(serviceType){
            case Exchange:
                return 2;
            case Imap:
            case Smtp:
                return 1;
            case Unknown:
            default:
                return 0;
        }
    }
}
