/*
 * Response listing deleted item ids; the list starts empty rather than null.
 */
package com.dalnonex.chirpmail.bean.exchange;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageResponseForExchange extends BaseResponseForExchange {
    public List<IdForExchange> deleted = new ArrayList<>();
}
