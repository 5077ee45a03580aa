// Stand-in for the wallet SDK's report uploader (the wallet SDK is not served): each report is
// logged, not uploaded.
package com.netease.epay.sdk.datac.soldier;

import android.util.Log;

public class PacManHelper {
    public static final String TAG = "PacMan";

    public static void eat(Watch watch) {
        Log.i(TAG, watch.toString());
    }
}
