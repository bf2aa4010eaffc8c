// Stand-in for the mailbox providers' IMAP and SMTP servers: GreenMail on a loopback address,
// with IMAPS 993 / SMTPS 465 (certificate from StandInTls) and plain IMAP 143 / SMTP 25, reached
// under the names the mailbox configs give (imap.DOMAIN, smtp.DOMAIN, mail.DOMAIN).
package com.dalnonex.chirpmail.stubs.server;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * {@link #start()} is idempotent. Users and mail are added by the start command or a test with
 * {@link #addUser} and {@link #deliver}; {@link #reset()} empties every mailbox.
 */
public final class MailServerStandIn {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.2");
    /** Mail domain of the start command's demo mailbox and of the tests. */
    public static final String DOMAIN = "demo.example";
    public static final String DEMO_USER = "demo@" + DOMAIN;
    public static final String DEMO_PASSWORD = "demo-password";

    private static final String RUNNING_KEY = "chirp.standin.mail.running";
    private static GreenMail greenMail;

    private MailServerStandIn() {
    }

    public static void main(String[] args) throws Exception {
        start();
        addDemoMailbox();
        System.out.println("Mail server stand-in on " + ADDRESS + " (IMAPS 993, SMTPS 465, IMAP 143, SMTP 25)");
        Thread.currentThread().join();
    }

    public static List<String> hosts() {
        return Arrays.asList("imap." + DOMAIN, "smtp." + DOMAIN, "mail." + DOMAIN);
    }

    public static synchronized GreenMail start() throws Exception {
        if (greenMail != null) {
            return greenMail;
        }
        List<String> hosts = hosts();
        StandInHosts.add(ADDRESS, hosts);
        // GreenMail reads its TLS key store from these properties when its first TLS server starts.
        StandInTls.serverContext("mail", hosts);
        File keyStore = new File(StandInTls.dir(), "server-mail.p12");
        System.setProperty("greenmail.tls.keystore.file", keyStore.getAbsolutePath());
        System.setProperty("greenmail.tls.keystore.password", StandInTls.PASSWORD);
        System.setProperty("greenmail.tls.key.password", StandInTls.PASSWORD);
        List<ServerSetup> setups = new ArrayList<>();
        setups.add(new ServerSetup(993, ADDRESS, ServerSetup.PROTOCOL_IMAPS));
        setups.add(new ServerSetup(465, ADDRESS, ServerSetup.PROTOCOL_SMTPS));
        setups.add(new ServerSetup(143, ADDRESS, ServerSetup.PROTOCOL_IMAP));
        setups.add(new ServerSetup(25, ADDRESS, ServerSetup.PROTOCOL_SMTP));
        // A test sandbox of another class loader may still hold the ports: its instance is stopped.
        Object earlier = System.getProperties().get(RUNNING_KEY);
        if (earlier != null) {
            earlier.getClass().getMethod("stop").invoke(earlier);
        }
        GreenMail gm = new GreenMail(setups.toArray(new ServerSetup[0]));
        gm.start();
        greenMail = gm;
        System.getProperties().put(RUNNING_KEY, gm);
        return gm;
    }

    public static synchronized void stop() {
        if (greenMail != null) {
            greenMail.stop();
            System.getProperties().remove(RUNNING_KEY, greenMail);
            greenMail = null;
        }
    }

    public static GreenMail greenMail() {
        return greenMail;
    }

    /** Empties all mailboxes and forgets all users. */
    public static synchronized void reset() throws Exception {
        if (greenMail != null) {
            greenMail.reset();
        }
    }

    /** A user whose login is the address, with the folders a provider mailbox has. */
    public static GreenMailUser addUser(String address, String password) throws Exception {
        GreenMailUser user = start().setUser(address, address, password);
        for (String folder : Arrays.asList("Sent Messages", "Drafts", "Trash", "Junk")) {
            try {
                greenMail.getManagers().getImapHostManager().createMailbox(user, folder);
            } catch (Exception ignored) {
                // already there
            }
        }
        return user;
    }

    /** Puts a plain text mail into the user's INBOX. */
    public static MimeMessage deliver(GreenMailUser user, String from, String subject, String text) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new java.util.Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(user.getEmail()));
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new java.util.Date());
        message.setText(text, "UTF-8");
        message.saveChanges();
        user.deliver(message);
        return message;
    }

    /** The demo mailbox the start command adds: two mails in its INBOX. */
    public static void addDemoMailbox() throws Exception {
        GreenMailUser user = addUser(DEMO_USER, DEMO_PASSWORD);
        deliver(user, "Alice Example <alice@" + DOMAIN + ">", "Welcome to ChirpMail", "Hello! This is the first mail.");
        deliver(user, "Bob Example <bob@" + DOMAIN + ">", "Lunch on Friday?", "Shall we meet at noon?");
    }
}
