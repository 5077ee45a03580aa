// Stand-in for the wallet SDK's checks (the wallet SDK is not served). Scan-pay data is an
// http or https link whose query names an orderId.
package com.netease.epay.sdk.base.util;

import android.net.Uri;
import android.text.TextUtils;

public class LogicUtil {
    public static boolean isScanPay(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        Uri uri = Uri.parse(data.trim());
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("orderId"));
    }
}
