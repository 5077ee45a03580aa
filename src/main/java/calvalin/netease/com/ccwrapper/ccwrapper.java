/*
 * Plays a stream through IjkMediaPlayer and gets its frames into a Unity texture by one of two
 * paths, chosen by the same test in each method: hardware decode is requested and IjkMediaPlayer
 * reports a preferred H.264 decoder. On that path Load binds the player's MediaCodec output to a
 * SurfaceTexture over an external texture from the superclass, and UpdateVideoTexture latches each
 * frame and has the superclass render it into the Unity texture. Otherwise the player is given the
 * Unity texture ID and fills it itself. SetInfo must run before Load, which reads its fields, and
 * Stop releases the player.
 */
package calvalin.netease.com.ccwrapper;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import com.EasyMovieTexture.EasyMovieTexture;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video playback through IjkMediaPlayer, rendered into a Unity texture.
 */
public class ccwrapper extends EasyMovieTexture {
    private static final String TAG = "ccwrapper";
    private IjkMediaPlayer mPlayer = null;
    /**
     * -1 means no external texture exists; Load creates one and later loads reuse it, and Destroy
     * deletes it and resets this to -1.
     */
    private int mSurfaceTextureID = -1;
    private int mUnityTextureID = -1;
    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;
    /**
     * Only a request: each method also needs getPreferH264Decoder to be non-null before it takes
     * the hardware path.
     */
    private boolean mbHardwareDecode = true;
    /**
     * These connection fields are stored by SetInfo and passed unchanged to StartPlay in Load.
     */
    private String mUrl;
    private String mSrc;
    private String mUrs;
    private long mGameUid;
    private String mSid;
    private String mStrVbr;
    private String mStrLogExtraInfo;

    public void UseHardwareDecode(boolean Hardware) {
        mbHardwareDecode = Hardware;
    }

    public void Init(Activity activity) {
        // On the software path the superclass gets no activity and OBB setup.
        if (mbHardwareDecode && IjkMediaPlayer.getPreferH264Decoder() != null) {
            super.SetUnityActivity(activity);
            super.SetSplitOBB(false, null);
        }
    }

    public void SetInfo(String url, String src, String urs, long game_uid,String sid, String strVbr, String strLogExtraInfo) {
        mUrl = url;
        mSrc = src;
        mUrs = urs;
        mGameUid = game_uid;
        mSid = sid;
        mStrVbr = strVbr;
        mStrLogExtraInfo = strLogExtraInfo;
    }

    @Override
    public void Destroy() {
        // A player still active is released first, with its Surface and SurfaceTexture.
        Stop();
        if (mSurfaceTextureID != -1) {
            // Delete the external surface texture
            int [] textures = new int[1];
            textures[0] = mSurfaceTextureID;
            GLES20.glDeleteTextures( 1, textures,0);
            mSurfaceTextureID = -1;
        }
        // The manager ID is set before QuitApplication, as UpdateVideoTexture and SetWindowSize
        // also do before their superclass calls.
        super.SetManagerID(m_iNativeMgrID);
        super.QuitApplication();
    }

    @Override
    public boolean Load() throws SecurityException, IllegalStateException, IOException {
        // Stop nulls the player, so a Load after Stop builds a fresh one.
        if (mPlayer == null) {
            mPlayer = new IjkMediaPlayer();
        }

        if (mbHardwareDecode && IjkMediaPlayer.getPreferH264Decoder() != null) {
            if (mSurfaceTextureID == -1) {
                mSurfaceTextureID = super.InitExtTexture();
            }
            // A new SurfaceTexture and Surface wrap the kept texture on every Load, and Stop
            // releases them.
            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureID);
            mSurface = new Surface(mSurfaceTexture);
            mPlayer.setMediaCodecEnabled(true,mSurfaceTexture);
            mPlayer.setSurface(mSurface);
        }

        Log.i(TAG, "calling play");
        // StartPlay returning 0 is taken as success, and any other value makes Load return false.
        if(mPlayer.StartPlay(mUrl, mSrc, mUrs, mGameUid, mSid, mStrVbr, mStrLogExtraInfo) == 0)
            return true;
        else
            return false;
    }

    @Override
    public void UpdateVideoTexture() {
        if (mPlayer == null)
            return;
        super.SetManagerID(m_iNativeMgrID);
        if (mbHardwareDecode && IjkMediaPlayer.getPreferH264Decoder() != null) {
            boolean[] enabledBefore = new boolean[1];
            // The depth test state is saved, turned off for the render pass, and turned back on
            // only if it was on before.
            GLES20.glGetBooleanv(GLES20.GL_DEPTH_TEST, enabledBefore, 0);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            // Get the update timestamp and transfer to affine matrix
            mSurfaceTexture.updateTexImage();
            float []transform = new float[16];
            // The 16-float matrix maps the latched frame's texture coordinates and is handed to
            // RenderScene with both texture IDs.
            mSurfaceTexture.getTransformMatrix(transform);
            super.RenderScene(transform, mSurfaceTextureID, mUnityTextureID);
            if (enabledBefore[0])
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        }
        else {
            // On the software path the player writes the frame into the texture ID given to it by
            // SetUnityTexture.
            mPlayer.updateTextureContent();
        }
    }

    @Override
    public void Stop() {
        if (mPlayer == null)
            return;
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        // Load wraps the texture in a new SurfaceTexture and Surface, so these are released here.
        if (mSurface != null)
            mSurface.release();
        if (mSurfaceTexture != null)
            mSurfaceTexture.release();
    }

    @Override
    public void SetUnityTexture(int unityTextureID) {
        // The hardware path keeps the ID for RenderScene and SetWindowSize. The software path
        // hands it to mPlayer without a null check, so Load must have run first.
        if (mbHardwareDecode && IjkMediaPlayer.getPreferH264Decoder() != null) {
            super.SetUnityTexture(unityTextureID);
            mUnityTextureID = unityTextureID;
        }
        else {
            mPlayer.setTextureId(unityTextureID);
        }
    }

    @Override
    public int GetVideoWidth() {
        // Returns 0 when there is no player, so SetWindowSize called before Load passes 0 by 0.
        if (mPlayer == null)
            return 0;
        return mPlayer.getVideoWidth();
    }

    @Override
    public int GetVideoHeight() {
        if (mPlayer == null)
            return 0;
        return mPlayer.getVideoHeight();
    }

    @Override
    public void SetWindowSize() {
        if (mbHardwareDecode && IjkMediaPlayer.getPreferH264Decoder() != null) {
            // Render to unity
            super.SetManagerID(m_iNativeMgrID);

            super.SetWindowSize(GetVideoWidth(), GetVideoHeight(),
                    mUnityTextureID,true);
        }
    }
}
