/*
 * String constants naming four premium levels: none, elementary, intermediate and advanced, each a
 * case-sensitive camel-case word.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AccountPremiumLevel extends BusinessBean {
    public static final String PREMIUM_INTERMEDIATE = "PremiumIntermediate";
    public static final String PREMIUM_ADVANCED = "PremiumAdvanced";
    public static final String PREMIUM_NONE = "PremiumNone";
    public static final String PREMIUM_ELEMENTARY = "PremiumElementary";
}
