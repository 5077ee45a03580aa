/*
 * Static helpers for the recorder and the player: a mounted-storage check, cache file naming, and
 * requesting and abandoning audio focus with a caller-supplied listener.
 */
package com.netease.l10;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import java.util.UUID;

public class Util {

	/**
	 * 判断SDCard是否已挂载
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static String GenerateFilePath(Context context) {
		// The UUID is followed directly by "amr" with no dot, giving a name like cache/<uuid>amr.
		return context.getCacheDir() + "/" + UUID.randomUUID() + "amr";
	}

	public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
		// A null context or listener counts as refused.
		if (context == null || listener == null)
			return false;

		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Requests transient focus on the music stream. Only GRANTED gives true; every other
		// result gives false.
		int result = am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			return true;
		} else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
			return false;
		} else {
			return false;
		}
	}

	public static void abandonAudioFocus(Context context,
			AudioManager.OnAudioFocusChangeListener listener) {
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Focus is matched by listener, so callers must pass the same instance they used in the
		// request.
		am.abandonAudioFocus(listener);
	}

}
