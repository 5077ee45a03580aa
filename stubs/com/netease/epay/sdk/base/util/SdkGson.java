// Stand-in for the wallet SDK's Gson helper (the wallet SDK is not served); Gson does the work.
// JSON that does not fit the class gives null.
package com.netease.epay.sdk.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class SdkGson {
    public static <T> T toObject(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }
}
