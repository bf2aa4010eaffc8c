// Stand-in for com.libmailcore.SMTPSession (MailCore2 Java binding; native library, not served).
// Sends with JavaMail's SMTP transport.
package com.libmailcore;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SMTPSession {
    private String hostname;
    private int port;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = ConnectionType.ConnectionTypeClear;
    private long timeout = 60;
    private boolean checkCertificateEnabled = true;

    public SMTPSession() {
    }

    public String hostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int port() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String username() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String OAuth2Token() {
        return oAuth2Token;
    }

    public void setOAuth2Token(String token) {
        this.oAuth2Token = token;
    }

    public int authType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int connectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /** Seconds. */
    public long timeout() {
        return timeout;
    }

    public void setTimeout(long seconds) {
        this.timeout = seconds;
    }

    public void setCheckCertificateEnabled(boolean enabled) {
        this.checkCertificateEnabled = enabled;
    }

    /** Logs in with the account, the way MailCore2 checks an SMTP account. */
    public SMTPOperation checkAccountOperation(Address from) {
        return new SMTPOperation(this, s -> {
            Transport t = s.connect();
            try {
                t.close();
            } catch (MessagingException ignored) {
            }
        });
    }

    /** Sends RFC 822 data to the To, Cc and Bcc recipients it names; Bcc is not transmitted. */
    public SMTPOperation sendMessageOperation(byte[] data) {
        return new SMTPOperation(this, s -> s.send(data));
    }

    /**
     * Only the two XOAUTH2 bits of authType are read here, and any other mechanism is left for
     * JavaMail to choose; MailCore2 instead uses the SASL mechanism that authType selects.
     */
    private boolean oauth() {
        return (authType & (AuthType.AuthTypeXOAuth2 | AuthType.AuthTypeXOAuth2Outlook)) != 0
                && oAuth2Token != null && !oAuth2Token.isEmpty();
    }

    private String protocol() {
        return connectionType == ConnectionType.ConnectionTypeTLS ? "smtps" : "smtp";
    }

    private Session mailSession() {
        String protocol = protocol();
        String prefix = "mail." + protocol + ".";
        Properties p = new Properties();
        p.put("mail.transport.protocol", protocol);
        p.put(prefix + "host", String.valueOf(hostname));
        p.put(prefix + "port", String.valueOf(port));
        p.put(prefix + "connectiontimeout", String.valueOf(timeout * 1000));
        p.put(prefix + "timeout", String.valueOf(timeout * 1000));
        p.put(prefix + "localhost", "localhost");
        boolean auth = username != null && !username.isEmpty();
        p.put(prefix + "auth", String.valueOf(auth));
        if (connectionType == ConnectionType.ConnectionTypeStartTLS) {
            p.put(prefix + "starttls.enable", "true");
            p.put(prefix + "starttls.required", "true");
        }
        if (checkCertificateEnabled) {
            p.put(prefix + "ssl.checkserveridentity", "true");
        } else {
            p.put(prefix + "ssl.trust", "*");
        }
        if (oauth()) {
            p.put(prefix + "auth.mechanisms", "XOAUTH2");
        }
        return Session.getInstance(p);
    }

    private Transport connect() throws MailException {
        try {
            Transport t = mailSession().getTransport(protocol());
            boolean auth = username != null && !username.isEmpty();
            if (auth) {
                t.connect(hostname, port, username, oauth() ? oAuth2Token : password);
            } else {
                t.connect(hostname, port, null, null);
            }
            return t;
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorConnection);
        }
    }

    private void send(byte[] data) throws MailException {
        MimeMessage message;
        InternetAddress[] to;
        try {
            message = new MimeMessage(mailSession(), new ByteArrayInputStream(data));
            javax.mail.Address[] all = message.getAllRecipients();
            to = all == null ? new InternetAddress[0] : java.util.Arrays.copyOf(all, all.length, InternetAddress[].class);
        } catch (Exception e) {
            throw new MailException(ErrorCode.ErrorParse, e);
        }
        if (to.length == 0) {
            throw new MailException(ErrorCode.ErrorNoRecipient);
        }
        try {
            if (message.getFrom() == null || message.getFrom().length == 0) {
                throw new MailException(ErrorCode.ErrorNoSender);
            }
        } catch (MessagingException e) {
            throw new MailException(ErrorCode.ErrorNoSender, e);
        }
        Transport t = connect();
        try {
            t.sendMessage(message, to);
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorSendMessage);
        } finally {
            try {
                t.close();
            } catch (MessagingException ignored) {
            }
        }
    }
}
