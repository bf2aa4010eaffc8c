/*
 * Base response flags plus the uid entries returned; the list starts empty.
 */
package com.dalnonex.chirpmail.bean.exchange;

import java.util.ArrayList;
import java.util.List;

public class GetUidsResponseForExchange extends BaseResponseForExchange {
    public List<UidInfoForExchange> uids = new ArrayList<>();
}
