/*
 * Tracks one background login's progress through its ordered target intents. The count is both the
 * number of failures so far and the index of the next intent. Success and cancel go straight to
 * the callback and leave the count unchanged. Errors pile up until every intent has failed.
 */
package com.netease.gl.authsdk.auth;

import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager {
    private int count;
    private List<Intent> intents;
    private AuthCallback callback;
    private List<Pair<Integer, String>> errorInfo;

    public CallbackManager(AuthCallback callback, List<Intent> intents) {
        this.callback = callback;
        this.intents = intents;
        count = 0;
        errorInfo = new ArrayList<>();
    }

    public void onSuccess() {
        if(callback != null) callback.onSuccess();
    }

    public void onCancel() {
        if(callback != null) callback.onCancel();
    }

    public synchronized void onError(int code, String info) {
        count ++;
        errorInfo.add(new Pair<>(code, info));
        // Example: with two intents, the first error makes the count 1 and reports nothing. The
        // second makes it 2, which equals the size, so an orderly callback gets both pairs and a
        // default callback gets only the last.
        if(count == intents.size() && callback != null) {
            if(callback instanceof AuthOrderlyCallback) {
                ((AuthOrderlyCallback)callback).onError(errorInfo);
            }else if(callback instanceof AuthDefaultCallback) {
                Pair<Integer, String> errorPair = errorInfo.get(intents.size() - 1);
                ((AuthDefaultCallback)callback).onError(errorPair.first, errorPair.second);
            }
        }
    }

    public synchronized Intent getTargetIntent() {
        try {
            // An index past the end is caught and returns null, which checkVersion treats as a
            // failed target.
            return intents.get(count);
        }catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean isCompleted() {
        return count == intents.size();
    }

}
