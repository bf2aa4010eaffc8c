/*
 * Base response flags plus the old-to-new id changes; the list starts empty.
 */
package com.dalnonex.chirpmail.bean.exchange;

import java.util.ArrayList;
import java.util.List;

public class UpdateMessageResponseForExchange extends BaseResponseForExchange {
    public List<ChangesForExchange> changes = new ArrayList<>();
}
