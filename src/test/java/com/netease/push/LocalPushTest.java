/*
 * Checks local push scheduling from the outside: each test feeds LocalPushServices a JSON request,
 * then reads the shadow AlarmManager and the "AlarmIds" string set in the "Push" preferences.
 * Alarms are keyed by the "id" extra of their PendingIntent. The expected trigger times are
 * computed independently by next and nth from the real clock, so the assertions hold at any time
 * of day. setUp pins the zone, calls NativePushManager.removeAllAlarms, and starts the provider
 * and the activity before any request. Remote push, the notification channel and fired alarms are
 * checked through the shadow NotificationManager and the log.
 */
package com.netease.push;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;

import com.netease.pushclient.*;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private Application app;
    private ActivityController<UnityPlayerActivity> unity;
    private NotificationManager nm;

    @Before
    public void setUp() {
        // The Calendar arithmetic in next and nth uses the default zone. UTC has no
        // daylight-saving jumps, so adding a day always keeps the time at 10:30.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        NativePushManager.removeAllAlarms();
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        Robolectric.setupContentProvider(PushInitProvider.class); // as Android does at app start
        unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /**
     * The request uses single quotes. cycle and weeks are spliced in raw, so they must be JSON
     * literals such as "null" or "[1,3]". The message is "hi " plus the name, which
     * firedAlarmPostsItsMessage checks.
     */
    private static void local(String name, int count, String cycle, String weeks) {
        LocalPushServices.StartLocalPush("{'ID':1,'name':'" + name + "','PushTime_Hour':10,'PushTime_Minute':30,"
                + "'RepeatCount':" + count + ",'RepeatInterval':0,'RepeatCycle':" + cycle + ",'RepeatWeekOfMonth':"
                + weeks + ",'PushMessage':'hi " + name + "','ActivityName':'" + UnityPlayerActivity.class.getName() + "'}");
        // Idling lets anything StartLocalPush posted to the main thread run before the alarms are
        // read.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Unlike local, there is no idling after a YJ request. Its PushTime is in seconds, as the (t +
     * 60) * 1000 check in yjPushIsReplacedAndStopped shows.
     */
    private static void yj(String id, long time) {
        LocalPushServices.StartYJLocalPush("{'ID':'" + id + "','PushTime':" + time + ",'PushMessage':'m','ActivityName':'a'}");
    }

    /**
     * Two alarms with the same id collapse into one entry here, so the size checks count distinct
     * ids.
     */
    private Map<String, ScheduledAlarm> alarms() {
        Map<String, ScheduledAlarm> out = new HashMap<>();
        for (ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            out.put(shadowOf(a.operation).getSavedIntent().getStringExtra("id"), a);
        }
        return out;
    }

    /**
     * Throws NullPointerException when no alarm has that id, which fails the test just as a wrong
     * time would.
     */
    private long at(String id) {
        return alarms().get(id).triggerAtTime;
    }

    /**
     * Returns null when the key is absent, so the isEmpty checks below also expect the key to be
     * written even when no alarm was set.
     */
    private Set<String> recorded() {
        return app.getSharedPreferences("Push", Context.MODE_PRIVATE).getStringSet("AlarmIds", null);
    }

    /**
     * Sets the time of day to hour:30:00.000 in place and returns the same Calendar, leaving the
     * date as it is.
     */
    private static Calendar at(Calendar c, int hour) {
        c.set(HOUR_OF_DAY, hour);
        c.set(MINUTE, 30);
        c.set(SECOND, 0);
        c.set(MILLISECOND, 0);
        return c;
    }

    /** The first hour:30 after now on one of the days. */
    private static long next(int hour, Integer... days) {
        Calendar c = at(getInstance(), hour);
        // Steps one day at a time until the time is strictly after now and the weekday is listed.
        // For example, at Tuesday 11:00, next(10, MONDAY, WEDNESDAY) skips today's past 10:30 and
        // lands on Wednesday 10:30. At least one day must be given, or the loop never ends.
        while (c.getTimeInMillis() <= System.currentTimeMillis() || !Arrays.asList(days).contains(c.get(DAY_OF_WEEK))) {
            c.add(DATE, 1);
        }
        return c.getTimeInMillis();
    }

    /** 10:30 on the first (1) or last (-1) such day of the month; next month once passed. */
    private static long nth(int week, int day) {
        // For month offsets i = 0, 1, 2 and so on, this starts on the first day (week 1) or the
        // last day (week -1) of the month and walks forward or backward to the weekday; the first
        // such date after now wins. For example, once this month's last Monday 10:30 has passed, i
        // = 1 gives next month's. week is also the day step, so only 1 and -1 are meaningful.
        for (int i = 0; ; i++) {
            Calendar c = at(getInstance(), 10);
            c.set(DAY_OF_MONTH, 1);
            c.add(MONTH, i);
            c.set(DAY_OF_MONTH, week > 0 ? 1 : c.getActualMaximum(DAY_OF_MONTH));
            while (c.get(DAY_OF_WEEK) != day) c.add(DATE, week);
            if (c.getTimeInMillis() > System.currentTimeMillis()) return c.getTimeInMillis();
        }
    }

    /**
     * All seven Calendar weekdays, SUNDAY (1) through SATURDAY (7), so next finds the very next
     * hour:30.
     */
    private static final Integer[] DAILY = {1, 2, 3, 4, 5, 6, 7};

    @Test
    public void dailyPush() {
        local("name", 0, "null", "null");
        assertEquals(next(10, DAILY), at("name"));
        assertEquals(Set.of("name"), recorded());
    }

    @Test
    public void repeatCountGivesAlarmsAnHourApart() {
        // RepeatCount 3 gives ids name0, name1 and name2 at 10:30, 11:30 and 12:30, each at its
        // own next occurrence. At 11:00, for example, name0 falls tomorrow while name1 and name2
        // stay today.
        local("name", 3, "null", "null");
        for (int i = 0; i < 3; i++) assertEquals(next(10 + i, DAILY), at("name" + i));
        assertEquals(Set.of("name0", "name1", "name2"), recorded());
    }

    @Test
    public void repeatCycleIsWeeklyOnThoseDays() {
        // The request numbers weekdays from Monday as 1, while Calendar has SUNDAY = 1, so [1,3]
        // is expected to mean MONDAY and WEDNESDAY.
        local("name", 0, "[1,3]", "null");
        assertEquals(next(10, MONDAY, WEDNESDAY), at("name"));
    }

    @Test
    public void weekOfMonthGivesOneShotAlarms() {
        // With weeks given, each (week, day) pair gets its own alarm, whose id is the name, then
        // the week, then Calendar's day number. Week -1 with day 1 (Monday, Calendar 2) gives
        // "name-12"; day 7 (Sunday, Calendar 1) gives "name-11".
        local("name", 0, "[1,7]", "[-1,1]");
        assertEquals(nth(-1, MONDAY), at("name-12"));
        assertEquals(nth(-1, SUNDAY), at("name-11"));
        assertEquals(nth(1, MONDAY), at("name12"));
        assertEquals(nth(1, SUNDAY), at("name11"));
        assertEquals(Set.of("name-12", "name-11", "name12", "name11"), recorded());
        // 2 weeks × 2 days gives 4 alarms, with no separate weekly alarm for the cycle.
        assertEquals(4, alarms().size());
    }

    @Test
    public void yjPushIsReplacedAndStopped() {
        // PushTime is in seconds; one hour ahead keeps the alarm in the future.
        long t = System.currentTimeMillis() / 1000 + 3600;
        yj("yj", t);
        yj("yj", t + 60);
        assertEquals(1, alarms().size());
        assertEquals((t + 60) * 1000, at("yj"));
        LocalPushServices.StopYJLocalPush("yj");
        assertTrue(alarms().isEmpty());
        yj("yj", t);
        local("name", 0, "null", "null");
        // Both the YJ alarm and the local "name" alarm are expected to be gone afterwards, whereas
        // StopAllLocalPush in the next test leaves YJ alarms alone.
        LocalPushServices.StopAllYJLocalPush();
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void stopAllLocalPushCancelsTheRecordedIdsOnly() {
        local("a", 0, "null", "null");
        local("b", 2, "null", "null");
        yj("yj", System.currentTimeMillis() / 1000 + 60);
        // "a" gives one alarm, "b" with RepeatCount 2 gives b0 and b1, and yj adds one, so 4 in
        // all.
        assertEquals(4, alarms().size());
        LocalPushServices.StopAllLocalPush();
        ShadowLooper.idleMainLooper();
        // Only ids in the AlarmIds set are cancelled, so yj, which is never recorded there,
        // survives, and the set itself is emptied.
        assertEquals(Set.of("yj"), alarms().keySet());
        assertTrue(recorded().isEmpty());
    }

    @Test
    public void firedAlarmPostsItsMessage() throws Exception {
        local("name", 0, "null", "null");
        // send() fires the alarm's PendingIntent as AlarmManager would at trigger time; idling
        // then runs whatever that posted to the main thread.
        alarms().get("name").operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals("hi name", text(0));
    }

    /**
     * Reads the body text, EXTRA_TEXT, of the i-th notification that the shadow
     * NotificationManager holds.
     */
    private String text(int i) {
        return shadowOf(nm).getAllNotifications().get(i).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void pushServicesAndRemoteMessageInFront() {
        LocalPushServices.StartPushServices();
        ShadowLooper.idleMainLooper();
        // StartPushServices is expected to start PushService, which shows up as the application's
        // next started service.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        unity.pause().resume();
        assertTrue(PushManager.isAppOnForeground());
        // The same message id is sent twice. Broadcasts sent on the application are delivered
        // through the main looper, so the idle below delivers all three.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(PushClientReceiver.ACTION_MESSAGE).putExtra("id", "m1").putExtra("msg", "hello"));
        }
        app.sendBroadcast(new Intent(PushClientReceiver.ACTION_NEW_TOKEN).putExtra("token", "tok"));
        ShadowLooper.idleMainLooper();
        assertEquals("hello", text(1)); // repeat protection off: both shown
        // Only notification 0 is checked for group and channel. A channel id that was never
        // created would give null here and fail at c.getId().
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("CalvaLinPushGroup", n.getGroup());
        NotificationChannel c = nm.getNotificationChannel(n.getChannelId());
        assertEquals("CalvaLinPushChannel", c.getId());
        assertEquals("通知", c.getName());
        assertEquals("CalvaLinPushGroup", c.getGroup());
        assertNull(c.getSound());
        assertTrue(c.shouldVibrate());
        assertTrue(logged(RemotePushClientReceiver.TAG, "onGetNewToken: tok"));
    }

    @Test
    public void jsonWithoutAKeySchedulesNothing() {
        // {'ID':1} lacks every other key. Both requests are expected to schedule and record
        // nothing and to log the "newAlarm err" line under PushTag rather than throw.
        LocalPushServices.StartLocalPush("{'ID':1}");
        ShadowLooper.idleMainLooper();
        LocalPushServices.StartYJLocalPush("{'ID':'yj'}");
        assertTrue(alarms().isEmpty());
        assertTrue(recorded().isEmpty());
        assertTrue(logged("PushTag", "nativePushSample newAlarm err"));
    }

    /**
     * Matches the whole message exactly, anywhere in that tag's log.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(i -> msg.equals(i.msg));
    }
}
