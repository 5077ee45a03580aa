// Stand-in for the ijkplayer stream player (a player, not rebuilt). It keeps what it is given
// and logs each call under the tag "IjkMediaPlayer"; it decodes nothing. The device's H264
// decoder comes from Android's MediaCodecList, and a stream's size from Android's
// MediaMetadataRetriever. An empty url or a source that can't be read is refused.
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.util.HashMap;

/**
 * Plays nothing: StartPlay only reads the stream's width and height, which getVideoWidth and
 * getVideoHeight return, 0 before any successful StartPlay; the setters, stop and release only
 * log.
 */
public class IjkMediaPlayer {
    public static final String TAG = "IjkMediaPlayer";

    private int videoWidth;
    private int videoHeight;

    private static void log(String call) {
        Log.i(TAG, call);
    }

    /** The name of the device's H264 ("video/avc") decoder, or null when it has none. */
    public static String getPreferH264Decoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return info.getName();
                    }
                }
            }
        }
        return null;
    }

    public void setMediaCodecEnabled(boolean enabled, SurfaceTexture surfaceTexture) {
        log("setMediaCodecEnabled " + enabled);
    }

    public void setSurface(Surface surface) {
        log("setSurface " + surface);
    }

    /** Returns 0 when the stream is taken, -1 when it is refused. */
    public int StartPlay(String url, String src, String urs, long gameUid, String sid, String vbr, String logExtraInfo) {
        log("StartPlay " + url + " " + src + " " + urs + " " + gameUid + " " + sid + " " + vbr + " " + logExtraInfo);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return 0;
        } catch (RuntimeException e) {
            log("StartPlay refused: " + e);
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A missing size gives 0; a non-numeric one throws NumberFormatException, which StartPlay
     * catches and turns into -1.
     */
    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void setTextureId(int textureId) {
        log("setTextureId " + textureId);
    }

    public void updateTextureContent() {
        log("updateTextureContent");
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void stop() {
        log("stop");
    }

    public void release() {
        log("release");
    }
}
