/*
 * Checks whether a merchant's appParam JSON string asks for pre-authorisation, and reports any
 * rejected string to the SDK's event collector.
 */
package epay.verify;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;
import com.netease.epay.sdk.datac.soldier.Watch;

import org.json.JSONObject;

public class PreAuthChecker {


    /**
     * Returns false and reports when appParam carries a merchantWalletPayStrategy
     * whose payType is not "preAuth"; otherwise returns true.
     */
    public static boolean checkPreAuth(String appParamStr) {
        // Only strings that mention merchantWalletPayStrategy are checked, and null, empty or
        // other strings pass. For example, {"merchantWalletPayStrategy":{"payType":"preAuth"}}
        // returns true, while {"merchantWalletPayStrategy":{}} gives an empty payType and returns
        // false.
        if (!TextUtils.isEmpty(appParamStr) && appParamStr.contains("merchantWalletPayStrategy")) {
            try {
                JSONObject appParam = new JSONObject(appParamStr);
                // If the key holds no JSON object, optJSONObject returns null and the next line
                // throws into the catch, which reports the string and returns false. Malformed
                // JSON takes the same path.
                JSONObject merchantWalletPayStrategy = appParam.optJSONObject("merchantWalletPayStrategy");
                String payType = merchantWalletPayStrategy.optString("payType");
                if ("preAuth".equals(payType)) {
                    return true;
                }
            } catch (Exception e) {
                reportInvalidPreAuth(appParamStr);
                LogUtil.e(e.getMessage());
                return false;
            }
            // Reached when the strategy parses but its payType is anything other than preAuth.
            reportInvalidPreAuth(appParamStr);
            return false;
        }
        return true;
    }

    private static void reportInvalidPreAuth(String appParamStr) {
        Watch.Builder builder = new SWBuilder();
        builder.action("preAuthAction")
                .errorCode("FC1804")
                .errorDes("appParam中payType参数不合法，请检查")
                .extra("rawAppParam", appParamStr);
        PacManHelper.eat(builder.build());
    }
}
