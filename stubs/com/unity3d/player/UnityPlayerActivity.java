// Stand-in for Unity's launcher activity (the Unity engine is the host and is not rebuilt).
// It only makes itself the activity that the bridges act on.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike Unity's activity, it creates no player and sets no content view.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
