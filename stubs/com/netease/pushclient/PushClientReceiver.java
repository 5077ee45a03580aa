// Stand-in for the push SDK's receiver (the push SDK is not served; its server is not rebuilt).
// The push service's broadcast hands a new token (action NEW_TOKEN, extra "token") or a message
// (action MESSAGE, extras "id", "title", "msg") to the app's subclass.
package com.netease.pushclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;

public class PushClientReceiver extends BroadcastReceiver {
    public static final String ACTION_NEW_TOKEN = "com.netease.pushclient.NEW_TOKEN";
    public static final String ACTION_MESSAGE = "com.netease.pushclient.MESSAGE";

    private boolean forceShowMsgOnFront = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onGetNewToken(context, intent.getStringExtra("token"));
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onReceiveNotifyMessage(context, NotifyMessage.fromIntent(intent));
        }
    }

    public void onGetNewToken(Context context, String token) {
    }

    /** Posts the message, unless the app is in front and showing there is not forced. */
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        if (PushManager.isAppOnForeground() && !forceShowMsgOnFront) {
            Log.i(PushManager.TAG, "app in front, message not shown: " + notifyMessage);
            return;
        }
        PushManager.notify(context, notifyMessage);
    }

    public void setForceShowMsgOnFront(boolean force) {
        forceShowMsgOnFront = force;
    }
}
