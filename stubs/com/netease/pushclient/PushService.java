// Stand-in for the push SDK's service (the push server is not rebuilt, so it connects nowhere).
// Started by PushManager.startService; messages reach the app as PushClientReceiver broadcasts.
package com.netease.pushclient;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Only logs; START_STICKY has Android restart it if killed, and onBind gives null.
 */
public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(PushManager.TAG, "push service started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
