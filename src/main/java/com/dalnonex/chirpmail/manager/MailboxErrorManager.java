/*
 * Decides how each mailbox error reaches the user. It either shows a toast with a localized
 * message or marks the mailbox as login-failed and posts REFRESH_MAILBOX_LOGIN_STATUS.
 * checkAccountStatus sorts errors into connection, authentication and other kinds, and for
 * authentication errors it consults per-address failure counters. The shared state is two counter
 * maps and the login-failed set. loginSuccess clears all three for an address, and isLoginFailed
 * and canRetry read the set. The set holds lower-cased addresses, while the counters are keyed by
 * the address exactly as passed.
 */
package com.dalnonex.chirpmail.manager;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.ChirpErrorType;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TokensDaoUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MailboxErrorManager {

    private static MailboxErrorManager mailboxErrorManager;

    /**
     * Counts authentication failures per address for reportAuthFailed. An entry is cleared only by
     * loginSuccess.
     */
    private Map<String, Integer> authFailedMap = new HashMap<>();

    /**
     * Counts Exchange 20001 failures per address for updateAuthFailedCount. An entry is removed
     * when it reaches 3 or on loginSuccess.
     */
    private Map<String, Integer> exchangeAuthCountMap = new HashMap<>();

    /**
     * Holds lower-cased addresses whose login is treated as failed. It is read by isLoginFailed
     * and handed out directly by getLoginFailedMailboxes.
     */
    private Set<String> loginFailedMailboxes = new HashSet<>();

    private MailboxErrorManager() {
        authFailedMap.clear();
        loginFailedMailboxes.clear();
        exchangeAuthCountMap.clear();
    }

    public static MailboxErrorManager newInstance() {
        synchronized (MailboxErrorManager.class) {
            if (mailboxErrorManager == null) {
                mailboxErrorManager = new MailboxErrorManager();
            }
        }
        return mailboxErrorManager;
    }

    /**
     * Returns true when the failure should mark the mailbox login-failed, and false when it should
     * only be shown as an error. An address with no mailbox row returns true at once. If a token
     * row exists and its date is within 5 minutes of now in either direction, it returns false
     * without counting. Otherwise the counter rises, and the limit is 3 without a token or 5 with
     * one. With a token older than 5 minutes, failures 1 to 5 return false and the sixth returns
     * true and logs analytics.
     */
    private boolean reportAuthFailed(String address) {
        MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        if (mailboxes == null) {
            return true;
        }
        Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailboxes.token_id);
        int authFailedCount = 3;
        if (tokens != null) {
            // The token date is parsed at minute precision, so the 5-minute window is only
            // accurate to within a minute.
            long date = TimeUtil.getLongByTime(tokens.date, "yyyy-MM-dd HH:mm");
            if (Math.abs(date - System.currentTimeMillis()) < 5 * 60 * 1000) {
                return false;
            }
            authFailedCount += 2;
        }

        Integer countInteger = authFailedMap.get(address);
        int count = countInteger != null ? countInteger : 0;
        count += 1;
        authFailedMap.put(address, count);
        // The comparison is strictly greater, so the first true comes on failure number limit + 1.
        boolean canRetry = count > authFailedCount;
        if (canRetry) {
            AnalyticsUtil.logEventWithRemoteMailboxId(AnalyticsEvent.mailboxAuthFailed, mailboxes.address, mailboxes.remote_mailbox_id);
        }
        return canRetry;
    }

    /**
     * Does nothing when the address or the error is null.
     */
    public void checkAccountStatus(String address, ChirpError error) {
        if (address == null || error == null) {
            return;
        }

        // Code 1 is a connection failure, so it always gets a toast and never touches the auth
        // counters or the login-failed set.
        if (ChirpErrorType.MAIL_CORE == error.getErrorType() && 1 == error.getErrorCode()) {
            reportMailboxError(address, error);
            return;
        }

        // Exchange 20001, mail-core 5 and custom 10006 count as authentication failures.
        boolean isAuthFailed = ((ChirpErrorType.EXCHANGE == error.getErrorType() && 20001 == error.getErrorCode()) ||
                (ChirpErrorType.MAIL_CORE == error.getErrorType() && 5 == error.getErrorCode()) ||
                (ChirpErrorType.CUSTOM == error.getErrorType() && 10006 == error.getErrorCode()));
        if (isAuthFailed) {
            // Once the counter passes its limit, the address joins the login-failed set and
            // listeners are told to refresh. Before that, each failure only shows a toast.
            if (reportAuthFailed(address)) {
                loginFailedMailboxes.add(address.toLowerCase());
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS));
            } else {
                reportMailboxError(address, error);
            }
        } else if (!isLoginFailed(address) && !(ChirpErrorType.CUSTOM == error.getErrorType() && (10005 == error.getErrorCode() || 10007 == error.getErrorCode()))) {
            // Other errors show a toast only when the mailbox is not already login-failed. Custom
            // codes 10005 and 10007 never show one.
            reportMailboxError(address, error);
        }
    }

    /**
     * Removes the set entry by lower-cased address and the counters by the address as given. The
     * address must be non-null. Analytics is logged only if a mailbox row is found.
     */
    public void loginSuccess(String address) {
        LogUtil.log("MailboxAuth", "loginSuccess() called with: address = [" + address + "]");
        loginFailedMailboxes.remove(address.toLowerCase());
        authFailedMap.remove(address);
        exchangeAuthCountMap.remove(address);
        MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
        if(mailboxes != null){
            AnalyticsUtil.logEventWithRemoteMailboxId(AnalyticsEvent.mailboxAuthSuccess, mailboxes.address, mailboxes.remote_mailbox_id);
        }
    }

    /**
     * Picks the toast text. Known mail-core codes and Exchange 20001 or exact Exchange messages
     * map to string resources. Anything unmatched keeps resId -1 and falls back to the raw error
     * message.
     */
    public void reportMailboxError(String address, ChirpError error) {
        if (error == null) {
            return;
        }

        String message = null;
        int resId = -1;
        if (ChirpErrorType.MAIL_CORE == error.getErrorType()) {
            switch (error.getErrorCode()) {
                case 1:
                    resId = R.string.A_stable_connection_to_the_server_could_not_be_established;
                    break;
                case 2:
                    resId = R.string.The_server_does_not_support_TLS_SSL_connections;
                    break;
                case 3:
                    resId = R.string.Unable_to_parse_response_from_server;
                    break;
                case 4:
                    resId = R.string.The_certificate_for_this_server_is_invalid;
                    break;
                case 5:
                    resId = R.string.Unable_to_authenticate_with_the_current_session_credentials;
                    break;
                case 6:
                    resId = R.string.IMAP_is_not_enabled_for_this_Gmail_account;
                    break;
                case 7:
                    resId = R.string.Bandwidth_limits_were_exceeded_while_requesting_data_from_this_Gmail_account;
                    break;
                case 8:
                    resId = R.string.Too_many_simultaneous_connections_were_made_to_this_Gmail_account;
                    break;
                case 11:
                    resId = R.string.The_requested_folder_does_not_exist__Folder_selection_failed;
                    break;
                case 40:
                    resId = R.string.An_application_specific_password_is_required;
                    break;
                case 34:
                    resId = R.string.Account_check_failed_because_the_account_is_invalid;
                    break;
                case 25:
                    resId = R.string.The_server_does_not_support_STARTTLS_connections;
                    break;
                case 26:
                    resId = R.string.Attempted_to_send_a_message_with_an_illegal_attachment;
                    break;
                case 27:
                    resId = R.string.The_SMTP_storage_limit_was_hit_while_trying_to_send_a_large_message;
                    break;
                case 28:
                    resId = R.string.Sending_messages_is_not_allowed_on_this_server;
                    break;
                case 29:
                    resId = R.string.The_user_needs_to_log_in_via_the_web_browser;
                    break;
                case 30:
                    resId = R.string.An_error_occurred_while_sending_the_message;
                    break;
                case 23:
                    resId = R.string.An_error_occurred_while_storing_flags;
                    break;
                case 24:
                    resId = R.string.An_error_occurred_while_requesting_the_server_capabilities;
                    break;
            }
        } else if (ChirpErrorType.EXCHANGE == error.getErrorType()) {
            if (20001 == error.getErrorCode()) {
                resId = R.string.exchange_login_failed;
            } else {
                // Matching is exact and case-sensitive. A switch on a null String throws
                // NullPointerException, so this branch needs a non-null message.
                switch (error.getErrorMessage()) {
                    case "SSL connect error":
                        resId = R.string.ssl_connect_error;
                        break;
                    case "Chunk callback failed":
                        resId = R.string.chunk_callback_failed;
                        break;
                    case "Couldn't connect to server":
                        resId = R.string.could_not_connect_to_server;
                        break;
                    case "Problem with the SSL CA cert (path? access rights?)":
                        resId = R.string.problem_with_the_ssl_ca_cert;
                        break;
                    case "Couldn't resolve host name":
                        resId = R.string.could_not_resolve_host_name;
                        break;
                    case "The max connection limit is reached":
                        resId = R.string.the_max_connection_limit_is_reached;
                        break;
                    case "Number of redirects hit maximum amount":
                        resId = R.string.number_of_redirects_hit_maximum_amount;
                        break;
                    case "Failure when receiving data from the peer":
                        resId = R.string.failure_when_receiving_data_from_the_peer;
                        break;
                    case "Operation was aborted by an application callback":
                        resId = R.string.operation_was_aborted_by_an_application_callback;
                        break;
                    case "SSL server certificate status verification FAILED":
                        resId = R.string.ssl_server_certificate_status_verification_failed;
                        break;
                    case "Couldn't resolve proxy name":
                        resId = R.string.could_not_resolve_proxy_name;
                        break;
                    case "HTTP response code said error":
                        resId = R.string.http_response_code_said_error;
                        break;
                    case "Server returned nothing (no headers, no data)":
                        resId = R.string.server_returned_nothing;
                        break;
                    case "Failed sending data to the peer":
                        resId = R.string.failed_sending_data_to_the_peer;
                        break;
                    case "Issuer check against peer certificate failed":
                        resId = R.string.issuer_check_against_peer_certificate_failed;
                        break;
                    case "SSL peer certificate or SSH remote key was not OK":
                        resId = R.string.ssl_peer_certificate_or_ssh_remote_key_was_not_ok;
                        break;
                    case "URL using bad/illegal format or missing URL":
                        resId = R.string.url_using_illegal_format_or_missing_url;
                        break;
                    case "Access denied to remote resource":
                        resId = R.string.access_denied_to_remote_resource;
                        break;
                    case "Timeout was reached":
                        resId = R.string.timeout_was_reached;
                        break;
                    case "Weird server reply":
                        resId = R.string.weird_server_reply;
                        break;
                    case "Exchange operation failed.":
                        resId = R.string.exchange_operation_failed;
                        break;
                    case "Unrecognized or bad HTTP Content or Transfer-Encoding":
                        resId = R.string.unrecognized_or_bad_http_content;
                        break;
                    default:
                        resId = -1;
                        break;
                }
            }
        }

        message = error.getErrorMessage();
        // Real resource ids are positive, so -1 reliably means no mapping was found.
        if (resId > 0) {
            message = GlobalCache.getContext().getResources().getString(resId);
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(address + " \u2014 " + message);
        }
    }

    /**
     * Only Exchange 20001 is counted, and the error must be non-null. On the third count the
     * address is marked login-failed, an event is posted, and the counter is removed so a later
     * run starts again from zero.
     */
    public void updateAuthFailedCount(String address, ChirpError error){
        if ((ChirpErrorType.EXCHANGE == error.getErrorType() && 20001 == error.getErrorCode())) {
            Integer value = exchangeAuthCountMap.get(address);
            int count = value != null ? value : 0;
            count++;
            exchangeAuthCountMap.put(address, count);

            LogUtil.log("MailboxAuth", "updateAuthFailedCount() called with: address = [" + address + "],"
                    + "count=" + count + ", error = [" + error + "]");

            if (count >= 3) {
                loginFailedMailboxes.add(address.toLowerCase());
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_MAILBOX_LOGIN_STATUS));
                exchangeAuthCountMap.remove(address);
            }
        }
    }

    /**
     * True only for a non-null mailbox whose address is not in the login-failed set.
     */
    public boolean canRetry(MailBoxes mailboxes) {
        return mailboxes != null && !isLoginFailed(mailboxes.address);
    }

    /**
     * Returns the live set, so changes made by a caller alter this manager's state.
     */
    public Set<String> getLoginFailedMailboxes() {
        return loginFailedMailboxes;
    }

    /**
     * The lookup is case-insensitive through lower-casing, and a null address throws.
     */
    public boolean isLoginFailed(String address) {
        return loginFailedMailboxes.contains(address.toLowerCase());
    }
}
