/*
 * Holds one text in en, zh_CN and zh_SG variants; its only constructor takes all three, so there
 * is no no-argument constructor.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class InvitePremiumMore extends BusinessBean {
    public String en;
    public String zh_CN;
    public String zh_SG;

    public InvitePremiumMore(String en, String zh_CN, String zh_SG) {
        this.en = en;
        this.zh_CN = zh_CN;
        this.zh_SG = zh_SG;
    }
}
