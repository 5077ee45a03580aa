// Stand-in for the wallet SDK's module base (the wallet SDK is not served). ControllerRouter
// creates one per route call, hands it the request and the caller's callback, and starts it.
package com.netease.epay.sdk.controller;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;

import org.json.JSONObject;

public abstract class BaseController {
    protected JSONObject json;
    protected ControllerCallback callback;

    public abstract void start(Context context);

    /** Ends the module: its caller gets the event's code and message. */
    public void deal(BaseEvent event) {
        ControllerRouter.finish(this);
        if (callback != null) {
            callback.dealResult(new ControllerResult(event.code, event.msg, null));
        }
    }
}
