// Stand-in for the wallet SDK's answer to a page (the wallet SDK is not served).
package com.netease.epay.sdk.base.hybrid.common;

import org.json.JSONObject;

public class FinanceRep {
    public int retCode;
    public String retDesc;
    public JSONObject result;

    public FinanceRep(int retCode, JSONObject result) {
        this.retCode = retCode;
        this.result = result;
    }
}
