/*
 * Keeps the local account, premium limits and mailboxes in step with the server, and answers
 * feature and quota questions from the cached premium config. getAccountInfo fetches account data
 * and then works on an IO thread: it stores account and premium state and reconciles the local
 * mailbox table against the server's mailbox configs. Back on the main thread it registers new
 * mailboxes, clears the mailbox cache and posts refresh events. Premium config and tails are
 * cached under "114" and "133", and are read through getPremiumInfo and getTails, which patch in
 * defaults.
 */
package com.dalnonex.chirpmail.business.account;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.AdConfig;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.bean.server.module.PremiumLevel;
import com.dalnonex.chirpmail.bean.server.resp.GetPremiumResp;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.bean.server.resp.TailsResp;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TupleUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AccountInfoManager {
    /**
     * Only a local mute is limited. It is refused once the muted conversations already number at
     * least the tier's limit, and a limit of zero or less means no limit. For example, with a
     * limit of 3 and 3 muted conversations it returns false.
     */
    public static boolean allowMute(boolean local) {
        if (local) {
            int max = getMaxMuteCount();
            if (max > 0) {
                List<Conversations> mutedList = ConversationsDaoUtil.getInstance().queryMutedConversations();
                if (!ListUtil.isEmpty(mutedList) && mutedList.size() >= max) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public static void getAccountInfo(boolean refreshAccount, boolean refreshMailbox) {
        // The local mailboxes are read once, before the request, and this same list is used for
        // every comparison and flag update below.
        List<MailBoxes> mailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
        final String deviceSecretCode = ChirpDeviceUtil.getDecryptSecretCode();
        // Request failures go to ServerErrorUtil.getErrorMsg. A null response ends the call with
        // no storage or events.
        ApiService.getAccountInfo(deviceSecretCode)
                .subscribe(resp -> {
                    if (resp == null) {
                        return;
                    }
                    // The storage and database work runs on an IO thread. It emits the configs of
                    // mailboxes that the server has and the local table lacks, each paired with
                    // its token.
                    Observable.create((ObservableOnSubscribe<List<TwoTuple<MBConfig, MBToken>>>) emitter -> {
                        if (!TextUtils.isEmpty(deviceSecretCode)) {
                            // Key "105" is removed and the code stored encrypted under "104" only
                            // when the server echoes the same secret code.
                            if (deviceSecretCode.equals(resp.device_secret_code)) {
                                Store.remove(GlobalCache.getContext(), "105");
                                String et = JniUtils.czcryptoEncrypt("YOUR_UUID_SECRET_KEY", deviceSecretCode, deviceSecretCode.getBytes().length);
                                Store.putString(GlobalCache.getContext(), "104", et);
                            }
                        }
                        if (refreshAccount) {
                            Account account = resp.account_info;
                            // The account is cached only when verified is exactly true; otherwise
                            // the previous cache stays, though premium state is still saved.
                            if (account != null && account.verified != null && account.verified) {
                                Store.saveObject(GlobalCache.getContext(), "101", account);
                            }
                            PremiumUtils.savePremium(resp.uuid, account);
                            // This starts its own request, and its result is not awaited before
                            // the mailbox work below.
                            savePremiumInfo();
                        }
                        List<TwoTuple<MBConfig, MBToken>> changedList = new ArrayList<>();
                        if (refreshMailbox) {
                            // An empty config list from the server marks every local mailbox with
                            // flag 1.
                            if (ListUtil.isEmpty(resp.configs)) {
                                for (MailBoxes mb : mailBoxes) {
                                    mb.flag = 1;
                                    MailBoxesDaoUtil.getInstance().updateMailboxes(mb);
                                }
                            } else {
                                // Server addresses are collected lowercased. A local mailbox whose
                                // stored address is not in this set gets flag 1.
                                Set<String> mailboxLocalSet = new HashSet<>();
                                for (MBConfig config : resp.configs) {
                                    mailboxLocalSet.add(config.address.toLowerCase());
                                }
                                if (!ListUtil.isEmpty(mailBoxes)) {
                                    for (MailBoxes mb : mailBoxes) {
                                        if (!mailboxLocalSet.contains(mb.address)) {
                                            mb.flag = 1;
                                            MailBoxesDaoUtil.getInstance().updateMailboxes(mb);
                                        }
                                    }
                                }
                                // Collects the local addresses, which each server config is
                                // checked against.
                                Set<String> remoteSet = new HashSet<>();
                                for (MailBoxes mb : mailBoxes) {
                                    remoteSet.add(mb.address);
                                }
                                for (MBConfig config : resp.configs) {
                                    if (config == null) {
                                        continue;
                                    }
                                    // New mailboxes are only collected here and set up later on
                                    // the main thread. A known address is instead updated in its
                                    // own transaction.
                                    if (!remoteSet.contains(config.address.toLowerCase())) {
                                        changedList.add(TupleUtil.tuple(config, LoginSuccessPresenter.getMBToken(config.mailbox_id, resp.tokens)));
                                        continue;
                                    }
                                    // updateMailboxLocal catches its own exceptions, so one
                                    // failing mailbox neither fails this transaction call nor
                                    // stops the loop.
                                    DaoManager.getInstance().callInTx(() -> {
                                        updateMailboxLocal(config, resp);
                                        return null;
                                    });
                                }
                            }
                        }
                        emitter.onNext(changedList);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tuples -> {
                                // Each new config goes to handleMBConfig with its token before the
                                // cache is cleared and the UI events are posted.
                                boolean isNewMailbox = !ListUtil.isEmpty(tuples);
                                if (isNewMailbox) {
                                    for (TwoTuple<MBConfig, MBToken> tp : tuples) {
                                        LoginSuccessPresenter.handleMBConfig(tp.getFirst(), tp.getSecond());
                                    }
                                }
                                MailboxCache.clearCache();
                                refreshUI(refreshAccount, refreshMailbox, isNewMailbox);
                            }, LogUtil::logError);
                }, ServerErrorUtil::getErrorMsg);
    }

    /**
     * Picks the premium level while premium is valid and the free level otherwise. getPremiumInfo
     * fills in default levels, so neither is null here.
     */
    public static int getMaxMailboxCount() {
        if (PremiumUtils.isPremiumValid()) {
            PremiumLevel level = getPremiumInfo().level_1;
            return level.mailbox;
        }
        PremiumLevel level = getPremiumInfo().level_0;
        return level.mailbox;
    }

    /**
     * Uses the same tier choice as getMaxMailboxCount, but reads the mute limit that allowMute
     * checks.
     */
    private static int getMaxMuteCount() {
        if (PremiumUtils.isPremiumValid()) {
            PremiumLevel level = getPremiumInfo().level_1;
            return level.muted;
        }
        PremiumLevel level = getPremiumInfo().level_0;
        return level.muted;
    }

    public static GetPremiumResp getPremiumInfo() {
        // Nothing is written back. Patched defaults apply only to the returned object, so each
        // call re-reads and re-patches the stored config.
        GetPremiumResp premiumResp = Store.getObject(GlobalCache.getContext(), "114", GetPremiumResp.class);
        if (premiumResp == null) {
            // With nothing cached, a fresh object is built from the default levels, and the checks
            // below are not applied to it.
            return new GetPremiumResp(null, getDefaultLevel0(), getDefaultLevel1(), null, null, null, 0);
        }
        if (premiumResp.level_0 == null) {
            premiumResp.level_0 = getDefaultLevel0();
        }
        if (premiumResp.level_1 == null) {
            premiumResp.level_1 = getDefaultLevel1();
        }
        if (premiumResp.ads == null) {
            premiumResp.ads = new AdConfig();
        }
        // Any survey version below 1 is raised to 1, so a stored 0 reads as 1.
        if (premiumResp.survey_version < 1) {
            premiumResp.survey_version = 1;
        }
        return premiumResp;
    }

    public static TailsResp getTails() {
        // Follows the same pattern as getPremiumInfo: a missing cache or either null field becomes
        // an empty string, so callers never get null.
        TailsResp tailsResp = Store.getObject(GlobalCache.getContext(), "133", TailsResp.class);
        if (tailsResp == null) {
            return new TailsResp("", "");
        }
        if (tailsResp.normal == null) {
            tailsResp.normal = "";
        }
        if (tailsResp.colored_subject == null) {
            tailsResp.colored_subject = "";
        }
        return tailsResp;
    }

    public static boolean isAIReplyEnable(String directoryId) {
        // The JaltaBex flag is used when directoryId belongs to a JaltaBex domain, and the general
        // flag otherwise.
        if (JaltaBexUtils.INSTANCE.isJaltaBexDomain(GlobalCache.getContext(), directoryId)) {
            return getPremiumInfo().ai_reply_jaltabex_enabled;
        } else {
            return getPremiumInfo().ai_reply_enabled;
        }
    }

    private static void refreshUI(boolean refreshAccount, boolean refreshMailbox, boolean isNewMailbox) {
        // When both refresh flags are set, event "12" is posted twice. The mailbox events go out
        // in the order 15, 1, 12.
        if (refreshAccount) {
            EventBus.getDefault().post(new MessageEvent<>("12"));
        }
        if (refreshMailbox) {
            EventBus.getDefault().post(new MessageEvent<>("15"));
            EventBus.getDefault().post(new MessageEvent<>("1"));
            EventBus.getDefault().post(new MessageEvent<>("12"));
        }
        if (isNewMailbox) {
            EventBus.getDefault().post(new MessageEvent<>("36"));
        }
    }

    @SuppressLint("CheckResult")
    public static void savePremiumInfo() {
        // A null config response leaves the previous cache under "114" untouched and posts
        // nothing.
        ApiService.getConfig().subscribe(resp -> {
            if (resp != null) {
                Store.saveObject(GlobalCache.getContext(), "114", resp);
                EventBus.getDefault().post(new MessageEvent<>("12"));
            }
        }, LogUtil::logError);
    }

    public static void saveTails() {
        // Unlike savePremiumInfo, caching the tails posts no event.
        ApiService.getTails().subscribe(resp -> {
            if (resp != null) {
                Store.saveObject(GlobalCache.getContext(), "133", resp);
            }
        }, LogUtil::logError);
    }

    private static void updateMailboxLocal(MBConfig config, LoginResp res) {
        try {
            // The lookup uses the address as the server sent it, without lowercasing, and a
            // mailbox not found locally is skipped.
            MailBoxes local = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(config.address);
            if (local == null) {
                return;
            }
            MBToken token = LoginSuccessPresenter.getMBToken(config.mailbox_id, res.tokens);
            if (token != null) {
                Tokens tokens = TokensDaoUtil.getInstance().queryTokens(local.token_id);
                if (tokens != null) {
                    // Expiry is now plus the interval in seconds, formatted to the minute. The
                    // 1000L keeps the product in long arithmetic; for example, an interval of 3600
                    // gives a time one hour ahead.
                    tokens.date = TimeUtil.getTime(System.currentTimeMillis() + token.expire_time_interval * 1000L, "yyyy-MM-dd HH:mm");
                    tokens.access_token = token.token;
                    tokens.refresh_token = token.refresh_token;
                    TokensDaoUtil.getInstance().updateTokens(tokens);
                }
            }
            // Exchange mailboxes refresh only the incoming server record. Other mailboxes refresh
            // incoming and outgoing separately, each only when both the stored record and the
            // config part exist.
            if (config.is_exchange) {
                MspServers server = MspServersDaoUtil.getInstance().queryMspServerById(local.msi_in);
                if (server != null) {
                    MspService in = config.in;
                    if (in != null) {
                        MspServersDaoUtil.parseExchangeMspServer(in, server);
                        MspServersDaoUtil.getInstance().updateMspServer(server);
                    }
                }
            } else {
                MspServers in = MspServersDaoUtil.getInstance().queryMspServerById(local.msi_in);
                MspServers out = MspServersDaoUtil.getInstance().queryMspServerById(local.msi_out);
                if (in != null && config.in != null) {
                    MspServersDaoUtil.parseImapAndSmtpMspServer(config.in, in.domain, in);
                    MspServersDaoUtil.getInstance().updateMspServer(in);
                }
                if (out != null && config.out != null) {
                    MspServersDaoUtil.parseImapAndSmtpMspServer(config.out, out.domain, out);
                    MspServersDaoUtil.getInstance().updateMspServer(out);
                }
            }
            // Clearing the flag undoes an earlier flag 1 for a mailbox the server still lists.
            local.flag = 0;
            local.remote_mailbox_id = config.mailbox_id;
            local.password = config.password;
            MailBoxesDaoUtil.getInstance().updateMailboxes(local);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    public static boolean allowExchangeProxy() {
        // Any value other than 1 counts as disabled, and the same holds for the two checks below.
        return getPremiumInfo().exchange_proxy_enable == 1;
    }

    public static boolean allowGoogleSdkSignIn() {
        return getPremiumInfo().gg_sign_in_android == 1;
    }

    public static boolean allowMailCoreProxy() {
        return getPremiumInfo().mailcore_proxy_enable == 1;
    }

    @NonNull
    private static PremiumLevel getDefaultLevel0() {
        // Used as level_0 whenever the cached config lacks it; the next method does the same for
        // level_1.
        return new PremiumLevel(4, 100, 3);
    }

    @NonNull
    private static PremiumLevel getDefaultLevel1() {
        return new PremiumLevel(8, 2048, 0);
    }

    public static boolean isAIWriteEnable() {
        return getPremiumInfo().ai_write_enabled;
    }

    public static int noAdDays() {
        return getPremiumInfo().no_ad_days;
    }

    public static void syncAccountInfo() {
        // Refreshes only account and premium data, leaving mailboxes alone; syncMailboxInfo below
        // does the reverse.
        getAccountInfo(true, false);
    }

    public static void syncMailboxInfo() {
        getAccountInfo(false, true);
    }
}
