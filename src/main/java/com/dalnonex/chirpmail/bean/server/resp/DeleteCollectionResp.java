/*
 * Holds one primitive ok flag, which reads false until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class DeleteCollectionResp extends BusinessBean {
    public boolean ok;
}
