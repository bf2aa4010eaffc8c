/*
 * Extends BusinessBean without declaring any fields of its own.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetCollectionStatReq extends BusinessBean {
}
