/*
 * Base response flags plus the messages returned; the list starts empty.
 */
package com.dalnonex.chirpmail.bean.exchange;

import java.util.ArrayList;
import java.util.List;

public class GetMessageResponseForExchange extends BaseResponseForExchange {
    public List<MessageInfoForExchange> messages = new ArrayList<>();
}
