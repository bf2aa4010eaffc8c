/*
 * Gathers premium levels, invite settings, proxy switches, AI flags, server addresses, ad strategy
 * and survey and task counters in one object. The only declared constructor takes seven values and
 * gives most of the other numeric fields and ads fixed starting values. Because no no-arg
 * constructor exists, every instance is built through it. Fields that the constructor skips keep
 * Java defaults: the three ai flags are false, both ip strings are null and proxy_server_port is
 * 0.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.AdConfig;
import com.dalnonex.chirpmail.bean.server.module.InvitePremiumMore;
import com.dalnonex.chirpmail.bean.server.module.PremiumLevel;

public class GetPremiumResp extends BusinessBean {
    public String adunit;

    public PremiumLevel level_0;
    public PremiumLevel level_1;
    public Integer invite_premium_months;
    public Boolean invite_premium_prompt;
    public InvitePremiumMore invite_premium_more;
    public int gg_sign_in_android;
    /**
     * Each proxy switch is an int rather than a boolean; the constructor starts this one at 0,
     * exchange_proxy_enable at 1 and web_proxy_enable at 0.
     */
    public int mailcore_proxy_enable;
    public int exchange_proxy_enable;
    public int web_proxy_enable;
    public boolean ai_write_enabled; // AI写邮件
    public boolean ai_reply_enabled; // AI回复
    public boolean ai_reply_jaltabex_enabled;
    public String api_server_ip;
    public String proxy_server_ip;
    public int proxy_server_port;

    public AdConfig ads;//广告策略
    public int survey_version;//问卷的version
    public int task_all;
    public int task_zm;

    public int ms_asset;
    public int no_ad_days;

    //构造函数 赋予参数默认值
    public GetPremiumResp(String adunit, PremiumLevel level_0, PremiumLevel level_1, Integer invite_premium_months, Boolean invite_premium_prompt, InvitePremiumMore invite_premium_more, int gg_sign_in_android) {
        // Only these seven fields come from the arguments, and the boxed or object ones stay null
        // if null is passed.
        this.adunit = adunit;
        this.level_0 = level_0;
        this.level_1 = level_1;
        this.invite_premium_months = invite_premium_months;
        this.invite_premium_prompt = invite_premium_prompt;
        this.invite_premium_more = invite_premium_more;
        this.gg_sign_in_android = gg_sign_in_android;
        this.mailcore_proxy_enable = 0;
        this.exchange_proxy_enable = 1;
        this.web_proxy_enable = 0;
        // Gets a fresh AdConfig, so ads is non-null after construction, unlike level_0, level_1
        // and invite_premium_more.
        this.ads = new AdConfig();
        this.survey_version = 1;
        this.task_all = 0;
        this.task_zm = 0;
        this.ms_asset = 0;
        this.no_ad_days = 3;
    }
}
