// Stand-in for the wallet SDK's module router (the wallet SDK is not served). A route name
// selects a module class; route creates it, keeps it until it ends, and starts it.
package com.netease.epay.sdk.controller;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ControllerRouter {
    private static final String TAG = "ControllerRouter";
    private static final Map<String, String> modules = new HashMap<>();
    private static final Map<String, BaseController> running = new HashMap<>();

    static {
        modules.put("wallet", "com.netease.epay.sdk.wallet.WalletController");
        for (String billing : new String[]{"face", "finger", "verifyPwd", "verifySms", "card"}) {
            modules.put(billing, NotVerifiedController.class.getName());
        }
    }

    /** Puts another module class on a route. */
    public static void register(String name, Class<? extends BaseController> module) {
        modules.put(name, module.getName());
    }

    public static void route(String name, Context context, JSONObject json, ControllerCallback callback) {
        Log.i(TAG, "route " + name + " " + json);
        BaseController controller;
        try {
            controller = (BaseController) Class.forName(modules.get(name)).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "no module for " + name + ": " + e);
            return;
        }
        controller.json = json;
        controller.callback = callback;
        running.put(name, controller);
        controller.start(context);
    }

    public static BaseController getController(String name) {
        return running.get(name);
    }

    static void finish(BaseController controller) {
        running.values().remove(controller);
    }
}
