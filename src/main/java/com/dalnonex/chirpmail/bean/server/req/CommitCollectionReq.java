/*
 * Extends BusinessBean with id and data strings plus a uris list that stays null, since no
 * constructor creates it.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class CommitCollectionReq extends BusinessBean {

    public String id;
    public String data;
    public List<String> uris;
}
