/*
 * Saves and reads a premium status, a VerifyReceiptResp, per account in Store under the key
 * "premium_" plus an account id. The first save overload and the reader take that id from the
 * Store string "100"; the save also posts a MessageEvent so subscribers can refresh. The Account
 * overload writes silently for an explicitly given id. The class also sets visibility of the
 * add-mailbox rows and opens PremiumActivity.
 */
package com.dalnonex.chirpmail.business.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.resp.VerifyReceiptResp;
import com.dalnonex.chirpmail.business.personal.PremiumActivity;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PremiumUtils {

    public static boolean isPremiumValid(){
        VerifyReceiptResp resp = getPremium();
        // Checks for null before unboxing is_premium_valid; a missing status or a null flag counts
        // as not premium.
        if (resp != null && resp.is_premium_valid != null && resp.is_premium_valid) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when no id is stored under "100"; otherwise it returns what Store holds for the
     * composed key, e.g. id abc reads "premium_abc".
     */
    public static VerifyReceiptResp getPremium() {
        String str = Store.getString(GlobalCache.getContext(), "100");
        if(TextUtils.isEmpty(str)){
            return null;
        }
        return Store.getObject(GlobalCache.getContext(), "premium_" + str, VerifyReceiptResp.class);
    }

    public static void savePremium(VerifyReceiptResp resp) {
        // A null response writes nothing and posts no event.
        if (resp != null) {
            String str = Store.getString(GlobalCache.getContext(), "100");
            Store.saveObject(GlobalCache.getContext(), "premium_" + str, resp);
            // Posted after the write, so subscribers that call getPremium see the new value.
            EventBus.getDefault().post(new MessageEvent<>("52"));
        }
    }

    /**
     * Copies the premium fields from Account, forces is_premium_share_quota_full to false, and
     * posts no event; an empty id or a null account writes nothing.
     */
    public static void savePremium(String accountId, Account account) {
        if (!TextUtils.isEmpty(accountId) && account != null) {
            VerifyReceiptResp resp = new VerifyReceiptResp();
            resp.premium_level = account.premium_level;
            resp.is_premium_valid = account.is_premium_valid;
            resp.premium_expired_at = account.premium_expired_at;
            resp.is_multiple_purchase = account.is_multiple_purchase;
            resp.is_premium_share_quota_full = false;
            Store.saveObject(GlobalCache.getContext(), "premium_" + accountId, resp);
        }
    }

    /**
     * 达到最大邮箱数量后，不显示“添加邮箱”
     */
    public static void setVisibility(View rlAddAddress, View rlPayAddress) {
        if (rlAddAddress == null || rlPayAddress == null) {
            return;
        }
        List<MailBoxes> mailboxes = MailBoxesDaoUtil.getInstance().loadAll();
        // With a limit of 3, for example, 2 stored mailboxes keep the add row visible and 3 hide
        // it.
        if (ListUtil.isEmpty(mailboxes) || mailboxes.size() < AccountInfoManager.getMaxMailboxCount()) {
            rlAddAddress.setVisibility(View.VISIBLE);
        } else {
            rlAddAddress.setVisibility(View.GONE);
        }
        // The pay row is hidden whenever both views are non-null; a null view returns early and
        // changes neither.
        rlPayAddress.setVisibility(View.GONE);
    }

    public static void startPremiumActivity(Context context) {
        Intent intent2 = new Intent(context, PremiumActivity.class);
        context.startActivity(intent2);
    }
}
