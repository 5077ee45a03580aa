// Stand-in for the EasyMovieTexture plug-in's renderer (a renderer inside the Unity engine, not
// rebuilt). It keeps the manager id and logs each call under the tag "EasyMovieTexture";
// it draws nothing.
package com.EasyMovieTexture;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

public class EasyMovieTexture {
    public static final String TAG = "EasyMovieTexture";
    private static int nextTextureId = 1;

    protected int m_iNativeMgrID = 0;

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public void SetUnityActivity(Activity activity) {
        log("SetUnityActivity " + activity.getClass().getName());
    }

    public void SetSplitOBB(boolean split, String obbName) {
        log("SetSplitOBB " + split + " " + obbName);
    }

    public void SetManagerID(int id) {
        m_iNativeMgrID = id;
        log("SetManagerID " + id);
    }

    /** A new external texture's id. */
    public int InitExtTexture() {
        int id = nextTextureId++;
        log("InitExtTexture " + id);
        return id;
    }

    public void RenderScene(float[] transform, int textureId, int unityTextureId) {
        log("RenderScene " + Arrays.toString(transform) + " " + textureId + " " + unityTextureId);
    }

    public void SetUnityTexture(int unityTextureId) {
        log("SetUnityTexture " + unityTextureId);
    }

    public void SetWindowSize(int width, int height, int unityTextureId, boolean rgba) {
        log("SetWindowSize " + width + "x" + height + " " + unityTextureId + " " + rgba);
    }

    public void QuitApplication() {
        log("QuitApplication");
    }

    public void Destroy() {
        log("Destroy");
    }

    public boolean Load() throws SecurityException, IllegalStateException, IOException {
        log("Load");
        return false;
    }

    public void UpdateVideoTexture() {
        log("UpdateVideoTexture");
    }

    public void Stop() {
        log("Stop");
    }

    public int GetVideoWidth() {
        return 0;
    }

    public int GetVideoHeight() {
        return 0;
    }

    public void SetWindowSize() {
        log("SetWindowSize");
    }
}
