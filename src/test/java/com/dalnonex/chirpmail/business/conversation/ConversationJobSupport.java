/*
 * Subclasses read the fields set in mailboxOnTheStandIn and then call receiveFrom, which depends
 * on that setup having run: it delivers to meOnServer and refreshes inbox. Each test gets a new
 * server user, a new mailbox and its two folders. The app's static click throttle is also reset at
 * the same point.
 */
package com.dalnonex.chirpmail.business.conversation;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The conversation jobs' starting point: a device registered with the API stand-in and an IMAP
 * mailbox on the GreenMail stand-in with its INBOX and Sent folders. Mail reaches the database
 * the way the app loads it, through the engine's refresh flow.
 */
public abstract class ConversationJobSupport extends EngineTestBase {
    /**
     * Shared with MailServerStandIn so addresses built here belong to the server's domain.
     */
    protected static final String DOMAIN = MailServerStandIn.DOMAIN;
    protected String me;
    protected GreenMailUser meOnServer;
    protected MailBoxes mailbox;
    protected Folders inbox;

    @Before
    public void mailboxOnTheStandIn() throws Throwable {
        // The app's click throttle is static and outlives a test; each test starts unthrottled.
        ButtonClickTimer.viewId = 0;
        ButtonClickTimer.lastClickTime = 0;
        AccountTestSupport.deviceWithUuid();
        // nanoTime makes each test's address new, so no earlier delivery is waiting in its INBOX.
        me = "conv" + System.nanoTime() + "@" + DOMAIN;
        meOnServer = MailServerStandIn.addUser(me, "pw-conv");
        mailbox = imapMailbox(me, "pw-conv");
        // inbox is kept because receiveFrom refreshes it; Sent is created with its own type value
        // and is not kept.
        inbox = folder(mailbox, "INBOX", 0x10);
        folder(mailbox, "Sent", 2097152);
    }

    /**
     * Delivers a mail from a contact to the mailbox and loads it; returns the stored header.
     */
    protected MailHeaders receiveFrom(String from, String subject, String text) throws Exception {
        // The sender is saved as a contact before the mail is delivered.
        ContactsDaoUtil.getInstance().addAsContact(from, false);
        MailServerStandIn.deliver(meOnServer, from, subject, text);
        // Receives either the ChirpError or the header list, whichever callback fires first.
        List<Object> results = new ArrayList<>();
        BusinessFlow.addRefreshMailFlow(inbox, new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(List<MailHeaders> headers) {
                results.add(headers);
            }
        }, progress -> {
        });
        // Waits through EngineTestBase's await until a callback has run.
        await(() -> !results.isEmpty());
        // An error in place of the list fails here, with the error as the message.
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof List);
        // Only the mail with this subject is returned; other loaded headers are skipped, and no
        // match throws below.
        for (Object header : (List<?>) results.get(0)) {
            if (subject.equals(((MailHeaders) header).subject)) {
                return (MailHeaders) header;
            }
        }
        throw new AssertionError("mail not loaded: " + subject);
    }
}
