package com.dalnonex.chirpmail.api.dalnonex;

/**
 * Source of a ChirpError, which decides how its code is read.
 */
public enum ChirpErrorType {
    MAIL_CORE,//邮件库错误
    EXCHANGE,//交换邮箱错误
    CUSTOM,//自定义错误
    G_RPC,//gRPC 错误
}
