// Stand-in for the wallet SDK's event tracking (the wallet SDK is not served): events are
// logged, not uploaded.
package com.netease.epay.sdk.base.datacoll;

import android.util.Log;

import java.util.Map;

public class EpayDaTrackUtil {
    public static final String TAG = "EpayDaTrack";

    public static void trackEvent(String category, String page, String area, String element,
                                  String action, Map<String, String> extra) {
        Log.i(TAG, category + "/" + page + "/" + area + "/" + element + "/" + action + " " + extra);
    }
}
