/*
 * Login callback variant that receives all failures at once, each an Integer code with its String
 * message.
 */
package com.netease.gl.authsdk.auth;

import android.util.Pair;

import java.util.List;

/**
 * Gets every error, code and message, in the order the key apps were tried.
 */
public interface AuthOrderlyCallback extends AuthCallback {
    void onError(List<Pair<Integer, String>> errorInfo);
}
