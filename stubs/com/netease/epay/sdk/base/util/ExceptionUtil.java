// Stand-in for the wallet SDK's error reports (the wallet SDK is not served): logged, not
// uploaded.
package com.netease.epay.sdk.base.util;

import android.util.Log;

public class ExceptionUtil {
    public static final String TAG = "ExceptionUtil";

    public static void uploadSentry(String code) {
        uploadSentry(code, null);
    }

    public static void uploadSentry(String code, String msg) {
        Log.w(TAG, code + (msg == null ? "" : " " + msg));
    }

    public static void printException(Exception e, String code) {
        Log.e(TAG, code + " " + Log.getStackTraceString(e));
    }
}
