/*
 * Startup smoke test: the application Robolectric builds is Nshpocket, building the launcher
 * UnityPlayerActivity makes it UnityPlayer.currentActivity, and DouYinEntryActivity gets through
 * setup.
 */
package com.netease.nshpocket;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.nshpocket.douyinapi.DouYinEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithItsApplicationAndLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Nshpocket);
        Activity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertSame(launcher, UnityPlayer.currentActivity);
        // No assertion: the test fails only if this setup throws.
        Robolectric.buildActivity(DouYinEntryActivity.class).setup();
    }
}
