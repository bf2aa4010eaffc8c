/*
 * Converts between connection security codes and their string names in both directions. Any
 * unrecognized input falls back to SSL.
 */
package com.dalnonex.chirpmail.util;

public class ConnectionTypeUtil {

    public static final String Plain = "ConnectionPlain";
    public static final String Ssl = "ConnectionSsl";
    public static final String Starttls = "ConnectionStarttls";

    /**
     * default falls through into case 3, so any unknown code, such as 0 or 4, gives Ssl.
     */
    public static String getConnectionType(int ConnectionType) {
        switch (ConnectionType) {
            default:
            case 3:
                return Ssl;
            case 1:
                return Plain;
            case 2:
                return Starttls;
        }
    }

    /**
     * Ssl maps to 4 here, while the int overload maps 3 to Ssl; 4 still converts back to Ssl
     * through that default branch. A null string throws NullPointerException at the switch.
     */
    public static int getConnectionType(String connectionType) {
        switch (connectionType) {
            default:
            case ConnectionTypeUtil.Ssl:
                return 4;
            case ConnectionTypeUtil.Starttls:
                return 2;
            case ConnectionTypeUtil.Plain:
                return 1;
        }
    }


}
