/*
 * Applies a successful login response to local app state and sends the user onward. loginSuccess
 * locks the database connection while it clears sessions and caches, moves old storage under the
 * new uuid when no account is cached, and saves the account fields. It then restarts push and
 * picks the next screen. Each mailbox config in the response is paired with its token by
 * mailbox_id. handleMBConfig writes it to the database through insertMailboxToDb in one
 * transaction, then turns it into Exchange or IMAP/SMTP sessions registered with SessionManager.
 * getMBToken and handleMBConfig are public static and need no presenter instance.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.LoadMailData;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.manager.dao.GreenDaoContext;
import com.dalnonex.chirpmail.push.PushUtil;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginSuccessPresenter implements ILoginSuccessPresenter {
    /**
     * Linear search that returns the first token whose mailbox_id equals mailboxId, so with
     * duplicates the earliest wins. It returns null for a null id, an empty list or no match, and
     * handleMBConfig then builds no Tokens row.
     */
    public static MBToken getMBToken(Long mailboxId, List<MBToken> tokens) {
        if (ListUtil.isEmpty(tokens) || mailboxId == null) {
            return null;
        }

        for (MBToken mbToken : tokens) {
            if (mailboxId.equals(mbToken.mailbox_id)) {
                return mbToken;
            }
        }
        return null;
    }

    /**
     * Returns true only when the mailbox row exists and its sessions are registered; any exception
     * along the way is logged and reported as false. Null is_enterprise and is_exchange flags are
     * set to false on the passed object itself, so the caller sees that change.
     */
    public static boolean handleMBConfig(final MBConfig mbConfig, MBToken mbToken) {
        if (mbConfig == null) {
            return false;
        }

        try {
            // 处理空值
            if (mbConfig.is_enterprise == null) {
                mbConfig.is_enterprise = false;
            }

            if (mbConfig.is_exchange == null) {
                mbConfig.is_exchange = false;
            }

            final Tokens tokens;
            if (mbToken != null) {
                tokens = new Tokens();
                tokens.access_token = mbToken.token;
                tokens.refresh_token = mbToken.refresh_token;
                tokens.identifier = mbToken.identify;
                // Expiry is stored as a minute-precision string: now plus expire_time_interval
                // seconds. For example, an interval of 3600 adds 3,600,000 ms, and the 1000L keeps
                // the multiplication in long arithmetic.
                tokens.date = TimeUtil.getTime(System.currentTimeMillis() + mbToken.expire_time_interval * 1000L, "yyyy-MM-dd HH:mm");
            } else {
                tokens = null;
            }

            boolean result = insertMailboxToDb(mbConfig, tokens);

            // A failed insert is tolerated when a mailbox with this address is already stored, so
            // an existing account still gets its sessions built.
            if (!result) {
                MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(mbConfig.address);
                if (mailBoxes == null) {
                    return false;
                }
            }

            // Sessions are built from the cached mailbox and the stored tokens row under token_id,
            // not from the local tokens object.
            MailBoxes mailBoxes = MailboxCache.getMailboxByAddress(mbConfig.address);
            Tokens cacheTokens = TokensDaoUtil.getInstance().queryTokens(mailBoxes.token_id);

            // An Exchange account gets one session built from the incoming server entry. Any other
            // account gets an IMAP session from in and an SMTP session from out. All sessions are
            // keyed by mailbox_id.
            if (mbConfig.is_exchange) {
                MspService mspService = mbConfig.in;
                ExchangeSession exchangeSession = ExchangeApi.buildExchangeSession(mspService.exchange_url, mbConfig.address,
                        mbConfig.password, mspService.exchange_domain, cacheTokens);
                SessionManager.getInstance().addExchangeSession(SessionKey.getExchangeSessionKeyOne(mailBoxes.mailbox_id), exchangeSession, true);
            } else {
                IMAPSession imapSession = MailCoreApi.buildImapSession(mbConfig.address, mbConfig.password, mbConfig.in.host, mbConfig.in.port,
                        ConnectionTypeUtil.getConnectionType(mbConfig.in.connection_type), cacheTokens);

                SMTPSession smtpSession = MailCoreApi.buildSmtpSession(mbConfig.address, mbConfig.password, mbConfig.out.host, mbConfig.out.port,
                        ConnectionTypeUtil.getConnectionType(mbConfig.out.connection_type), cacheTokens);

                SessionManager.getInstance().addImapSession(SessionKey.getIMAPSessionKeyOne(mailBoxes.mailbox_id), imapSession, true);
                SessionManager.getInstance().addSmtpSession(SessionKey.getSMTPSessionKeyOne(mailBoxes.mailbox_id), smtpSession);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Writes the tokens, server and mailbox rows in one DaoManager transaction. The tokens row is
     * written first so its id can be stored on the mailbox. Returns false only when callInTx
     * throws, after logging the message.
     */
    private static boolean insertMailboxToDb(final MBConfig mbConfig, final Tokens tokens) {
        try {
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call() {
                    if (mbConfig.is_exchange) {
                        Long tokenId = null;
                        if (tokens != null) {
                            tokenId = TokensDaoUtil.getInstance().insertTokens(tokens);
                            // A negative id from any insert in this block leads to
                            // DaoManager.bark() inside the transaction.
                            if (tokenId < 0) {
                                DaoManager.bark();
                            }
                        }

                        long exchangeId = MspServersDaoUtil.getInstance().insertExchangeServer(mbConfig.in);
                        if (exchangeId < 0) {
                            DaoManager.bark();
                        }
                        // Exchange mailboxes store the same server id in both the incoming and the
                        // outgoing slot.
                        long mailBoxId = MailBoxesDaoUtil.getInstance().insertMailBoxes(mbConfig.mailbox_id,
                                mbConfig.address, mbConfig.password, mbConfig.nickname, exchangeId, exchangeId,
                                mbConfig.in.msp_name, mbConfig.is_exchange, mbConfig.is_enterprise, tokenId);
                        if (mailBoxId < 0) {
                            DaoManager.bark();
                        }
                    } else {
                        Long tokenId = null;
                        if (tokens != null) {
                            tokenId = TokensDaoUtil.getInstance().insertTokens(tokens);
                            if (tokenId < 0) {
                                DaoManager.bark();
                            }
                        }
                        long imapId = MspServersDaoUtil.getInstance().insertImapMspServer(mbConfig.address, mbConfig.in);
                        long smptId = MspServersDaoUtil.getInstance().insertSmtpMspServer(mbConfig.address, mbConfig.out);
                        if (imapId < 0 || smptId < 0) {
                            DaoManager.bark();
                        }
                        long mailBoxId = MailBoxesDaoUtil.getInstance().insertMailBoxes(mbConfig.mailbox_id,
                                mbConfig.address, mbConfig.password, mbConfig.nickname, imapId, smptId,
                                mbConfig.in.msp_name, mbConfig.is_exchange, mbConfig.is_enterprise, tokenId);
                        if (mailBoxId < 0) {
                            DaoManager.bark();
                        }
                    }
                    return null;
                }
            });
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Moves storage that is not yet tied to the new account under data.uuid: first the database
     * folder keyed by the previously stored UUID, then the root data directory. Each move happens
     * only if its source exists. Any exception is logged and ignored, so login continues even if a
     * move fails.
     */
    private void mergeData(LoginResp data) {
        try {
            // 合并邮件数据库
            String originalUuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
            File oldDbPath = GreenDaoContext.getDBParentFile(GlobalCache.getContext(), originalUuid);
            LogUtil.log("old db path", oldDbPath.getAbsolutePath());
            File newDbPath = GreenDaoContext.getDBParentFile(GlobalCache.getContext(), data.uuid);
            if (oldDbPath.exists()) {
                FileDirectoryManager.tryMoveFile(oldDbPath, newDbPath, 3);
                LogUtil.log("new db path", newDbPath.getAbsolutePath());
            }

            // 合并数据目录
            File oldDataPath = new File(FileDirectoryManager.getRootDir());
            LogUtil.log("old data path", oldDataPath.getAbsolutePath());
            File newDataPath = new File(FileDirectoryManager.getRootDir(data.uuid));
            if (oldDataPath.exists()) {
                FileDirectoryManager.tryMoveFile(oldDataPath, newDataPath, 3);
                LogUtil.log("new data path", newDataPath.getAbsolutePath());
            }
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginSuccess(LoginResp data, Host host) {
        // The FINISH_MAIN_ACTIVITY event goes out before any local state is replaced.
        MessageEvent messageEvent = new MessageEvent<>(MessageEvent.FINISH_MAIN_ACTIVITY);
        EventBus.getDefault().post(messageEvent);

        // 更新当前内容为获取到的内容
        try {
            // The lock is held across the clear, merge and save steps and released in finally, so
            // an exception here cannot leave other database queries waiting.
            DaoManager.lockConnection(); // 暂时让其他查询数据库的操作等待
            SessionManager.getInstance().clearAll(); // 关闭所有的session
            MailboxCache.clearCache(); // 清除缓存
            DaoManager.getInstance().closeConnection(); // 重置数据库连接

            // 本地没有账号信息时，才合并数据库和文件存储目录
            Account cacheAccountInfo = Store.getObject(GlobalCache.getContext(), Constants.ACCOUNT_INFO, Account.class);
            if (cacheAccountInfo == null) {
                mergeData(data);
            }

            // Sessions and the mailbox cache are cleared a second time, after mergeData has run.
            SessionManager.getInstance().clearAll();
            MailboxCache.clearCache();

            Store.saveObject(GlobalCache.getContext(), "101", data.account_info); // 先保存用户信息
            PremiumUtils.savePremium(data.uuid, data.account_info);
            Store.putLong(GlobalCache.getContext(), "106", data.account_info.diuu);
            Store.putString(GlobalCache.getContext(), "100", data.uuid);
            // The connection is closed a second time after the new uuid is saved, before the lock
            // is released.
            DaoManager.getInstance().closeConnection(); // 重置数据库连接
        } finally {
            DaoManager.unlockConnection();// 解锁数据
        }

        // Runs 500 ms later on the main thread, after the database lock above has been released.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            PushUtil.active(); // 激活消息推送
            AccountInfoManager.savePremiumInfo(); // 重新登陆之后，拉取一次支付信息
        });
        // 绑定推送账号
        PushUtil.bindAccount(true);

        // 初始化数据库
        DaoManager.getInstance().getDaoSession();

        // 保证各个文件目录存在正确
        FileDirectoryManager.saferAllDir();
        // With no configs in the response, the next screen depends on the local mailboxes. If none
        // are stored, a dialog appears whose button closes other activities and opens
        // CheckMailBoxActivity with IS_MUST_ADD_MAILBOX set to true. If any mailbox is stored, the
        // user goes straight to MainActivity.
        if (ListUtil.isEmpty(data.configs)) {
            List<MailBoxes> loadMailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
            if (ListUtil.isEmpty(loadMailBoxes)) {
                DialogManager.showExecuteDialogSingle(host, R.string.login_success,
                        R.string.your_account_have_not_mail_go_to_add_mail, R.string.add_mailbox, () -> {
                            AppCache.getInstance().finishOtherActivity(host.getActivityWithinHost());
                            Intent intent = new Intent(host.getContextWithinHost(), CheckMailBoxActivity.class);
                            intent.putExtra(Constants.IS_MUST_ADD_MAILBOX, true);
                            host.startActivityWithinHost(intent);
                            host.getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                            host.getActivityWithinHost().finish();
                        });
            } else {
                MainActivity.actionStart(host.getContextWithinHost(), false, false);
                host.getActivityWithinHost().finishCurrent();
            }
        } else {
            List<MBConfig> configs = data.configs;
            List<MBToken> tokens = data.tokens;
            // Null entries are skipped and a failed config is only logged, so one bad mailbox does
            // not stop the others or the mail load below.
            for (MBConfig config : configs) {
                if (config == null) {
                    continue;
                }

                MBToken mbToken = getMBToken(config.mailbox_id, tokens);
                boolean result = handleMBConfig(config, mbToken);
                if (!result) {
                    LogUtil.logError(config.address + "--" + host.getStringWithinHost(R.string.failed_to_add_this_email_account));
                }
            }
            // 登录成功后，获取邮箱
            LoadMailData mailData = new LoadMailData(host, true, false, true);
            mailData.loadData();
        }
    }
}
