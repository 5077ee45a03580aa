/*
 * Login callback whose failure arrives as one code and its message.
 */
package com.netease.gl.authsdk.auth;

/**
 * Gets one error: the last one when every key app failed.
 */
public interface AuthDefaultCallback extends AuthCallback {
    void onError(int errorCode, String errorMsg);
}
