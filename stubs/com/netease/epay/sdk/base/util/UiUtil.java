// Stand-in for the wallet SDK's UI helpers (the wallet SDK is not served).
package com.netease.epay.sdk.base.util;

import android.content.Context;

public class UiUtil {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
