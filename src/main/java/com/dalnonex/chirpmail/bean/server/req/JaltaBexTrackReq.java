/*
 * Request body for a tracking call. It carries one action name, app and device details, a
 * timestamp and a list of JaltaBexParam entries. All of them are set at construction, because the
 * class has no setters.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.JaltaBexParam;

import java.util.List;

public class JaltaBexTrackReq extends BusinessBean {

    //操作名称
    private String action;

    //App 版本号
    private String app_version;

    //App build版本
    private String build_version;

    //系统平台
    private String os;

    //系统版本
    private String sys_version;

    //渠道名称
    private String install_src;

    //设备品牌
    private String device_brand;

    //设备型号
    private String device_model;

    //设备所在语言
    private String device_language;

    //设备所属地区
    private String device_region;

    //时间戳
    private long timestamp;

    private List<JaltaBexParam> params;


    /**
     * Arguments are positional, and their order differs from the field order: sys_version comes
     * before build_version. Swapping those two still compiles and sends each value under the other
     * name.
     */
    public JaltaBexTrackReq(String action, String app_version, String sys_version, String build_version, String os,
                          String install_src, String device_brand, String device_model, String device_language, String device_region, long timestamp, List<JaltaBexParam> params) {
        this.action = action;
        this.app_version = app_version;
        this.sys_version = sys_version;
        this.build_version = build_version;
        this.os = os;
        this.install_src = install_src;
        this.device_brand = device_brand;
        this.device_model = device_model;
        this.device_language = device_language;
        this.device_region = device_region;
        this.timestamp = timestamp;
        this.params = params;
    }
}
