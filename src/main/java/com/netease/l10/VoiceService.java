/*
 * Static entry points called from Unity that drive one shared AudioRecorder and one shared
 * AudioPlayer. Results go back by UnitySendMessage to an object named VoiceListener. Both objects
 * are created lazily on first use and then kept for later calls. Starting a recording stops
 * playback, and starting playback first stops any clip already playing.
 */
package com.netease.l10;

import android.app.Activity;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class VoiceService {

	static AudioRecorder recorder;
	/**
	 * Read only when the recorder is first created, so SetMaxAudioLength has effect only before
	 * the first StartRecord.
	 */
	static int MAX_AUDIO_LEN = 30 * 1000;
	static AudioPlayer player;

	static IAudioRecordCallback	audioRecordCallback = new IAudioRecordCallback() {

		@Override
		public void onRecordSuccess(File file, long duration) {
			// Sent as "path,seconds"; for example, 12500 ms gives "path,12.5".
			UnityPlayer.UnitySendMessage("VoiceListener", "OnRecordSuccess", file.getPath() + "," + duration / 1000.f);			
		}

		@Override
		public void onRecordStart(String filepath) {
			System.out.println("end:" + System.currentTimeMillis());
			UnityPlayer.UnitySendMessage("VoiceListener", "OnRecordStart", "onRecordStart");

		}

		@Override
		public void onRecordReady() {
			UnityPlayer.UnitySendMessage("VoiceListener", "LogMsg", "onRecordReady");
		}

		@Override
		public void onRecordReachedMaxTime(int maxTime) {
			UnityPlayer.UnitySendMessage("VoiceListener", "OnRecordReachedMaxTime", "onRecordReachedMaxTime");

		}

		@Override
		public void onRecordFail() {
			UnityPlayer.UnitySendMessage("VoiceListener", "OnRecordFailed", "onRecordFail");
		}

		@Override
		public void onRecordCancel() {
			UnityPlayer.UnitySendMessage("VoiceListener", "OnRecordCancel", "onRecordCancel");
		}
	};// audioRecordCallback

	public static void SetMaxAudioLength(int length) {
		// A length of zero or below falls back to 30000 ms.
		MAX_AUDIO_LEN = (length > 0) ? length : 30 * 1000;
	}

	public static void StartRecord(Activity activity) {

		if (recorder == null) {
			// Uses the application context, so the kept recorder does not hold the Activity.
			recorder = new AudioRecorder(activity.getApplicationContext(),
					MAX_AUDIO_LEN, audioRecordCallback);
		}


		String filePath = Util.GenerateFilePath(activity.getApplicationContext());
		if (!recorder.startRecord(filePath)) {
			UnityPlayer.UnitySendMessage("VoiceListener", "LogMsg", "start failed");
		}
		// Playback is stopped after the recording attempt, whether or not it started.
		if (IsPlaying()) {
			StopPlay();
		}
	}// StartRecord

	public static void StopRecord() {
		if (recorder != null) {
			recorder.completeRecord();
			UnityPlayer.UnitySendMessage("VoiceListener", "LogMsg", "API Call StopRecord");
		}
	}

	public static void CancelRecord() {
		if (recorder != null) {
			// notifyFailure is false, so an explicit cancel sends no OnRecordCancel, only the
			// LogMsg below.
			recorder.cancelRecord(false, true);
			UnityPlayer.UnitySendMessage("VoiceListener", "LogMsg", "API Call CancelRecord");
		}
	}

	public static void StartPlay(String filepath, Activity activity) {
		// A new callback is built on every call, but only the first call uses it to create the
		// player. Later calls keep that first callback.
		IAudioPlayCallback callback = new IAudioPlayCallback() {

			@Override
			public void onPrepared(String filepath) {
				UnityPlayer.UnitySendMessage("VoiceListener", "OnPlayPrepare", filepath);
			}

			@Override
			public void onPlaying(String filepath, long position) {
			}

			@Override
			public void onInterrupt(String filepath) {
				UnityPlayer.UnitySendMessage("VoiceListener", "OnPlayInterrupt", filepath);
			}

			@Override
			public void onError(String filepath, String extra) {
				UnityPlayer.UnitySendMessage("VoiceListener", "OnPlayError", filepath);
				UnityPlayer.UnitySendMessage("VoiceListener", "LogMsg", extra);
			}

			@Override
			public void onCompletion(String filepath) {
				UnityPlayer.UnitySendMessage("VoiceListener", "OnPlayCompletion", filepath);
			}
		};

		if (player == null) {
			player = new AudioPlayer(activity.getApplicationContext(), callback);
		}
		if (player.isPlaying()) {
			// Stopping also releases focus before the player is reset for the new source.
			player.stop();
		}
		player.setDataSource(filepath);
		// The result is ignored. A refused focus request or a failed start shows only as missing
		// play events.
		player.start(AudioManager.STREAM_MUSIC);
	}
	
	public static void StopPlay(){
		if(player != null && player.isPlaying()){
			player.stop();
		}
	}
	
	public static boolean IsPlaying(){
		return (player != null && player.isPlaying());
	}

}
