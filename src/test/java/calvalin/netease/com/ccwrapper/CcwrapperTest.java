/*
 * Robolectric tests of ccwrapper, read through the log lines written under the EasyMovieTexture
 * and IjkMediaPlayer tags. With an AVC decoder registered, Load turns MediaCodec on and gives the
 * player a Surface, and frames are drawn by RenderScene from the renderer's texture. Without a
 * decoder, or with UseHardwareDecode(false), the player gets the Unity texture id and updates it
 * itself. setUp gives the stream 640x360 metadata and an empty log.
 */
package calvalin.netease.com.ccwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CcwrapperTest {
    private static final String URL = "https://video.example/live.flv";
    /**
     * The player's log line for a start: the URL and the other SetInfo arguments in order,
     * separated by spaces.
     */
    private static final String PLAY = "StartPlay " + URL + " src urs 42 sid vbr extra";
    private final ccwrapper w = new ccwrapper();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Keyed by the URL with an empty header map; these values come back as SetWindowSize
        // 640x360 and GetVideoWidth 640.
        DataSource source = DataSource.toDataSource(URL, new HashMap<String, String>());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        info(w, URL);
    }

    private static void info(ccwrapper c, String url) {
        c.SetInfo(url, "src", "urs", 42L, "sid", "vbr", "extra");
        // Clears what SetInfo logged, so each expected list begins at the next call.
        ShadowLog.clear();
    }

    private static List<String> log(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static void offerDecoder() {
        // With this decoder registered, the wrapper takes the MediaCodec path, seen as
        // setMediaCodecEnabled true.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.hw.avc").setIsEncoder(false)
                .setCapabilities(CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720))
                        .setProfileLevels(new CodecProfileLevel[0]).setColorFormats(new int[] {0x7F420888}).build())
                .build());
    }

    @Test
    public void hardwarePathRendersIntoTheUnityTexture() throws Exception {
        offerDecoder();
        w.Init(activity);
        assertTrue(w.Load());
        // A second Load also succeeds and restarts the player, but the renderer keeps the texture
        // from the first Load.
        assertTrue(w.Load());
        w.SetUnityTexture(7);
        w.SetWindowSize();
        w.UpdateVideoTexture();
        w.Stop();
        // After Stop both sizes read 0, and the UpdateVideoTexture that follows adds no
        // RenderScene line.
        assertEquals(0, w.GetVideoWidth());
        assertEquals(0, w.GetVideoHeight());
        w.UpdateVideoTexture();
        w.Destroy();
        List<String> renderer = log("EasyMovieTexture");
        // The texture id is chosen at run time, so it is read from the third renderer line and
        // reused below.
        String tex = renderer.get(2).replace("InitExtTexture ", "");
        // SetManagerID 0 comes before each of SetWindowSize, RenderScene and QuitApplication;
        // RenderScene gets an all-zero matrix, the texture and the Unity texture 7.
        assertEquals(Arrays.asList("SetUnityActivity " + UnityPlayerActivity.class.getName(), "SetSplitOBB false null",
                "InitExtTexture " + tex, "SetUnityTexture 7", "SetManagerID 0", "SetWindowSize 640x360 7 true",
                "SetManagerID 0", "RenderScene " + Arrays.toString(new float[16]) + " " + tex + " 7",
                "SetManagerID 0", "QuitApplication"), renderer);
        List<String> player = log("IjkMediaPlayer");
        // Eight lines: three per Load (MediaCodec on, Surface, start), then stop and release.
        assertEquals(8, player.size());
        for (int i = 0; i < 6; i += 3) {
            assertEquals("setMediaCodecEnabled true", player.get(i));
            assertTrue(player.get(i + 1).startsWith("setSurface Surface("));
            assertEquals(PLAY, player.get(i + 2));
        }
        assertEquals(Arrays.asList("stop", "release"), player.subList(6, 8));
        // The texture deleted, the next Load makes a new one.
        ShadowLog.clear();
        assertTrue(w.Load());
        assertTrue(log("EasyMovieTexture").get(0).startsWith("InitExtTexture "));
    }

    /**
     * Only one SetManagerID 0 reaches the renderer; the player gets texture 5 and refreshes it
     * itself.
     */
    private void softwareRun(ccwrapper c) throws Exception {
        info(c, URL);
        c.Init(activity);
        assertTrue(c.Load());
        c.SetUnityTexture(5);
        c.SetWindowSize();
        c.UpdateVideoTexture();
        assertEquals(640, c.GetVideoWidth());
        assertEquals(Arrays.asList("SetManagerID 0"), log("EasyMovieTexture"));
        assertEquals(Arrays.asList(PLAY, "setTextureId 5", "updateTextureContent"), log("IjkMediaPlayer"));
    }

    @Test
    public void softwarePathHandsTheTextureToThePlayer() throws Exception {
        softwareRun(w);
        offerDecoder();
        ccwrapper off = new ccwrapper();
        // With hardware decode off, the decoder just registered is not used.
        off.UseHardwareDecode(false);
        softwareRun(off);
    }

    @Test
    public void refusedStreamFailsLoad() throws Exception {
        // With no Init and an empty URL, Load must return false, not throw.
        info(w, "");
        assertFalse(w.Load());
    }
}
