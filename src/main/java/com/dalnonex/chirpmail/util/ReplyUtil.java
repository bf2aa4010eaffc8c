/*
 * Builds the list of quick-reply options for an account and tells whether a reply type is a reply
 * rather than another kind of message.
 */
package com.dalnonex.chirpmail.util;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.util.ArrayList;
import java.util.List;

public class ReplyUtil {

    /**
     * Each tuple pairs an id with a string resource. When AI reply is enabled for the address, an
     * AI entry with id 0 is put first, followed by the shared Constants.QUICK_REPLY_LIST.
     */
    public static List<TwoTuple<Integer, Integer>> getReplyList(String mailAddress) {
        List<TwoTuple<Integer, Integer>> replyList = new ArrayList<>();
        if(AccountInfoManager.isAIReplyEnable(mailAddress)) {
            replyList.add(new TwoTuple<>(0, R.string.ai_auto_letter));
        }
        replyList.addAll(Constants.QUICK_REPLY_LIST);
        return replyList;
    }

    /**
     * True only for InReply and InReplyAll; every other value, null included, gives false.
     */
    public static boolean isReply(InReplyType type) {
        return InReplyType.InReply == type
                || InReplyType.InReplyAll == type;
    }
}
