/*
 * Carries a verification outcome and turns it into the JSON reply body sent back to the page.
 */
package epay.verify;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResult {


    public String code;

    public String msg;

    public boolean success;

    public String verifyId;

    public VerifyResult(String code, String msg, boolean success) {
        this.code = code;
        this.msg = msg;
        this.success = success;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("status", success);
            // verifyId is left out when null or empty, so failure replies from
            // VerifyFinanceHandler never carry it.
            if (!TextUtils.isEmpty(verifyId)) {
                object.put("verifyId", verifyId);
            }
        } catch (JSONException e) {
            ExceptionUtil.printException(e, null);
        }
        return object;
    }
}
