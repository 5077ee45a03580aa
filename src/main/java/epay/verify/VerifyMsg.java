/*
 * Holds one verification request parsed from the page's JSON, with the common fields read by
 * BaseMsg.
 */
package epay.verify;

import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import org.json.JSONObject;

public class VerifyMsg extends BaseMsg {

    public String verifyMode;
    public String uuid;
    public String faceVerifyType;
    public String targetQuickPayId;
    public String targetMaskMobile;

    public VerifyMsg(JSONObject jsonObject) {
        super(jsonObject);
        // optString gives an empty string for absent keys, so parsed fields are never null; with a
        // null object they all stay null.
        if (jsonObject != null) {
            verifyMode = jsonObject.optString("verifyMode");
            uuid = jsonObject.optString("uuid");
            faceVerifyType = jsonObject.optString("faceVerifyType");
            targetQuickPayId = jsonObject.optString("targetQuickPayId");
            targetMaskMobile = jsonObject.optString("targetMaskMobile");
        }
    }

    /**
     * Only verifyMode and uuid are required, and VerifyFinanceHandler rejects messages that fail
     * this check.
     */
    public boolean hasRequiredFields() {
        return !TextUtils.isEmpty(verifyMode)
                && !TextUtils.isEmpty(uuid);
    }
}
