// Stand-in for the wallet SDK's request body builder (the wallet SDK is not served). The body
// carries the business that CoreData names.
package com.netease.epay.sdk.model;

import com.netease.epay.sdk.base.core.CoreData;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("biz", CoreData.biz == null ? null : CoreData.biz.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
