/*
 * Holds a modified flag, a fetchAt time and a list of Coll entries. Each Coll nests an id, a data
 * string, a createdAt time and a list of uris.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class GetCollectionsResp extends BusinessBean {
    public boolean modified;
    public long fetchAt;
    /**
     * This list is not initialized here, so it stays null until assigned.
     */
    public List<Coll> collections;

    public static class Coll {
        public String id;
        public String data;

        public long createdAt;
        /**
         * Also null by default, while createdAt above defaults to zero.
         */
        public List<String> uris;
    }
}
