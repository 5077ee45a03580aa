// Stand-in for the wallet SDK's module request builder (the wallet SDK is not served): each
// method puts its arguments under their names; a null value is left out.
package com.netease.epay.sdk.controller;

import epay.verify.ScanPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ControllerJsonBuilder {

    private static JSONObject build(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static JSONObject getCardJson(boolean isNeedSetPwd, int type, String bankId) {
        return build("isNeedSetPwd", isNeedSetPwd, "type", type, "bankId", bankId);
    }

    public static JSONObject getVerifyPwdJson(int type, int scene, String uuid, String ft) {
        return build("type", type, "scene", scene, "uuid", uuid, "ft", ft);
    }

    public static JSONObject getFaceJson(String type, String uuid, String eventId) {
        return build("type", type, "uuid", uuid, "eventId", eventId);
    }

    public static JSONObject getFaceJson(String type, String uuid) {
        return getFaceJson(type, uuid, null);
    }

    public static JSONObject getFingerJson(int type, boolean verify, String uuid) {
        return build("type", type, "verify", verify, "uuid", uuid);
    }

    public static JSONObject getSMSJson(String uuid, String subId, boolean autoSend, String cardType) {
        return build("uuid", uuid, "subId", subId, "autoSend", autoSend, "cardType", cardType);
    }

    public static JSONObject getQuickJson(String uuid, String subId, boolean autoSend, String maskPhone, String quickPayId) {
        return build("uuid", uuid, "subId", subId, "autoSend", autoSend, "maskPhone", maskPhone,
                "quickPayId", quickPayId);
    }

    public static JSONObject getPayJson(ScanPayInfo info) {
        return build("orderId", info.getOrderId(), "scanPay", info.isScanPay(), "autoMode", info.isAutoMode(),
                "payMode", info.getPayMode(), "returnUrl", info.getReturnUrl(), "quickPay", info.isQuickPay(),
                "noAudit", info.isNoAudit(), "verified", info.isVerified(), "scheme", info.getScheme());
    }
}
