/*
 * Holds one boxed ok flag, which is null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetGroupKeyInfoResp extends BusinessBean {

    public Boolean ok;
}
