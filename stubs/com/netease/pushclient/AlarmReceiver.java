// Part of the push SDK's stand-in (the push SDK is not served): receives a fired local alarm
// and posts its notification.
package com.netease.pushclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.push.utils.NotifyMessage;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        PushManager.notify(context, new NotifyMessage(null, null, intent.getStringExtra("msg"),
                intent.getStringExtra("activity")));
        NativePushManager.fired(id);
    }
}
