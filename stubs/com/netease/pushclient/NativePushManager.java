// Stand-in for the push SDK's local alarms (the push SDK is not served). Each started alarm is
// scheduled with Android's AlarmManager at the next time that its settings give; AlarmReceiver
// posts its notification when it fires and schedules a repeating alarm again.
package com.netease.pushclient;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class NativePushManager {

    static class Alarm {
        final String activityName;
        final String message;
        int hour;
        int minute;
        /** Days of the week: bits 0 to 6 are Monday to Sunday. */
        int weekRepeat = 0x7F;
        /** The one time to fire, in milliseconds, or -1 for a weekly alarm. */
        long onceAt = -1;

        Alarm(String activityName, String message) {
            this.activityName = activityName;
            this.message = message;
        }
    }

    private static final Map<String, Alarm> alarms = new HashMap<>();

    /** A new alarm, or a fresh one in place of the same id. A null or empty id is refused. */
    public static boolean newAlarm(String id, String activityName, String message, String extra) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        alarms.put(id, new Alarm(activityName, message));
        return true;
    }

    public static void setAlarmTime(String id, int hour, int minute) {
        Alarm alarm = alarms.get(id);
        if (alarm != null) {
            alarm.hour = hour;
            alarm.minute = minute;
        }
    }

    public static void setWeekRepeat(String id, int weekRepeat) {
        Alarm alarm = alarms.get(id);
        if (alarm != null) {
            alarm.weekRepeat = weekRepeat;
        }
    }

    /** Fires once on that date at the alarm's time; month counts from 0. */
    public static void setOnce(String id, int year, int month, int day) {
        Alarm alarm = alarms.get(id);
        if (alarm != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day, alarm.hour, alarm.minute);
            alarm.onceAt = c.getTimeInMillis();
        }
    }

    public static void setOnceUnixtime(String id, long unixSeconds) {
        Alarm alarm = alarms.get(id);
        if (alarm != null) {
            alarm.onceAt = unixSeconds * 1000;
        }
    }

    public static boolean startAlarm(String id) {
        Alarm alarm = alarms.get(id);
        Context context = PushManager.appContext;
        if (alarm == null || context == null) {
            return false;
        }
        long at = alarm.onceAt >= 0 ? alarm.onceAt : nextWeekly(alarm, System.currentTimeMillis());
        if (at < 0) {
            return false;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, at, pendingIntent(context, id, alarm));
        Log.i(PushManager.TAG, "alarm " + id + " at " + at);
        return true;
    }

    /** Cancels the scheduled alarm; its settings stay for a later startAlarm. */
    public static void stopPush(String id) {
        Alarm alarm = alarms.get(id);
        Context context = PushManager.appContext;
        if (alarm != null && context != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent(context, id, alarm));
        }
    }

    public static void removeAlarm(String id) {
        stopPush(id);
        alarms.remove(id);
    }

    public static void removeAllAlarms() {
        for (String id : new ArrayList<>(alarms.keySet())) {
            removeAlarm(id);
        }
    }

    /** Called by AlarmReceiver after an alarm fired: a weekly alarm is scheduled again. */
    static void fired(String id) {
        Alarm alarm = alarms.get(id);
        if (alarm != null && alarm.onceAt < 0) {
            startAlarm(id);
        }
    }

    /** The first time after now on a day that weekRepeat names, or -1 when it names none. */
    static long nextWeekly(Alarm alarm, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, alarm.hour);
        c.set(Calendar.MINUTE, alarm.minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i <= 7; i++) {
            // Calendar's MONDAY (2) is bit 0, ..., SATURDAY (7) bit 5, SUNDAY (1) bit 6.
            int bit = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            if (c.getTimeInMillis() > now && (alarm.weekRepeat & (1 << bit)) != 0) {
                return c.getTimeInMillis();
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;
    }

    private static PendingIntent pendingIntent(Context context, String id, Alarm alarm) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction("com.netease.pushclient.ALARM." + id)
                .putExtra("id", id)
                .putExtra("msg", alarm.message)
                .putExtra("activity", alarm.activityName);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
