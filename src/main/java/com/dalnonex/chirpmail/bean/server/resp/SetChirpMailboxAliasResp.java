/*
 * Declares no fields of its own, so it carries only what BusinessBean provides.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetChirpMailboxAliasResp extends BusinessBean {

}
