/*
 * Success, cancel and choice events of a login, shared by the two sub-interfaces that differ only
 * in how onError reports failures.
 */
package com.netease.gl.authsdk.auth;

import android.content.Intent;

import java.util.List;

/**
 * Login result. Errors arrive through AuthDefaultCallback or AuthOrderlyCallback.
 */
public interface AuthCallback {
    /**
     * The key apps' login intents that the app type selects, for one to be started with
     * AuthHelper.login(Activity, Intent, AuthCallback).
     */
    void onChoose(List<Intent> list);

    void onSuccess();

    void onCancel();
}
