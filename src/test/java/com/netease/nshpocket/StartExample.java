/*
 * A single test drives the bridges in order against one UnityPlayerActivity, which every call
 * receives as its activity or context. Answers meant for Unity are not returned. They are read
 * back through UnityMessages, so a later step can take its input from an earlier one; playback,
 * for example, takes the clip path from the record result. The wallet half reuses the same
 * activity: the intent the router started is replayed into a second activity controller. The
 * verify handler answers through a callback, not a return value. Nothing is asserted; the run only
 * prints.
 */
package com.netease.nshpocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import calvalin.netease.com.ccwrapper.ccwrapper;

import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.wallet.R;
import com.netease.epay.sdk.wallet.ui.WalletBankCardListActivity;
import com.netease.l10.VoiceService;
import com.netease.push.LocalPushServices;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import epay.verify.VerifyFinanceHandler;

/**
 * The start: does Unity's part once. Robolectric starts the app as Android would, then each
 * bridge is called as a Unity script would call it, and what comes back to Unity is printed.
 * Then the wallet SDK's part: its router opens the bank card list, and its web bridge hands one
 * page request to the verify plug-in.
 * Run it with: mvn -q -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so the activity is already
        // resumed when the first bridge uses it.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        // The device's part: every clip lasts 4.5 s.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(4500, 0));
        VoiceService.StartRecord(activity);
        VoiceService.StopRecord();
        // The record result reaches Unity as "VoiceListener.OnRecordSuccess(path,rest)", and the
        // regex keeps what lies between the last opening parenthesis and the last comma:
        // "VoiceListener.OnRecordSuccess(/a/b,x)" gives "/a/b". get() throws if no such message
        // was sent, which ends the run here.
        String clip = UnityMessages.all().stream().filter(m -> m.startsWith("VoiceListener.OnRecordSuccess("))
                .findFirst().get().replaceAll(".*\\((.*),.*", "$1");
        VoiceService.StartPlay(clip, activity);
        // Under Robolectric's paused main looper, work posted to the main thread does not run by
        // itself, so the looper is idled before IsPlaying is read.
        ShadowLooper.idleMainLooper();
        System.out.println("IsPlaying: " + VoiceService.IsPlaying());

        LocalPushServices.StartPushServices();
        // This request has the same shape as LocalPushTest's local(). With RepeatCount 0 and both
        // repeat fields null, that test expects one alarm, recorded under the name, due at the
        // next given hour and minute.
        LocalPushServices.StartLocalPush("{\"ID\":1,\"name\":\"daily\",\"PushTime_Hour\":20,\"PushTime_Minute\":0,"
                + "\"RepeatCount\":0,\"RepeatInterval\":0,\"RepeatCycle\":null,\"RepeatWeekOfMonth\":null,"
                + "\"PushMessage\":\"Time to play\",\"ActivityName\":\"com.unity3d.player.UnityPlayerActivity\"}");
        ShadowLooper.idleMainLooper();
        // The ids are read from the "Push" preferences under "AlarmIds", where
        // LocalPushTest.recorded() looks too. peekNextScheduledAlarm gives null when nothing is
        // scheduled, so a push that scheduled nothing ends the run here with an exception.
        System.out.println("AlarmIds: " + activity.getSharedPreferences("Push", Context.MODE_PRIVATE).getStringSet("AlarmIds", null)
                + ", next alarm at " + shadowOf(activity.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());

        MKeySDK mkey = new MKeySDK();
        mkey.initLoginInfo(activity, 1);
        mkey.login(activity, "user@example.com", "pid", "uuid", "sign", 1);

        // The player is called in lifecycle order: Init and SetInfo before Load, the texture calls
        // after it, and Stop before Destroy.
        ccwrapper video = new ccwrapper();
        video.Init(activity);
        video.SetInfo("file:///sdcard/demo.mp4", "src", "user@example.com", 1L, "sid", "vbr", "log");
        System.out.println("Load: " + video.Load());
        video.SetUnityTexture(7);
        video.UpdateVideoTexture();
        video.Stop();
        video.Destroy();

        // This prints the whole captured log, oldest first, including the record message used
        // above.
        System.out.println("Messages that reached Unity:");
        for (String message : UnityMessages.all()) {
            System.out.println("  " + message);
        }

        // The payment server's stand-in answers from stubs/epay-server.
        System.setProperty(HttpClient.SERVER_DIR, "stubs/epay-server");
        // The route's result comes back through the lambda. The screen it opens is not returned;
        // it is left as the activity's next started intent, which the next statement takes.
        ControllerRouter.route("wallet", activity, null,
                result -> System.out.println("Wallet route answered: " + result.code));
        // getNextStartedActivity removes that intent from the shadow's queue, so it can be taken
        // only once. Building the card list from it gives the new activity whatever extras the
        // router put in it.
        ActivityController<WalletBankCardListActivity> wallet = Robolectric.buildActivity(
                WalletBankCardListActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // HttpClient answers by posting to the main thread, so idling here delivers any answer
        // before the list is read.
        ShadowLooper.idleMainLooper();
        ListView cards = wallet.get().findViewById(R.id.lv_wallet_bank_card_list);
        // getChildCount counts only the row views the ListView has created, not its adapter's
        // items. A row without text1 is skipped.
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView bank = cards.getChildAt(i).findViewById(android.R.id.text1);
            if (bank != null) System.out.println("Wallet card: " + bank.getText() + " "
                    + ((TextView) cards.getChildAt(i).findViewById(android.R.id.text2)).getText());
        }
        // The controller is torn down in Android's order after the back press: pause, then stop,
        // then destroy.
        wallet.get().onBackPressed();
        wallet.pause().stop().destroy();

        // This is the shortPwd request that VerifyTest also sends. Its answer arrives through the
        // lambda, which may be only when the routed module reports, as VerifyTest's pending list
        // shows.
        new VerifyFinanceHandler().handle(new WebView(activity), activity,
                "{\"verifyMode\":\"shortPwd\",\"uuid\":\"u1\"}",
                rep -> System.out.println("Verify answered: " + rep.retCode + " " + rep.result));
    }
}
