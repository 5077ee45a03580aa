// Stand-in for the payment SDK's verification and card-binding modules (billing, not rebuilt):
// it answers "not verified" at once. Only a test's own ControllerRouter.register call puts
// another module on these routes.
package com.netease.epay.sdk.controller;

import android.content.Context;

import com.netease.epay.sdk.base.event.BaseEvent;

public class NotVerifiedController extends BaseController {
    public static final String CODE = "-1";

    @Override
    public void start(Context context) {
        deal(new BaseEvent(CODE, "not verified", null));
    }
}
