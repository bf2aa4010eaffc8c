package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * One app release in one market: package, version name, build number, download URL, priority and a
 * force-update flag.
 */
public class AppMarketInfo extends BusinessBean {
    public String market;
    public String description;
    public int priority;
    public boolean forceUpdate;
    public String packageName;
    public String versionName;
    public long build;
    public String url;
}
