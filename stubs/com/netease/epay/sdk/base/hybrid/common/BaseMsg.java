// Stand-in for the wallet SDK's page request (the wallet SDK is not served).
package com.netease.epay.sdk.base.hybrid.common;

import org.json.JSONObject;

public class BaseMsg {
    public final JSONObject json;

    public BaseMsg(JSONObject json) {
        this.json = json;
    }
}
