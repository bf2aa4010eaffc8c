/*
 * Link-count limits; CleanText falls back to minAllowedLinks for non-positive limits.
 */
package com.dalnonex.chirpmail.util.cleantext;

public class CleanTextConfig {
    public static final int maxAllowedLinks = 60;
    public static final int minAllowedLinks = 3;
}
