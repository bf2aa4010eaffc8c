/*
 * Holds one boxed ok flag, so an unset value is null, not false.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ConfirmRemindResp extends BusinessBean {
    public Boolean ok;
}
