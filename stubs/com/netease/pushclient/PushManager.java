// Stand-in for the push SDK's manager (the push SDK is not served; its server is not rebuilt).
// It checks the product id and key, starts the local PushService, tracks whether the app is in
// front and posts notifications with Android's NotificationManager under the sound and vibrate
// settings.
package com.netease.pushclient;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    static final String TAG = "NGPush";
    private static final String DEFAULT_CHANNEL = "push";

    public interface PushManagerCallback {
        void onInitSuccess();

        void onInitFailed(String s);
    }

    /** The application context, set by PushInitProvider when the app starts. */
    static Context appContext;
    private static boolean sound = true;
    private static boolean vibrate = true;
    private static boolean repeatProtect = true;
    private static boolean foreground = false;
    private static int nextNotificationId = 1;
    private static final Set<String> shownIds = new HashSet<>();

    public static void initWithProductId(Context context, String productId, String appKey, PushManagerCallback callback) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFailed("product id and app key are required");
            return;
        }
        appContext = context.getApplicationContext();
        callback.onInitSuccess();
    }

    public static void startService() {
        appContext.startService(new Intent(appContext, PushService.class));
    }

    /** Tracks the app's foreground state from its activities' resumes and pauses. */
    public static void applicationLifeListen(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { foreground = true; }
            @Override public void onActivityPaused(Activity activity) { foreground = false; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static boolean isAppOnForeground() {
        return foreground;
    }

    public static void enableSound(boolean enable) {
        sound = enable;
    }

    public static void enableVibrate(boolean enable) {
        vibrate = enable;
    }

    /** With repeat protection on, a remote message whose id was already shown is dropped. */
    public static void enableRepeatProtect(boolean enable) {
        repeatProtect = enable;
    }

    static void notify(Context context, NotifyMessage message) {
        if (repeatProtect && message.getId() != null && !shownIds.add(message.getId())) {
            Log.i(TAG, "repeated message dropped: " + message.getId());
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = message.getChannelId() != null ? message.getChannelId() : DEFAULT_CHANNEL;
        NotificationChannel channel = new NotificationChannel(channelId,
                message.getChannelName() != null ? message.getChannelName() : channelId,
                NotificationManager.IMPORTANCE_DEFAULT);
        if (message.getGroupId() != null) {
            nm.createNotificationChannelGroup(new NotificationChannelGroup(message.getGroupId(), message.getGroupName()));
            channel.setGroup(message.getGroupId());
        }
        channel.enableVibration(vibrate);
        if (!sound) {
            channel.setSound(null, null);
        }
        nm.createNotificationChannel(channel);

        Intent open = message.getActivityName() != null
                ? new Intent().setComponent(new ComponentName(context, message.getActivityName()))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String title = message.getTitle() != null ? message.getTitle()
                : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(message.getMsg())
                .setGroup(message.getGroupId())
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(nextNotificationId++, builder.build());
    }
}
