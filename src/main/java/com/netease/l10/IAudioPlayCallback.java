/*
 * Package-private player listener; each event carries the played file's path, onPlaying also a
 * position and onError an extra text.
 */
package com.netease.l10;

/**
 * Events of AudioPlayer for the file it plays.
 */
interface IAudioPlayCallback {
	void onPrepared(String filepath);

	void onPlaying(String filepath, long position);

	void onInterrupt(String filepath);

	void onError(String filepath, String extra);

	void onCompletion(String filepath);
}
