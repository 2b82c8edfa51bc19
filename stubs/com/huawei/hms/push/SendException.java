package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS Push Kit's com.huawei.hms.push.SendException (not in Maven Central):
 * the error of an uplink message send, with its error code.
 */
public class SendException extends Exception {

    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
