/*
 * Holds one error as a type, an integer code and a message, usually made through static factories
 * that fix the type for custom, Exchange and MailCore errors. A custom error given only a code
 * takes its text from CustomError.getErrorMessage.
 */
package com.dalnonex.chirpmail.api.dalnonex;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.libmailcore.MailException;

public class ChirpError extends BusinessBean {

    /**
     * Outside code cannot make an error without going through the public constructor or a factory,
     * which set all three fields.
     */
    private ChirpError(){}

    private ChirpErrorType errorType;

    private int errorCode;

    /**
     * The empty default survives only for instances made by the private constructor; the public
     * constructor overwrites it with whatever is passed, null included.
     */
    private String errorMessage = "";

    //构建自定义错误
    public static ChirpError buildCustomError(int errorCode) {
        return new ChirpError(ChirpErrorType.CUSTOM, errorCode, CustomError.getErrorMessage(errorCode));
    }

    //构建自定义错误
    public static ChirpError buildCustomError(int errorCode, String errorMessage) {
        return new ChirpError(ChirpErrorType.CUSTOM, errorCode , errorMessage);
    }

    public ChirpError(ChirpErrorType errorType, int errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    //构建交换邮箱错误
    public static ChirpError buildExchangeError(int code , String errorMessage) {
        return new ChirpError(ChirpErrorType.EXCHANGE, code, errorMessage);
    }

    //构建MailCore错误
    public static ChirpError buildMailCoreError(MailException e) {
        // Code and message are copied straight from the MailException.
        return new ChirpError(ChirpErrorType.MAIL_CORE, e.errorCode(), e.getMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ChirpErrorType getErrorType() {
        return errorType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(ChirpErrorType errorType) {
        this.errorType = errorType;
    }
}
