/*
 * Package-private recording listener: ready, then start with the output path, then success,
 * failure or cancel; reaching max time is reported before success.
 */
package com.netease.l10;

import java.io.File;

/**
 * Events of AudioRecorder, in the order a recording goes through them.
 */
interface IAudioRecordCallback {
	void onRecordReady();

	void onRecordStart(String filepath);

	/** maxTime is the recorder's limit in milliseconds. */
	void onRecordReachedMaxTime(int maxTime);

	/** duration is the clip's length in milliseconds. */
	void onRecordSuccess(File file, long duration);

	void onRecordFail();

	void onRecordCancel();
}
