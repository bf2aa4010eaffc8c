/*
 * Declares one presenter call that receives IMAP, SMTP and Exchange sessions together with an
 * isAdd flag, for checking them.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

public interface IServerConfigurationPresenter {

    void checkSession(IMAPSession imapSession, SMTPSession smtpSession,
                      ExchangeSession exchangeSession,
                      boolean isAdd);

}
