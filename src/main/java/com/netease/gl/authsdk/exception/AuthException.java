/*
 * Checked exception that keeps a numeric error code beside its message; getErrorCode returns it
 * unchanged.
 */
package com.netease.gl.authsdk.exception;

public class AuthException extends Exception {
    private final int errorCode;

    public AuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
