// Stand-in for Unity's player bridge (the Unity engine is the host and is not rebuilt).
// It keeps the activity that Unity runs in and logs each message sent to a Unity object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * currentActivity stays null until UnityPlayerActivity.onCreate runs, since nothing else here sets
 * it.
 */
public class UnityPlayer {
    /** Tag under which every message to Unity is logged. */
    public static final String TAG = "Unity";

    public static Activity currentActivity;

    /** Logs "object.method(arg)" where Unity would call method on the named object. */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
    }
}
