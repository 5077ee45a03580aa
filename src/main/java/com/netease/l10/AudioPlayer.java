/*
 * Plays recorded clips through one MediaPlayer and holds transient audio focus while each clip
 * plays. setDataSource resets the player and stores the path that the callbacks report. start
 * requests focus first, then prepares synchronously and starts. Focus is given back on stop,
 * completion, error or a failed start, and any focus change stops playback.
 */
package com.netease.l10;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

class AudioPlayer {

	private MediaPlayer			player 			= null;
	private Context				context			= null;
	private String				curFilePath		= null;
	/**
	 * True only between a granted focus request and the next release, so releaseAudioFocus
	 * abandons focus at most once per grant.
	 */
	private boolean				focused			= false;
	private AudioManager.OnAudioFocusChangeListener	mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {

			// Every focus change, gain included, goes to stop(), which does nothing unless a clip
			// is playing.
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				stop();
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				stop();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				stop();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				stop();
				break;
			default:
				stop();
			}
		}
	}; // mOnAudioFocusChangeListener

	public AudioPlayer(Context context, final IAudioPlayCallback callback) {

		this.context = context;
		player = new MediaPlayer();
		if (callback != null) {
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					callback.onPrepared(curFilePath);
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Only the extra code is passed on, as a decimal string. Returning true marks
					// the error as handled, so MediaPlayer does not go on to call the completion
					// listener.
					callback.onError(curFilePath, String.valueOf(extra));
					releaseAudioFocus();
					return true;
				}
			});
			// Info events such as buffering or rendering start are not errors.
			player.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					return false;
				}
			});
		}
		// Set with or without a callback, so focus is given back when a clip ends.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (callback != null)
					callback.onCompletion(curFilePath);
				releaseAudioFocus();
			}
		});
	}// AudioPlayer

	public void setDataSource(String filePath) {
		player.reset();
		try {
			// The path is stored before setDataSource, so a path that fails to load is still the
			// one later callbacks report.
			curFilePath = filePath;
			player.setDataSource(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean start(int iStreamType) {
		focused = Util.requestAudioFocus(context, mOnAudioFocusChangeListener);
		// If focus is refused, the player is left untouched.
		if (!focused)
			return false;
		try {
			player.setAudioStreamType(iStreamType);
			player.prepare();
			player.start();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// A failed prepare or start gives focus back, so focus is not kept without playback.
			releaseAudioFocus();
			return false;
		}
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void stop() {
		if (player.isPlaying()) {
			player.stop();
			releaseAudioFocus();
		}
	}

	private void releaseAudioFocus() {
		if (focused) {
			Util.abandonAudioFocus(context, mOnAudioFocusChangeListener);
			focused = false;
		}
	}
}
