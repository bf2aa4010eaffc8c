// Stand-in for com.libmailcore.ErrorCode (MailCore2 Java binding; native library, not served).
package com.libmailcore;

/**
 * Holds a subset of the library's codes with the same numbers; the gaps are library codes left
 * out.
 */
public class ErrorCode {
    public static final int ErrorConnection = 1;
    public static final int ErrorTLSNotAvailable = 2;
    public static final int ErrorParse = 3;
    public static final int ErrorCertificate = 4;
    public static final int ErrorAuthentication = 5;
    public static final int ErrorGmailIMAPNotEnabled = 6;
    public static final int ErrorGmailExceededBandwidthLimit = 7;
    public static final int ErrorGmailTooManySimultaneousConnections = 8;
    public static final int ErrorNonExistantFolder = 11;
    public static final int ErrorCopy = 17;
    public static final int ErrorExpunge = 18;
    public static final int ErrorFetch = 19;
    public static final int ErrorNamespace = 22;
    public static final int ErrorStore = 23;
    public static final int ErrorCapability = 24;
    public static final int ErrorStartTLSNotAvailable = 25;
    public static final int ErrorSendMessageIllegalAttachment = 26;
    public static final int ErrorStorageLimit = 27;
    public static final int ErrorSendMessageNotAllowed = 28;
    public static final int ErrorSendMessage = 30;
    public static final int ErrorFetchMessageList = 32;
    public static final int ErrorInvalidAccount = 34;
    public static final int ErrorFile = 35;
    public static final int ErrorNoSender = 37;
    public static final int ErrorNoRecipient = 38;
    public static final int ErrorGmailApplicationSpecificPasswordRequired = 40;
    public static final int ErrorYahooSendMessageSpamSuspected = 44;
    public static final int ErrorYahooSendMessageDailyLimitExceeded = 45;
    public static final int ErrorOutlookLoginViaWebBrowser = 46;
    public static final int ErrorTiscaliSimplePassword = 47;
}
