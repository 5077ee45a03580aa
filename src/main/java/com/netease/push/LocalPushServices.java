/*
 * Static methods that act on UnityPlayer.currentActivity to set up remote push and to schedule and
 * cancel local alarms through NativePushManager. StartLocalPush hands a JSON string to
 * LocalPushData, whose alarm IDs are kept in the "AlarmIds" preference set that StopAllLocalPush
 * cancels and empties. StartYJLocalPush creates a single one-shot alarm by ID without recording it
 * in that set, and StopYJLocalPush or StopAllYJLocalPush remove such alarms. StartPushServices,
 * StartLocalPush and StopAllLocalPush post their work to the UI thread; the other methods run on
 * the caller's thread.
 */
package com.netease.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.netease.pushclient.NativePushManager;
import com.netease.pushclient.PushManager;
import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushServices
{
    private static final String TAG = "LocalPushServices";

    public static void StartPushServices()
    {
        final Activity activity = UnityPlayer.currentActivity;
        // Initialization runs on the UI thread; the service is started and its options are applied
        // only from onInitSuccess.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                //这是初始化push的代码
                        PushManager.initWithProductId(
                                activity,
                                //此处填写您在网易推送创建的产品ID
                                "YOUR_PRODUCT_ID",
                                //此处填写您在网易推送申请的App Key
                                "YOUR_APP_KEY",
                                new PushManager.PushManagerCallback() {
                                    @Override
                                    public void onInitSuccess() {
                                        Log.i(TAG, "onInitSuccess");
                                        //启动推送
                                            PushManager.startService();
                                        //推送设备处于前台时是否显示消息
                                        PushManager.applicationLifeListen(activity.getApplication());
                                        PushManager.enableSound(false);
                                        PushManager.enableVibrate(true);
                                        PushManager.enableRepeatProtect(false);
                                    }

                                    @Override
                                    public void onInitFailed(String s) {
                                        // On failure only a log entry is written; the service is
                                        // not started and nothing here retries.
                                        Log.e(TAG, "onInitFailed:" + s);
                                    }
                                });
                    }
                }
        );
    }

    public static void StartYJLocalPush(String pushdata)
    {
        try
        {
            // All four keys are read before removeAlarm, so malformed JSON leaves any existing
            // alarm with that ID untouched.
            JSONObject jsonObject = new JSONObject(pushdata);
            String sid = jsonObject.getString("ID");
            // PushTime is read as a double and cast to long, dropping any fraction: 1234.9 becomes
            // 1234.
            double pushtime = jsonObject.getDouble("PushTime");
            String pushmessage = jsonObject.getString("PushMessage");
            String ActivityName = jsonObject.getString("ActivityName");
            //如果添加过相同的推送就删了
            NativePushManager.removeAlarm(sid);
            //开始添加推送
            if(NativePushManager.newAlarm(sid, ActivityName, pushmessage, ""))
            {
                NativePushManager.setOnceUnixtime(sid, (long)pushtime);
                NativePushManager.startAlarm(sid);
            }
        }
        catch (JSONException e)
        {
            Log.e("Push",e.getLocalizedMessage());
        }
    }

    public static void StopAllYJLocalPush()
    {
        // The "AlarmIds" preference set is not changed here.
        NativePushManager.removeAllAlarms();
    }

    public static  void  StopYJLocalPush(String alarmid)
    {
        NativePushManager.removeAlarm(alarmid);
    }

    public static void StartLocalPush(final String pushdata)
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A new LocalPushData is built and started on each call, so each call
                        // merges its IDs into the stored set.
                        new LocalPushData(pushdata).StartPush();
                    }
                }
        );
    }

    public static void StopAllLocalPush()
    {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                SharedPreferences prefs = activity.getSharedPreferences("Push",Context.MODE_PRIVATE);
                // The stored set is copied because the one returned by getStringSet must not be
                // changed.
                HashSet<String> allLocalPushs = new HashSet<>(prefs.getStringSet("AlarmIds", new HashSet<String>()));
                if(allLocalPushs.size()>0){
                    Iterator<String> iter = allLocalPushs.iterator();
                    while (iter.hasNext()){
                        String id = iter.next();
                        NativePushManager.stopPush(id);
                        NativePushManager.removeAlarm(id);
                    }
                }
                // The set is emptied and written back even when nothing was stored, leaving
                // "AlarmIds" as an empty set.
                allLocalPushs.clear();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putStringSet("AlarmIds", allLocalPushs);
                editor.apply();
            }
        });
    }
}
