/*
 * Robolectric tests of VoiceService's static record and play calls, judged by the messages sent to
 * Unity, which u formats as VoiceListener.method(arg). setUp resets the static recorder, player
 * and length limit, since they outlive a test, and idle moves the main looper's clock so the
 * player's timed events fire.
 */
package com.netease.l10;

import static android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;

import com.netease.nshpocket.UnityMessages;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceServiceTest {
    private Activity act;
    private String clip;

    @Before
    public void setUp() {
        VoiceService.recorder = null;
        VoiceService.player = null;
        VoiceService.MAX_AUDIO_LEN = 30000;
        act = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        clip = act.getCacheDir() + "/clip";
        // The device's part: every clip it opens lasts 4.5 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new MediaInfo(4500, 0));
        UnityMessages.clear();
    }

    private static String u(String method, String arg) {
        return "VoiceListener." + method + "(" + arg + ")";
    }

    /** The device's recorder of the current recording. */
    private static MediaRecorder mr() {
        return ReflectionHelpers.getField(VoiceService.recorder, "recorder");
    }

    /** Starts a recording and writes its partial file as the device would. */
    private File record() throws Exception {
        VoiceService.StartRecord(act);
        File f = new File(shadowOf(mr()).getOutputPath());
        // createNewFile returning true also proves nothing was at that path before.
        assertTrue(f.createNewFile());
        return f;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordsAClip() throws Exception {
        File f = record();
        // The recording goes into the activity's cache folder with the default 30000 ms limit.
        assertEquals(act.getCacheDir(), f.getParentFile());
        assertEquals(30000, shadowOf(mr()).getMaxDuration());
        VoiceService.StopRecord();
        assertTrue(f.exists());
        // 4.5 is the 4500 ms clip length in seconds; the StopRecord log line comes after the
        // success message.
        assertEquals(asList(u("LogMsg", "onRecordReady"), u("OnRecordStart", "onRecordStart"),
                u("OnRecordSuccess", f.getPath() + ",4.5"), u("LogMsg", "API Call StopRecord")),
                UnityMessages.all());
    }

    private void play() {
        VoiceService.StartPlay(clip, act);
        // Idling with no delay lets the prepare step run before IsPlaying is checked.
        idle(0);
        assertTrue(VoiceService.IsPlaying());
    }

    @Test
    public void playsAClip() {
        play();
        idle(4500);
        assertFalse(VoiceService.IsPlaying());
        play();
        VoiceService.StopPlay();
        assertFalse(VoiceService.IsPlaying());
        play();
        VoiceService.StartRecord(act);
        assertFalse(VoiceService.IsPlaying());
        // Neither the StopPlay stop nor the one caused by StartRecord sends a message, and idling
        // past the clip's end brings no completion.
        idle(5000);
        String p = u("OnPlayPrepare", clip);
        assertEquals(asList(p, u("OnPlayCompletion", clip), p, p, u("LogMsg", "onRecordReady"),
                u("OnRecordStart", "onRecordStart")), UnityMessages.all());
    }

    @Test
    public void playErrorReachesUnity() {
        MediaInfo bad = new MediaInfo(4500, 0);
        // Buffering at 500 ms sends nothing; the error at 1000 ms gives OnPlayError and logs the
        // extra, -1007 being MEDIA_ERROR_MALFORMED.
        bad.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        bad.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), bad);
        VoiceService.StartPlay(clip, act);
        idle(4500);
        assertFalse(VoiceService.IsPlaying());
        assertEquals(asList(u("OnPlayPrepare", clip), u("OnPlayError", clip), u("LogMsg", "-1007")),
                UnityMessages.all());
    }

    @Test
    public void playerWithoutCallbackGivesFocusBackAtTheEnd() {
        // A null callback must not keep the clip from ending, and audio focus is given up when the
        // clip ends.
        AudioPlayer p = new AudioPlayer(act, null);
        p.setDataSource(clip);
        assertTrue(p.start(AudioManager.STREAM_MUSIC));
        idle(4500);
        assertFalse(p.isPlaying());
        assertNotNull(shadowOf(act.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void refusedFocusRecorderErrorAndCancel() throws Exception {
        AudioManager am = act.getSystemService(AudioManager.class);
        // With focus refused, StartRecord only logs start failed.
        shadowOf(am).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        VoiceService.StartRecord(act);
        assertEquals(asList(u("LogMsg", "start failed")), UnityMessages.all());
        shadowOf(am).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        UnityMessages.clear();

        File f = record();
        MediaRecorder m = mr();
        // A recorder error deletes the partial file and sends OnRecordFailed.
        shadowOf(m).getErrorListener().onError(m, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        assertFalse(f.exists());
        f = record();
        // Cancel deletes the file too; Unity gets only the CancelRecord log line.
        VoiceService.CancelRecord();
        assertFalse(f.exists());
        String ready = u("LogMsg", "onRecordReady"), start = u("OnRecordStart", "onRecordStart");
        assertEquals(asList(ready, start, u("OnRecordFailed", "onRecordFail"), ready, start,
                u("LogMsg", "API Call CancelRecord")), UnityMessages.all());
    }

    @Test
    public void maxLengthEndsTheRecording() throws Exception {
        VoiceService.SetMaxAudioLength(5000);
        File f = record();
        MediaRecorder m = mr();
        assertEquals(5000, shadowOf(m).getMaxDuration());
        UnityMessages.clear();
        shadowOf(m).getInfoListener().onInfo(m, MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        // Reaching the limit ends the recording as a success, reported right after
        // OnRecordReachedMaxTime; the length is still the provider's 4.5 s, not the 5 s limit.
        assertEquals(asList(u("OnRecordReachedMaxTime", "onRecordReachedMaxTime"),
                u("OnRecordSuccess", f.getPath() + ",4.5")), UnityMessages.all());

        VoiceService.recorder = null;
        // With the recorder cleared, a negative length gives the 30000 ms limit, not the earlier
        // 5000.
        VoiceService.SetMaxAudioLength(-1);
        VoiceService.StartRecord(act);
        assertEquals(30000, shadowOf(mr()).getMaxDuration());
    }
}
