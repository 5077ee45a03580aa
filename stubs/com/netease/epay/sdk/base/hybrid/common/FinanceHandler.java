// Stand-in for the wallet SDK's web bridge plug-in base (the wallet SDK is not served). The
// bridge calls handle with a page's request; a request that is not JSON becomes a null message.
package com.netease.epay.sdk.base.hybrid.common;

import android.content.Context;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FinanceHandler<T extends BaseMsg> {

    public void handle(WebView webView, Context context, String request, JsCallback callback) {
        T msg = null;
        try {
            msg = buildMsgFromJson(new JSONObject(request));
        } catch (JSONException | NullPointerException e) {
            msg = null;
        }
        handleRequest(webView, context, msg, callback);
    }

    protected abstract void handleRequest(WebView webView, Context context, T msg, JsCallback callback);

    protected abstract T buildMsgFromJson(JSONObject json);

    protected FinanceRep createRep(int code, JSONObject result) {
        return new FinanceRep(code, result);
    }
}
