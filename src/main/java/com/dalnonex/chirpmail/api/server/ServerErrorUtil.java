/*
 * Turns failed network calls into user-facing messages and analytics events. getErrorMsg sorts a
 * Throwable by type: for Retrofit HTTP errors it branches on the status and, for 417 or 418,
 * parses the JSON error body into a server code and message, while transport and parse exceptions
 * map to fixed CustomError messages. parseErrorMessage then maps known server codes to localized
 * strings through GlobalCache's context, falling back to the server's text or a generic failure
 * string. getErrCodeAndMsg extracts the raw code and message without consuming the error body, so
 * it can run before getErrorMsg on the same exception.
 */
package com.dalnonex.chirpmail.api.server;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ServerErrorUtil {
    public static final String UNKNOWN_URL = "unknown_url";


    /**
     * Application error codes carried in the JSON error body, as opposed to HTTP statuses;
     * innerParam also serves as the lower bound of the range where the server's own message may be
     * shown.
     */
    public class ExceptionCode {
        //参数异常
        static final int innerParam = 4000;
        static final int mailbus_4001 = 4001;
        static final int mailbus_4002 = 4002;
        static final int mailbus_4003 = 4003;
        static final int mailbus_4004 = 4004;
        static final int mailbus_4005 = 4005;
        static final int mailbus_4006 = 4006;
        static final int mailbus_4007 = 4007;
        static final int mailbus_4008 = 4008;
        static final int mailbus_4009 = 4009;
        static final int mailbus_4010 = 4010;
        static final int mailbus_4011 = 4011;
        static final int mailbus_4012 = 4012;
        static final int mailbus_4013 = 4013;
        static final int mailbus_4014 = 4014;
        static final int illegalParam = 4100;
        static final int illegalUnMatch = 4101;
        static final int accountNonExistence = 4102;
        static final int mailboxHasBinded = 4103;
        static final int sendCodeTooFrequent = 4104;
        static final int sendCodeExceedLimit = 4105;
        static final int invalidateMXEmail = 4106;//非已支持邮箱MX

        static final int userStorageExceed = 52010;
        static final int userFilesTooLarge = 52020;

        static final int duplicateFavID = 52030;
    }

    /**
     * HTTP statuses the handler branches on; 417 and 418 are the ones that come with a JSON error
     * body.
     */
    public class StatusCode {
        //HTTP status code
        static final int success = 200;
        static final int authFailed = 401;
        static final int exception = 417;
        static final int exceptionNoRetry = 418;

        // custom status code
        static final int CONNECT_EXCEPTION = -1;
        static final int UNKNOWN_HOST_EXCEPTION = -2;
        static final int SOCKET_TIMEOUT_EXCEPTION = -3;
        static final int PARSE_EXCEPTION = -4;
        static final int SERVER_EXCEPTION = -5;
    }

    /**
     * Returns the pair (code, message). For 417 or 418 with a parsable body the server's code and
     * message replace the HTTP ones; if the body is unreadable or parses to null, the HTTP status
     * and reason phrase are kept. Any non-HTTP throwable gives (0, "").
     */
    public static TwoTuple<Integer, String> getErrCodeAndMsg(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response response = httpException.response();
            int code = httpException.code();
            String errMsg = httpException.message();
            if ((StatusCode.exception == code || StatusCode.exceptionNoRetry == code)
                    && response != null && response.errorBody() != null) {
                String errorResponse;
                try {
                    // An OkHttp body can be read only once, so it is peeked here and getErrorMsg,
                    // called after the analytics event, still reads it.
                    errorResponse = response.errorBody().source().peek().readUtf8();
                    Gson gson = new Gson();
                    // Gson yields null for an empty body, which falls through to the HTTP values
                    // below.
                    MailApiErrorBody errorBody = gson.fromJson(errorResponse, MailApiErrorBody.class);
                    if (errorBody != null) {
                        code = errorBody.code;
                        errMsg = errorBody.message;
                        return new TwoTuple<>(code, errMsg);
                    }
                } catch (Exception ex) {
                    LogUtil.logError(ex.getMessage());
                }
            }
            return new TwoTuple<>(code, errMsg);
        } else {
            return new TwoTuple<>(0, "");
        }
    }

    /**
     * Same as the two-argument form with password login off, so code 4101 maps to the SMS-code
     * message.
     */
    public static String getErrorMsg(Throwable e) throws IOException {
        return getErrorMsg(e, false);
    }

    /**
     * With an empty server message the result is always a mapped string or the generic
     * server-failure string.
     */
    public static String parseErrorMessage(int errCode, boolean isLoginByPassword) {
        return parseErrorMessage(errCode, "", isLoginByPassword);
    }

    /**
     * Every path records one network-request-error analytics event before returning, except a 417
     * or 418 whose body gives no message, which records two: the HTTP one and a SERVER_EXCEPTION
     * one.
     */
    public static String getErrorMsg(Throwable e, boolean isLoginByPassword) throws IOException {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response response = httpException.response();
            int code = httpException.code();
            if (response != null) {
                // Without a response the URL is logged as UNKNOWN_URL instead.
                HttpUrl httpUrl = response.raw().request().url();
                AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, httpUrl.toString(), code);
            } else {
                AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, code);
            }
            if (StatusCode.authFailed == code) {//401
                // Posts a global 401 event for subscribers before building the message; 401 is not
                // in the code table and is below 4000, so the text returned is the generic
                // server-failure string.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.ERROR_401));
                return parseErrorMessage(code, isLoginByPassword);
            } else if (StatusCode.exception == code
                || StatusCode.exceptionNoRetry == code) {//417、418
                if (response != null) {
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        String errorResponse;
                        try {
                            // string() consumes the body and it cannot be read again afterwards,
                            // which is why getErrCodeAndMsg peeks instead.
                            errorResponse = body.string();
                            Gson gson = new Gson();
                            MailApiErrorBody errorBody = gson.fromJson(errorResponse, MailApiErrorBody.class);
                            // A body without a message, even one with a known code, is treated
                            // like an unreadable body and reported as a server failure.
                            if (errorBody != null && !TextUtils.isEmpty(errorBody.message)) {
                                return parseErrorMessage(errorBody.code, errorBody.message, isLoginByPassword);
                            }
                        } catch (Exception ex) {
                            LogUtil.logError(ex.getMessage());
                        }
                    }
                }
                // an unreadable error body is reported as a server error below
            } else {
                // Other statuses such as 404 or 500 are not in the table and are at most 4000, so
                // they also yield the server-failure string.
                return parseErrorMessage(code, isLoginByPassword);
            }
        } else if (e instanceof ConnectException) {
            // Transport errors carry no response, so the URL is UNKNOWN_URL and the negative
            // status tells the kinds of failure apart.
            AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, StatusCode.CONNECT_EXCEPTION);
            return CustomError.getErrorMessage(CustomError.CONNECT_TO_SERVER_FAILED);
        } else if (e instanceof UnknownHostException) {
            AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, StatusCode.UNKNOWN_HOST_EXCEPTION);
            return CustomError.getErrorMessage(CustomError.NETWORK_UNAVAILABLE);
        } else if (e instanceof SocketTimeoutException) {
            AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, StatusCode.SOCKET_TIMEOUT_EXCEPTION);
            return CustomError.getErrorMessage(CustomError.NETWORK_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, StatusCode.PARSE_EXCEPTION);
            return CustomError.getErrorMessage(CustomError.UNKNOWN_NET_ERROR);
        }
        // Reached by any other throwable and by a 417 or 418 whose body gave no usable message.
        AnalyticsUtil.logEventNetworkRequestError(AnalyticsEvent.networkRequestError, UNKNOWN_URL, StatusCode.SERVER_EXCEPTION);
        return CustomError.getErrorMessage(CustomError.SERVER_FAILURE);
    }

    /**
     * Maps a server code to a localized string; two storage codes share one text, and 4101 depends
     * on whether the login used a password or an SMS code.
     */
    private static String parseErrorMessage(int errorCode, String apiErrorMessage, boolean isLoginByPassword) {
        String errMsg;
        switch (errorCode) {
            case ExceptionCode.userStorageExceed://储存空间不足
            case ExceptionCode.userFilesTooLarge://邮件附件超出单次发送限制
                errMsg = GlobalCache.getContext().getString(R.string.reached_the_storage_limit);
                break;
            case ExceptionCode.duplicateFavID:
                errMsg = GlobalCache.getContext().getString(R.string.already_in_favorites);
                break;
            case ExceptionCode.mailbus_4001:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4001);
                break;
            case ExceptionCode.mailbus_4002:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4002);
                break;
            case ExceptionCode.mailbus_4003:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4003);
                break;
            case ExceptionCode.mailbus_4004:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4004);
                break;
            case ExceptionCode.mailbus_4005:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4005);
                break;
            case ExceptionCode.mailbus_4006:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4006);
                break;
            case ExceptionCode.mailbus_4007:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4007);
                break;
            case ExceptionCode.mailbus_4008:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4008);
                break;
            case ExceptionCode.mailbus_4009:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4009);
                break;
            case ExceptionCode.mailbus_4010:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4010);
                break;
            case ExceptionCode.mailbus_4011:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4011);
                break;
            case ExceptionCode.mailbus_4012:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4012);
                break;
            case ExceptionCode.mailbus_4013:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4013);
                break;
            case ExceptionCode.mailbus_4014:
                errMsg = GlobalCache.getContext().getString(R.string.mailbus_error_server_4014);
                break;
            case ExceptionCode.illegalParam:
                errMsg = GlobalCache.getContext().getString(R.string.invalid_phone_number);
                break;
            case ExceptionCode.illegalUnMatch:
                if (isLoginByPassword) {
                    errMsg = GlobalCache.getContext().getString(R.string.invalid_password);
                } else {
                    errMsg = GlobalCache.getContext().getString(R.string.invalid_sms_code);
                }
                break;
            case ExceptionCode.accountNonExistence:
                errMsg = GlobalCache.getContext().getString(R.string.invalid_unified_account);
                break;
            case ExceptionCode.sendCodeTooFrequent:
                errMsg = GlobalCache.getContext().getString(R.string.requesting_auth_code_too_often);
                break;
            case ExceptionCode.sendCodeExceedLimit:
                errMsg = GlobalCache.getContext().getString(R.string.reached_auth_code_request_limit);
                break;
            case ExceptionCode.invalidateMXEmail:
                errMsg = GlobalCache.getContext().getString(R.string.invalid_email_domain);
                break;
            default:
                // Unmapped codes leave errMsg empty, so the range check below decides between the
                // server's text and the fallback.
                errMsg = "";
        }
        // the server's own message is only used for unmapped codes between 4000 and 5000
        if (!TextUtils.isEmpty(errMsg) || ((errorCode <= ExceptionCode.innerParam) || (errorCode >= ExceptionCode.mailbus_4001 + 999))) {
            apiErrorMessage = errMsg;
        }
        // Covers both an empty mapped string and an empty server message.
        if (TextUtils.isEmpty(apiErrorMessage)) {
            apiErrorMessage = GlobalCache.getContext().getString(R.string.server_failure);
        }
        return apiErrorMessage;

    }

}
