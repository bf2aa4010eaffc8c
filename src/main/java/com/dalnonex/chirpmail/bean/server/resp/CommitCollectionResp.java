/*
 * Holds an id string and a primitive ok flag, which reads false until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class CommitCollectionResp extends BusinessBean {
    public String id;
    public boolean ok;
}
