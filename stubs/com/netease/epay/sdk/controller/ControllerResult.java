// Stand-in for the wallet SDK's module result (the wallet SDK is not served): code "000000" is
// success.
package com.netease.epay.sdk.controller;

import org.json.JSONObject;

public class ControllerResult {
    public static final String SUCCESS = "000000";

    public final boolean isSuccess;
    public final String code;
    public final String msg;
    public final JSONObject otherParams;

    public ControllerResult(String code, String msg, JSONObject otherParams) {
        this.isSuccess = SUCCESS.equals(code);
        this.code = code;
        this.msg = msg;
        this.otherParams = otherParams;
    }
}
