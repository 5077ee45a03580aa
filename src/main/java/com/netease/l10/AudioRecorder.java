/*
 * Records mono AMR narrowband audio from the microphone into a given file and holds transient
 * audio focus for the length of each take. startRecord builds and starts a fresh MediaRecorder.
 * The take then ends in completeRecord, which keeps the file and reports its duration, or in
 * cancelRecord, which deletes it. Reaching the time limit, a recorder error or any audio-focus
 * change also ends the take through these two methods. checkRecordPermission makes a throwaway
 * start to see whether recording works at all.
 */
package com.netease.l10;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;

class AudioRecorder {

	private MediaRecorder				recorder 	= null;
	private Context						context		= null;
	/**
	 * Default limit in milliseconds (30 * 1000 = 30 s), used when the constructor gets zero or a
	 * negative length.
	 */
	private final int 					MAX_RECORD_LENGTH = 30 * 1000;
	private int 						maxLength = 0;
	private boolean						recording = false;
	private String						curFilePath = null;
	private boolean						focused = false;
	private AudioManager.OnAudioFocusChangeListener	mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			// Any focus change cancels the take: the file is deleted, onRecordCancel is sent and
			// focus is released.
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				cancelRecord(true, true);
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				cancelRecord(true, true);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				cancelRecord(true, true);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				cancelRecord(true, true);
				break;
			default:
				cancelRecord(true, true);
			}
		} // onAudioFocusChange
	};
	private MediaRecorder.OnErrorListener	errorListener = new MediaRecorder.OnErrorListener() {

		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
			// Failure is reported first. cancelRecord then runs with notifyFailure false, so the
			// partial file is deleted without a second, cancel, report.
			if (callback != null) {
				callback.onRecordFail();
			}
			cancelRecord(false, true);
		} // onError
	};
	private MediaRecorder.OnInfoListener	infoListener = new MediaRecorder.OnInfoListener() {

		@Override
		public void onInfo(MediaRecorder mr, int what, int extra) {
			// Only the max-duration event sends the reached-max report, but every info event
			// completes the take and keeps the file.
			if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
				if (callback != null) {
					callback.onRecordReachedMaxTime(maxLength);
				}
			}
			completeRecord();
		} // onInfo
	};

	private IAudioRecordCallback		callback;

	public AudioRecorder(Context context, int maxLength,
			IAudioRecordCallback callback) {
		this.context = context;
		// For example, 0 becomes 30000 and 15000 stays 15000.
		this.maxLength = (maxLength > 0) ? maxLength : MAX_RECORD_LENGTH;
		this.callback = callback;
	}// AudioRecorder

	/**
	 * notifyFailure decides whether onRecordCancel is sent, and finalRelease decides whether focus
	 * is given back. startRecord passes false for finalRelease because it requests focus again
	 * straight after. The result is true only if reset and release succeeded; the file is deleted
	 * either way. With no recorder the result is false.
	 */
	public boolean cancelRecord(boolean notifyFailure, boolean finalRelease) {
		boolean fileValid = false;
		recording = false;
		if (recorder != null) {
			try {
				recorder.reset();
				recorder.release();
				fileValid = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Nulled in finally, so a failed release still leaves the object ready for the
				// next startRecord.
				recorder = null;
			}
			File file = new File(curFilePath);
			if (file.exists()) {
				file.delete();
			}
			curFilePath = "";
			if (callback != null && notifyFailure) {
				callback.onRecordCancel();
			}
		}

		if (finalRelease) {
			releaseAudioFocus();
		}

		return fileValid;
	}

	/**
	 * Stops and keeps the file. If stop() threw, onRecordFail is called instead of
	 * onRecordSuccess. Audio focus is released whether or not a recording existed.
	 */
	public boolean completeRecord() {
		boolean fileValid = false;
		if (recorder != null) {
			try {
				recorder.stop();
				fileValid = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Release happens even when stop threw, which MediaRecorder does when no valid
				// data was captured.
				recorder.release();
				recorder = null;
				recording = false;
			}
			if (callback != null && !fileValid) {
				callback.onRecordFail();
			} else if (callback != null) {
				// The duration is read by reopening the file, so this must run before curFilePath
				// is cleared.
				callback.onRecordSuccess(new File(curFilePath),
						getAudioDuration());
			}
			curFilePath = "";
		}

		releaseAudioFocus();

		return fileValid;
	}

	public static boolean checkRecordPermission(Context context) {
		// Configured like startRecord but with a 1000 ms limit and a throwaway cache file. It
		// returns true only if prepare and start both succeed; the recorder and the file are
		// always removed in finally.
		MediaRecorder recorderTest = new MediaRecorder();
		recorderTest.setMaxDuration(1000);
		boolean passed = false;
		/**
		 * 设置音频来源（一般为麦克风）
		 */
		recorderTest.setAudioSource(MediaRecorder.AudioSource.MIC);
		/**
		 * 设置录制音频通道（单声道/立体声）
		 */
		recorderTest.setAudioChannels(1);
		/**
		 * 设置录制音频采样率(Hz)和编码比特率
		 */
		recorderTest.setAudioSamplingRate(8000);
		recorderTest.setAudioEncodingBitRate(5900);
		/**
		 * 设置录放的音频文件格式(这里是AMR_NB)
		 */
		recorderTest.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		/**
		 * 设置录制音频编码(这里是AMR_NB)
		 */
		recorderTest.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		String checkFilePath = Util.GenerateFilePath(context);
		recorderTest.setOutputFile(checkFilePath);
		try {
			recorderTest.prepare();
			recorderTest.start();
			passed = true;

		} catch (Exception e) {
		} finally {
			recorderTest.reset();
			recorderTest.release();
			File file = new File(checkFilePath);
			if (file.exists())
				file.delete();
		}
		return passed;
	}

	public boolean startRecord(String filePath) {
		if (recorder != null) {
			// A leftover recorder is cancelled silently and focus is kept, because focus is
			// requested again below.
			cancelRecord(false, false);
		}
		focused = Util.requestAudioFocus(context, mOnAudioFocusChangeListener);
		// If focus is refused, no recorder is created and no callback fires.
		if (!focused) {
			return false;
		}
		recorder = new MediaRecorder();

		recorder.setMaxDuration(maxLength);
		recorder.setOnErrorListener(errorListener);
		recorder.setOnInfoListener(infoListener);

		/**
		 * 设置音频来源（一般为麦克风）
		 */
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		/**
		 * 设置录制音频通道（单声道/立体声）
		 */
		recorder.setAudioChannels(1);
		/**
		 * 设置录制音频采样率(Hz)和编码比特率
		 */
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(5900);
		/**
		 * 设置录放的音频文件格式(这里是AMR_NB)
		 */
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		/**
		 * 设置录制音频编码(这里是AMR_NB)
		 */
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// The assignment inside the call stores the path used later for callbacks, duration and
		// deletion.
		recorder.setOutputFile(this.curFilePath = filePath);
		try {
			/**
			 * 预先准备
			 */
			recorder.prepare();
			// onRecordReady fires between prepare and start. onRecordStart fires only once start
			// has succeeded.
			if (callback != null) {
				callback.onRecordReady();
			}
			/**
			 * 开始录音
			 */
			recorder.start();
			if (callback != null) {
				callback.onRecordStart(this.curFilePath);
			}
			recording = true;
			return true;
		} catch (Exception e) {
			// On any setup failure the recorder is released, focus is dropped, any file created is
			// deleted and onRecordFail is sent.
			e.printStackTrace();
			recorder.release();
			recorder = null;
			releaseAudioFocus();
			File file = new File(this.curFilePath);
			if (file.exists()) {
				file.delete();
			}
			if (callback != null) {
				callback.onRecordFail();
			}
			return false;
		}
	}// startRecord

	/**
	 * Opens the finished file in a temporary MediaPlayer and returns its length in milliseconds,
	 * or 0 if the file cannot be read.
	 */
	private long getAudioDuration() {
		long duration = 0;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(this.curFilePath);
			player.prepare();
			duration = player.getDuration();
			player.stop();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			player.release();
		}
		return duration;
	}// getAudioDuration

	private void releaseAudioFocus() {
		if (focused) {
			Util.abandonAudioFocus(context, mOnAudioFocusChangeListener);
			focused = false;
		}
	}
}
