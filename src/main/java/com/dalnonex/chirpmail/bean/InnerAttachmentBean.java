/*
 * Holds the LocalPathKey, CZCID and URLKey strings; the one constructor sets all three, and the
 * parameter names differ in case so no this prefix is needed.
 */
package com.dalnonex.chirpmail.bean;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class InnerAttachmentBean extends BusinessBean {
    public String LocalPathKey;
    public String CZCID;
    public String URLKey;

    public InnerAttachmentBean(String localPathKey, String czcid, String urlKey) {
        LocalPathKey = localPathKey;
        CZCID = czcid;
        URLKey = urlKey;
    }
}
