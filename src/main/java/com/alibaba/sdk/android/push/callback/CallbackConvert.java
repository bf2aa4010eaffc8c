/*
 * Routes a result object to a CommonCallback and decides between success and failure, reporting
 * every failure. The value from info.a() picks the branch. Types 1 and 4 compare info.b() with a
 * fixed OK or SUCCESS code and pass info.c() through unchanged. Any other type is looked up in the
 * static map b, whose handler turns the code into an error string, a process flag and a message
 * text. A null callback skips only the callback and never the report.
 */
package com.alibaba.sdk.android.push.callback;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * callback类转化
 * @ClassName: CallbackConvert
 */
public class CallbackConvert {
    static AmsLogger a = AmsLogger.getLogger("MPS:CallbackConvert");

    /**
     * Handlers keyed by the same value that a(...) branches on; the static block registers one,
     * for key 2.
     */
    static Map<Integer, com.alibaba.sdk.android.push.f.b_2> b = new HashMap<>();
    static {
        b.put(2, new com.alibaba.sdk.android.push.f.b_2(2));
    }

    /**
     * 分发不同类型的回调
     * @param queryInfoCallback 回调
     * @param info 回调信息
     */
    public static void a(CommonCallback queryInfoCallback, e info) {
        int errorType = info.a();
        if (errorType == 1) {
            if (info.b() == com.alibaba.sdk.android.push.common.a.f.OK.a()) {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onSuccess(info.c());
                }
            } else {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onFailed(String.valueOf(info.b()), info.c());
                }
                reportError(String.valueOf(info.b()), info.c());
            }
        } else if (errorType == 4) {
            if (info.b() == com.alibaba.sdk.android.push.common.a.e.SUCCESS.a()) {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onSuccess(info.c());
                }
            } else {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onFailed(String.valueOf(info.b()), info.c());
                }
                reportError(String.valueOf(info.b()), info.c());
            }
        } else {
            com.alibaba.sdk.android.push.f.b_2 handler = b.get(errorType);
            // The handler turns the numeric code into a string code; if that is the unknown-error
            // string, the raw number is appended, so code 300 becomes the unknown string followed
            // by "(300)" and different unknown codes stay apart in callbacks and reports.
            String errorCode = handler.a(info.b());
            //未知错误-errorcode
            if (errorCode.equals(com.alibaba.sdk.android.push.common.a.a_2.ACCS_UNKNOWN_ERROR.a())) {
                errorCode = errorCode + "(" + info.b() + ")";
            }
            boolean process = handler.b(info.b());
            // The handler's text for the code is joined with info.c() in angle brackets, and the
            // same message goes to onSuccess or onFailed.
            String msg = handler.c(info.b()) + '<' + info.c() + '>';
            a.i("[AMS]errorCode:" + errorCode+ " -- process:" + process + " -- message:" + msg);
            if (process) {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onSuccess(msg);
                }
            } else {
                if (queryInfoCallback != null) {
                    queryInfoCallback.onFailed(errorCode, msg);
                }
                reportError(errorCode , msg);
            }
        }
    }

    /**
     * 上报错误
     * @param code 错误码
     * @param msg 错误信息
     */
    private static void reportError(String code , String msg) {
        // A report is sent only when both the config and the report service are available;
        // otherwise the error is dropped after the callback has already run.
        com.alibaba.sdk.android.ams.common.b.b_2 config = com.alibaba.sdk.android.ams.common.b.c.a();
        com.alibaba.sdk.android.push.d.a_2 pushReportService = com.alibaba.sdk.android.push.d.a_2.a();
        if (pushReportService != null && config != null) {
            pushReportService.a(code, msg, config.b());
        }
    }
}
