/*
 * A checked exception that keeps an error code and message alongside the standard Throwable
 * message and cause. Constructors without a code leave the code as "unknown". Every constructor
 * also passes the message to super.
 */
package com.tencent.iot.explorer.link.core.link.exception;

/**
 腾讯连连异常。

 */
public class TCLinkException extends Exception {

    private String mErrorCode = "unknown";
    private String mErrorMessage = "unknown";

    public TCLinkException(String errMsg) {
        super(errMsg);
        mErrorMessage = errMsg;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public TCLinkException(String errorCode, String errorMsg) {
        // Chains to the message-only constructor first, then replaces the default code.
        this(errorMsg);
        mErrorCode = errorCode;
    }

    public TCLinkException(String errMsg, Throwable cause) {
        super(errMsg, cause);
        mErrorMessage = errMsg;
    }

    public TCLinkException(String errorCode, String errMsg, Throwable cause) {
        super(errMsg, cause);
        mErrorCode = errorCode;
        mErrorMessage = errMsg;
    }
}
