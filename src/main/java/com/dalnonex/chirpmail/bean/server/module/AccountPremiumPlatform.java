package com.dalnonex.chirpmail.bean.server.module;

/**
 * Premium platform kinds; PremiumPlatformUnknown is declared first, so its ordinal is 0.
 */
public enum AccountPremiumPlatform {
    PremiumPlatformUnknown,
    PremiumPlatformApple,
    PremiumPlatformGoogle,
    PremiumPlatformAmazon,
}
