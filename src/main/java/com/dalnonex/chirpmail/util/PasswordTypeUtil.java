/*
 * Three string constants naming a password's kind: unknown, specific or normal.
 */
package com.dalnonex.chirpmail.util;

public class PasswordTypeUtil {
    public static final String Unknown = "PasswordUnknown";
    public static final String Specific = "PasswordSpecific";
    public static final String Normal = "PasswordNormal";
}
