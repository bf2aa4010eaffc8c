/*
 * Extends BusinessBean with five receipt-related strings and a primitive is_recovery flag that
 * defaults to false rather than null.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class VerifyReceiptReq extends BusinessBean {

    public String premium_platform;
    public String receipt;
    public String product_id;
    public String transaction_id;
    public String original_transaction_id;
    public boolean is_recovery;
}
