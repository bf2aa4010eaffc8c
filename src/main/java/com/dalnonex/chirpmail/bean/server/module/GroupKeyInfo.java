/*
 * Group key with its name, last modifier and a nullable last-modified time.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GroupKeyInfo extends BusinessBean {
    public String name;
    public String lastModifiedBy;
    public String groupKey;
    public Long lastModifiedAt;
}
