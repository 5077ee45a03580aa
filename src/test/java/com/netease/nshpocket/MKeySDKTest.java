/*
 * Robolectric tests of MKeySDK's page login, which opens a key app's login page for a result and
 * reports to Unity through Main.Message. login sets the flag with initLoginInfo before calling
 * login, and UnityMessages keeps growing until cleared, so each returned list also holds earlier
 * calls' messages. result feeds onActivityResult a RESULT_OK intent with code, info and salt
 * extras.
 */
package com.netease.nshpocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MKeySDKTest {
    static final String SALT = "AUTH_CALLBACK_SALT_PLACEHOLDER";
    Activity act;
    MKeySDK sdk = new MKeySDK();

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityMessages.clear();
    }

    void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionCode = 9000;
        shadowOf(act.getPackageManager()).installPackage(p);
    }

    List<String> login(int flag, int appType) {
        sdk.initLoginInfo(act, flag);
        sdk.login(act, "u", "p", "i", "s", appType);
        return UnityMessages.all();
    }

    void result(int req, int code, String info, String salt) {
        sdk.onActivityResult(req, Activity.RESULT_OK,
                new Intent().putExtra("code", code).putExtra("info", info).putExtra("salt", salt));
    }

    @Test
    public void pageLoginStartsTheFlaggedKeyAppAndReportsItsResult() {
        install("com.netease.gl");
        install("com.netease.mkey");
        // Flag 1 opens the first app's page and flag 2 the second app's, with the same data URI
        // built from u, p, i and s.
        login(1, 3);
        IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(0x1001, r.requestCode);
        Intent i = r.intent;
        assertEquals(new ComponentName("com.netease.gl", "com.netease.mkey.auth.LoginAuthActivity"), i.getComponent());
        assertEquals("mkey://login?urs=u&pid=p&uuid=i&sign=s", i.getDataString());
        assertEquals("登录", i.getStringExtra("op"));
        assertEquals("匣中逆水寒", i.getStringExtra("op_target_title"));
        assertTrue(i.getStringExtra("op_img_url").endsWith("LOGO_144_yuanjiao.png"));
        login(2, 3);
        assertEquals("com.netease.mkey.activity.LoginAuthActivity",
                shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Of these, only code 0, and code 3 with info, reach Unity, both under request 0x1001 with
        // SALT: success as 0, an error as its info; code 8, null info, another salt and another
        // request code send nothing.
        result(0x1001, 0, "ok", SALT);
        result(0x1001, 8, "c", SALT);
        result(0x1001, 3, "bad", SALT);
        result(0x1001, 3, null, SALT);
        result(0x1001, 3, "x", "other");
        result(1, 3, "y", SALT);
        assertEquals(List.of("Main.Message(0)", "Main.Message(bad)"), UnityMessages.all());
    }

    @Test
    public void pageLoginErrorsReachUnity() {
        // With neither app installed, the error names both.
        assertEquals(List.of("Main.Message(网易大神和手机将军令都没有安装)"), login(1, 1));
        install("com.netease.gl");
        install("com.netease.mkey");
        UnityMessages.clear();
        assertEquals(List.of("Main.Message(MkeyNotInstall)"), login(1, 2));
        // Flag 0 also gives MkeyNotInstall, added after the earlier one since the list was not
        // cleared.
        assertEquals(List.of("Main.Message(MkeyNotInstall)", "Main.Message(MkeyNotInstall)"), login(0, 3));
        UnityMessages.clear();
        // With checkActivities on, the page intent resolves to nothing and starting it fails; that
        // failure is reported as the first app's version-too-low message, and nothing is started.
        shadowOf(act.getApplication()).checkActivities(true);
        assertEquals(List.of("Main.Message(网易大神版本太低,请先升级)"), login(1, 4));
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }
}
