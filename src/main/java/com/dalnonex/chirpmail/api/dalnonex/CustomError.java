/*
 * Defines app-specific error codes as offsets from 10000, covering 10001 to 10013, and maps each
 * code to a localized string resource. getErrorMessage reads strings through the context held in
 * GlobalCache, so that context has to be set before any lookup.
 */
package com.dalnonex.chirpmail.api.dalnonex;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

public class CustomError {

    /**
     * Every constant is BASE_CODE plus a small offset; a new code needs the next offset and its
     * own case in getErrorMessage, or it gets the default text.
     */
    private static final int BASE_CODE = 10000;

    public static final int NETWORK_TIMEOUT = BASE_CODE + 1;//超时

    public static final int NETWORK_UNAVAILABLE = BASE_CODE + 2;//网络不可用

    public static final int SERVER_FAILURE = BASE_CODE + 3;//服务器故障

    public static final int UNKNOWN_NET_ERROR = BASE_CODE + 4;//未知网络错误

    public static final int UNKNOWN_ERROR = BASE_CODE + 5;//未知错误

    public static final int TOKEN_ILLEGAL = BASE_CODE + 6;//令牌更新失败

    public static final int MAILBOX_INACTIVE = BASE_CODE + 7;//邮箱未启用

    public static final int LOGIN_FAILED = BASE_CODE + 8;//登录失败

    public static final int LOGIN_FAILED_AUTHENTICATION = BASE_CODE + 9;//登录失败，认证错误

    public static final int MESSAGE_HAS_BEEN_DELETED = BASE_CODE + 10;//邮件已被删除

    public static final int MESSAGE_SEND_FAILED = BASE_CODE + 11;//邮件发送失败

    public static final int CONNECT_TO_SERVER_FAILED = BASE_CODE + 12;//连接服务器失败

    public static final int ATTACHMENT_HAS_BEEN_DELETED = BASE_CODE + 13;//附件已被删除

    /**
     * Resolves a code to its resource string. UNKNOWN_ERROR (10005) has no case of its own, so it,
     * like any unlisted code such as 0 or 10014, falls through to the default unknown-error text.
     * The method never returns a code-specific message for values outside the listed cases.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case NETWORK_TIMEOUT:
                // Each call fetches the string from the context again, so nothing is cached
                // between lookups and the text follows the context's current resources.
                errorMessage = GlobalCache.getContext().getString(R.string.timeout_was_reached);
                break;
            case NETWORK_UNAVAILABLE:
                errorMessage = GlobalCache.getContext().getString(R.string.network_unavailable_please_try_again_later);
                break;
            case SERVER_FAILURE:
                errorMessage = GlobalCache.getContext().getString(R.string.server_failure);
                break;
            case UNKNOWN_NET_ERROR:
                errorMessage = GlobalCache.getContext().getString(R.string.unknown_net_error);
                break;
            case TOKEN_ILLEGAL:
                errorMessage = GlobalCache.getContext().getString(R.string.failed_to_update_token_for_this_email_account);
                break;
            case MAILBOX_INACTIVE:
                errorMessage = GlobalCache.getContext().getString(R.string.the_mailbox_is_offline);
                break;
            case LOGIN_FAILED:
                errorMessage = GlobalCache.getContext().getString(R.string.login_failed);
                break;
            case LOGIN_FAILED_AUTHENTICATION:
                errorMessage = GlobalCache.getContext().getString(R.string.login_failed_authentication);
                break;
            case MESSAGE_HAS_BEEN_DELETED:
                errorMessage = GlobalCache.getContext().getString(R.string.message_has_been_deleted);
                break;
            case MESSAGE_SEND_FAILED:
                errorMessage = GlobalCache.getContext().getString(R.string.send_failed);
                break;
            case CONNECT_TO_SERVER_FAILED:
                errorMessage = GlobalCache.getContext().getString(R.string.connect_to_server_failed);
                break;
            case ATTACHMENT_HAS_BEEN_DELETED:
                errorMessage = GlobalCache.getContext().getString(R.string.attachment_has_been_deleted);
                break;
            // Catches UNKNOWN_ERROR and every code without a case, so the method always assigns a
            // message.
            default:
                errorMessage = GlobalCache.getContext().getString(R.string.unknown_error);
        }
        return errorMessage;
    }
}
