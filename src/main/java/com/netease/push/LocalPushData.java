/*
 * Turns one JSON description of a local notification into alarms on NativePushManager. The
 * constructor parses the JSON into package-private fields, and StartPush then reads those fields.
 * StartPush either creates weekly-cycle alarms (optionally a run of hourly alarms) or, when
 * week-of-month values are given, one dated alarm per chosen week and weekday. Every alarm ID that
 * newAlarm accepts is added to the string set "AlarmIds" in the "Push" shared preferences, which
 * StopAllLocalPush in LocalPushServices later reads to cancel them.
 */
package com.netease.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.netease.pushclient.NativePushManager;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushData
{
    private static final String TAG = "PushTag";
    int ID;//int
    String name;//string
    int PushTime_Hour;//int
    int PushTime_Minute;//int
    /**
     * When above zero, StartPush creates this many alarms, each one hour later than the one
     * before; otherwise it creates a single alarm.
     */
    int RepeatCount;//int
    int RepeatInterval;//int
    /*
    每周重复的日期，按位存储，可以选择一天或多天循环推送。
    未指定时表示每天都推送。
     */
    int RepeatCycle;

    //可以多选
    //第几周，数字取值为-1, 1-5,-1表示最后一周
    int[] RepeatWeekOfMonth;

    String PushMessage;//string

    String ActivityName;//string

    //解析json数据
    private void ParseFromJson(String jsonData)
    {
        // On a JSONException the error is only logged; fields read before the failing key keep
        // their parsed values and the rest stay at their Java defaults (0 or null).
        try{
            JSONObject jsonObject = new JSONObject(jsonData);
            ID=jsonObject.getInt("ID");

            name=jsonObject.getString("name");

            PushTime_Hour=jsonObject.getInt("PushTime_Hour");

            PushTime_Minute=jsonObject.getInt("PushTime_Minute");

            RepeatCount=jsonObject.getInt("RepeatCount");

            RepeatInterval=jsonObject.getInt("RepeatInterval");

            // An explicit JSON null yields 0x7F, all seven weekday bits set.
            if( jsonObject.get("RepeatCycle")==null || jsonObject.get("RepeatCycle")== JSONObject.NULL){
                RepeatCycle = 0x7F;
            }
            else {
                // Day numbers 1 to 7 map to bits 0x01 through 0x40; other numbers are ignored and
                // duplicates set the same bit, so [1, 3, 3] gives 0x05, while an empty array
                // leaves RepeatCycle at 0.
                JSONArray repeatCycleArray=jsonObject.getJSONArray("RepeatCycle");
                RepeatCycle=0;
                for(int i=0;i<repeatCycleArray.length();i++){
                    switch (repeatCycleArray.getInt(i)){
                        case 1:
                            RepeatCycle = RepeatCycle | 0x01;
                            break;
                        case 2:
                            RepeatCycle = RepeatCycle | 0x02;
                            break;
                        case 3:
                            RepeatCycle = RepeatCycle | 0x04;
                            break;
                        case 4:
                            RepeatCycle = RepeatCycle | 0x08;
                            break;
                        case 5:
                            RepeatCycle = RepeatCycle | 0x10;
                            break;
                        case 6:
                            RepeatCycle = RepeatCycle | 0x20;
                            break;
                        case 7:
                            RepeatCycle = RepeatCycle | 0x40;
                            break;
                    }
                }
            }

            if(jsonObject.get("RepeatWeekOfMonth")==null || jsonObject.get("RepeatWeekOfMonth")== JSONObject.NULL){
                RepeatWeekOfMonth=null;
            }
            else {
                JSONArray weekOfMonthArray = jsonObject.getJSONArray("RepeatWeekOfMonth");
                // An empty array is treated like null, so StartPush takes the weekly path instead
                // of the month path.
                if(weekOfMonthArray == null || weekOfMonthArray.length()<=0){
                    RepeatWeekOfMonth = null;
                }
                else{
                    RepeatWeekOfMonth=new int[weekOfMonthArray.length()];
                    for (int i=0;i<weekOfMonthArray.length();i++){
                        RepeatWeekOfMonth[i] = weekOfMonthArray.getInt(i);
                    }
                }
            }

            PushMessage=jsonObject.getString("PushMessage");
            ActivityName=jsonObject.getString("ActivityName");

        }catch ( JSONException e){
            Log.e(TAG,e.getLocalizedMessage());
        }
    }

    public void StartPush()
    {
        SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences("Push",Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a new set
        // that gathers this call's IDs together with those stored earlier.
        HashSet<String> allLocalPushs = new HashSet<>(prefs.getStringSet("AlarmIds", new HashSet<String>()));

        if(RepeatWeekOfMonth==null || RepeatWeekOfMonth.length<=0){
            //自定义重复
            if(RepeatCount>0){
                int hour= PushTime_Hour;
                // Each alarm gets ID name+i and an hour one past the previous: name "tip",
                // PushTime_Hour 20 and RepeatCount 3 give "tip0" at 20, "tip1" at 21 and "tip2" at
                // 22; hour advances only after newAlarm succeeds, so a failed creation pulls later
                // alarms one hour earlier.
                for(int i=0;i<RepeatCount;i++){
                    String sid = name+i;
                    //开始添加推送
                    if(NativePushManager.newAlarm(sid, ActivityName, PushMessage, "")) {
                        NativePushManager.setAlarmTime(sid, hour, PushTime_Minute);
                        NativePushManager.setWeekRepeat(sid, RepeatCycle);

                        hour++;
                        // The ID is recorded even if startAlarm then fails, so StopAllLocalPush
                        // will still try to remove it.
                        allLocalPushs.add(sid);
                        if (false == NativePushManager.startAlarm(sid)) {
                            Log.e(TAG, "nativePushSample Start newAlarm err");
                        }
                    }
                    else{
                        Log.e(TAG,"nativePushSample newAlarm err");
                    }
                }
            }
            else{
                String sid = name;
                //开始添加推送
                if(NativePushManager.newAlarm(sid, ActivityName, PushMessage, "")) {
                    NativePushManager.setAlarmTime(sid, PushTime_Hour, PushTime_Minute);
                    NativePushManager.setWeekRepeat(sid, RepeatCycle);
                    allLocalPushs.add(sid);
                    if (false == NativePushManager.startAlarm(sid)) {
                        Log.e(TAG, "nativePushSample Start newAlarm err");
                    }
                }
                else{
                    Log.e(TAG,"nativePushSample newAlarm err");
                }
            }
        }
        else{
            //每月第几周，每天重复
            for(int eachWeekOfMonth:RepeatWeekOfMonth){
                // RepeatCycle bits map to Calendar weekday constants: 0x01 to 2 (MONDAY) through
                // 0x20 to 7 (SATURDAY), and 0x40 to 1 (SUNDAY); each set bit gets its own one-shot
                // alarm per listed week, so two weeks and three days make six alarms.
                if((RepeatCycle&1)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 2);
                }
                if((RepeatCycle&2)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 3);
                }
                if((RepeatCycle&4)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 4);
                }
                if((RepeatCycle&8)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 5);
                }
                if((RepeatCycle&16)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 6);
                }
                if((RepeatCycle&32)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 7);
                }
                if((RepeatCycle&64)>0) {
                    StartMonthRepeatAlarm(allLocalPushs, eachWeekOfMonth, 1);
                }
            }
        }

        // apply writes asynchronously; the stored set now holds every ID recorded by this and
        // earlier calls.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("AlarmIds", allLocalPushs);
        editor.apply();
    }

    /**
     * Parsing happens here, so StartPush sees the fields filled as far as the JSON allowed.
     */
    public LocalPushData( String jsonData )
    {
        ParseFromJson(jsonData);
    }


    /**
     * Schedules one non-repeating alarm on the next date matching the given week of month and
     * Calendar weekday; the ID joins name, week and weekday as text, so name "m", week -1 and
     * weekday 2 give "m-12".
     */
    private void StartMonthRepeatAlarm(HashSet<String> allLocalPushs, int eachWeekOfMonth, int dayofweek){
        Calendar curDate = GetNthOfMonth(eachWeekOfMonth,dayofweek,PushTime_Hour,PushTime_Minute);
        String sid = name+eachWeekOfMonth+""+dayofweek;
        //开始添加推送
        if (NativePushManager.newAlarm(sid, ActivityName, PushMessage, "")) {
            NativePushManager.setAlarmTime(sid, PushTime_Hour, PushTime_Minute);
            // The date comes from GetNthOfMonth, and the month is passed as Calendar.MONTH, which
            // is zero-based.
            NativePushManager.setOnce(sid,curDate.get(Calendar.YEAR),curDate.get(Calendar.MONTH),curDate.get(Calendar.DAY_OF_MONTH));
            allLocalPushs.add(sid);
            if (false == NativePushManager.startAlarm(sid)) {
                Log.e(TAG, "nativePushSample Start newAlarm err");
            }
        }
    }
    /**
     * Returns the Nth given weekday of the current month at hour:minute, or of the following month
     * if that moment has already passed; N of -1 picks the last such weekday.
     */
    private Calendar GetNthOfMonth(int N, int dayofweek,int hour,int minute)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Setting DAY_OF_WEEK and DAY_OF_WEEK_IN_MONTH makes Calendar resolve the date from them
        // rather than from the current day of month.
        calendar.set(Calendar.DAY_OF_WEEK,dayofweek);
        calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, N);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Only a moment strictly before now moves the date on; milliseconds are left as taken from
        // the current time.
        if(System.currentTimeMillis() > calendar.getTimeInMillis()){
            int month = calendar.get(Calendar.MONTH);
            if(month>=12){
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+1);
                calendar.set(Calendar.MONTH, 1);

                calendar.set(Calendar.DAY_OF_WEEK,dayofweek);
                calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, N);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
            }
            else {
                // When month is 11, the value 12 rolls over to January of the next year because
                // Calendar is lenient by default; the weekday fields are set again so the date is
                // recomputed for the new month rather than keeping the old day of month.
                calendar.set(Calendar.MONTH, month + 1);

                calendar.set(Calendar.DAY_OF_WEEK,dayofweek);
                calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, N);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

            }
        }
        return calendar;
    }
}
