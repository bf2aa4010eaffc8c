// Stand-in for com.libmailcore.MailException (MailCore2 Java binding; native library, not served).
// The messages per error code are the library's own wording.
package com.libmailcore;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.mail.AuthenticationFailedException;
import javax.mail.FolderNotFoundException;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import com.sun.mail.smtp.SMTPSendFailedException;
import com.sun.mail.smtp.SMTPAddressFailedException;

public class MailException extends Exception {
    private final int errorCode;
    private int protocolErrorCode;
    private String protocolError;

    public MailException(int errorCode) {
        super(messageForCode(errorCode));
        this.errorCode = errorCode;
    }

    public MailException(int errorCode, Throwable cause) {
        super(messageForCode(errorCode), cause);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }

    public int protocolErrorCode() {
        return protocolErrorCode;
    }

    public String protocolError() {
        return protocolError;
    }

    static String messageForCode(int code) {
        switch (code) {
            case ErrorCode.ErrorConnection:
                return "A stable connection to the server could not be established.";
            case ErrorCode.ErrorTLSNotAvailable:
                return "The server does not support TLS/SSL connections.";
            case ErrorCode.ErrorParse:
                return "Unable to parse response from server.";
            case ErrorCode.ErrorCertificate:
                return "The certificate for this server is invalid.";
            case ErrorCode.ErrorAuthentication:
                return "Unable to authenticate with the current session's credentials.";
            case ErrorCode.ErrorGmailIMAPNotEnabled:
                return "IMAP is not enabled for this Gmail account.";
            case ErrorCode.ErrorGmailExceededBandwidthLimit:
                return "Bandwidth limits were exceeded while requesting data from this Gmail account.";
            case ErrorCode.ErrorGmailTooManySimultaneousConnections:
                return "Too many simultaneous connections were made to this Gmail account.";
            case ErrorCode.ErrorNonExistantFolder:
                return "The requested folder does not exist.  Folder selection failed";
            case ErrorCode.ErrorCopy:
                return "An error occurred while copying messages.";
            case ErrorCode.ErrorExpunge:
                return "An error occurred while expunging messages.";
            case ErrorCode.ErrorFetch:
                return "An error occurred while fetching messages.";
            case ErrorCode.ErrorNamespace:
                return "An error occurred while requesting the namespace.";
            case ErrorCode.ErrorStore:
                return "An error occurred while storing flags.";
            case ErrorCode.ErrorCapability:
                return "An error occurred while requesting the server's capabilities.";
            case ErrorCode.ErrorStartTLSNotAvailable:
                return "The server does not support STARTTLS connections.";
            case ErrorCode.ErrorSendMessageIllegalAttachment:
                return "Attempted to send a message with an illegal attachment.";
            case ErrorCode.ErrorStorageLimit:
                return "The SMTP storage limit was hit while trying to send a large message.";
            case ErrorCode.ErrorSendMessageNotAllowed:
                return "Sending messages is not allowed on this server.";
            case ErrorCode.ErrorSendMessage:
                return "An error occurred while sending the message.";
            case ErrorCode.ErrorFetchMessageList:
                return "An error occurred while fetching the message list.";
            case ErrorCode.ErrorInvalidAccount:
                return "Account check failed because the account is invalid.";
            case ErrorCode.ErrorFile:
                return "An error occurred while reading a file.";
            case ErrorCode.ErrorNoSender:
                return "The message has no sender.";
            case ErrorCode.ErrorNoRecipient:
                return "The message has no recipient.";
            case ErrorCode.ErrorGmailApplicationSpecificPasswordRequired:
                return "An application specific password is required";
            case ErrorCode.ErrorYahooSendMessageSpamSuspected:
                return "Cannot send message due to possible spam detected by server";
            case ErrorCode.ErrorYahooSendMessageDailyLimitExceeded:
                return "User is over the limit for messages allowed to be sent in a single day";
            case ErrorCode.ErrorOutlookLoginViaWebBrowser:
                return "The user needs to log in via the web browser";
            case ErrorCode.ErrorTiscaliSimplePassword:
                return "Credentials with password too simple";
            default:
                return "An error occurred (code " + code + ").";
        }
    }

    /**
     * Maps a JavaMail or socket failure to the MailCore error code, falling back to the code of
     * the operation that was running.
     */
    static MailException fromThrowable(Throwable t, int operationCode) {
        int code = operationCode;
        Throwable c = t;
        while (c != null) {
            if (c instanceof AuthenticationFailedException) {
                code = ErrorCode.ErrorAuthentication;
                break;
            }
            if (c instanceof FolderNotFoundException) {
                code = ErrorCode.ErrorNonExistantFolder;
                break;
            }
            if (c instanceof SSLHandshakeException || c instanceof CertificateException) {
                code = ErrorCode.ErrorCertificate;
                break;
            }
            if (c instanceof SSLException) {
                code = ErrorCode.ErrorTLSNotAvailable;
                break;
            }
            if (c instanceof ConnectException || c instanceof UnknownHostException
                    || c instanceof SocketTimeoutException || c instanceof NoRouteToHostException
                    || c instanceof java.io.EOFException || c instanceof java.net.SocketException) {
                code = ErrorCode.ErrorConnection;
                break;
            }
            if (c instanceof javax.mail.MessagingException
                    && String.valueOf(c.getMessage()).contains("STARTTLS")) {
                code = ErrorCode.ErrorStartTLSNotAvailable;
                break;
            }
            if (c instanceof MessagingException && ((MessagingException) c).getNextException() != null) {
                c = ((MessagingException) c).getNextException();
                continue;
            }
            c = c.getCause();
        }
        MailException e = new MailException(code, t);
        Throwable s = t;
        while (s != null) {
            if (s instanceof SMTPSendFailedException) {
                e.protocolErrorCode = ((SMTPSendFailedException) s).getReturnCode();
                e.protocolError = s.getMessage();
                break;
            }
            if (s instanceof SMTPAddressFailedException) {
                e.protocolErrorCode = ((SMTPAddressFailedException) s).getReturnCode();
                e.protocolError = s.getMessage();
                break;
            }
            s = s instanceof MessagingException && ((MessagingException) s).getNextException() != null
                    ? ((MessagingException) s).getNextException() : s.getCause();
        }
        if (e.protocolError == null && t instanceof SendFailedException) {
            e.protocolError = t.getMessage();
        }
        return e;
    }
}
