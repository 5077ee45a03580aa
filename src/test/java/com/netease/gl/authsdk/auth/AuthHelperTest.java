/*
 * Robolectric tests of AuthHelper.loginInBackground against two key apps whose login services are
 * bound through ShadowApplication. key makes an app answer uploadOtp with a chosen code and the
 * message "e" plus that code, install sets the app's version, and run drains the main looper
 * before returning the callback log.
 */
package com.netease.gl.authsdk.auth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import com.netease.mkey.ILoginAuthService;
import com.netease.mkey.ILoginAuthServiceCallback;
import com.netease.nshpocket.MKeySDK;
import com.netease.nshpocket.UnityMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthHelperTest {
    /**
     * D is the data URI the login is expected to put on each bind intent for the arguments u, p, i
     * and s.
     */
    static final String GL = "com.netease.gl", MK = "com.netease.mkey", D = "mkey://login?urs=u&pid=p&uuid=i&sign=s";
    static final ComponentName GS = new ComponentName(GL, "com.netease.mkey.auth.LoginAuthService"),
            MS = new ComponentName(MK, "com.netease.mkey.service.LoginAuthService");
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication sa = shadowOf(app);
    List<String> got = new ArrayList<>();
    List<Object> log = new ArrayList<>();

    AuthOrderlyCallback cb = new AuthOrderlyCallback() {
        public void onChoose(List<Intent> l) {}
        public void onSuccess() { log.add("ok"); }
        public void onCancel() { log.add("cancel"); }
        public void onError(List<Pair<Integer, String>> e) {
            for (Pair<Integer, String> p : e) log.add(p.first + " " + p.second);
        }
    };

    void install(String pkg, int version) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionCode = version;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    void key(ComponentName c, int code) {
        // Answers only an intent with this component and data D; records the package and the data,
        // then replies with code and "e" plus code.
        sa.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(c).setData(Uri.parse(D)), c, new ILoginAuthService.Stub() {
            public void uploadOtp(String data, ILoginAuthServiceCallback back) throws android.os.RemoteException {
                got.add(c.getPackageName() + " " + data);
                back.onResult(code, "e" + code);
            }
        });
    }

    List<Object> run(AuthCallback c) {
        AuthHelper.loginInBackground(app, "u", "p", "i", "s", 3, c);
        shadowOf(Looper.getMainLooper()).idle();
        return log;
    }

    @Before
    public void setUp() {
        // By default the first app answers 7 and the second 0, so a login must get past the first
        // failure to succeed.
        install(GL, 6500);
        install(MK, 40);
        key(GS, 7);
        key(MS, 0);
    }

    @Test
    public void backgroundLoginBindsEachKeyAppInTurn() {
        // A success after the first app's 7 reports only ok.
        assertEquals(List.of("ok"), run(cb));
        assertEquals(List.of(GL + " " + D, MK + " " + D), got);
        key(GS, 8);
        got.clear();
        log.clear();
        // 8 from the first app ends in onCancel without binding the second.
        assertEquals(List.of("cancel"), run(cb));
        assertEquals(List.of(GL + " " + D), got);
    }

    @Test
    public void allKeyAppsFail() {
        key(MS, 9);
        // When all apps fail, every error arrives in order; MKeySDK's callback passes only the
        // last message on to Unity.
        assertEquals(List.of("7 e7", "9 e9"), run(cb));
        UnityMessages.clear();
        run(new MKeySDK().cb);
        assertEquals(List.of("Main.Message(e9)"), UnityMessages.all());
    }

    @Test
    public void oldVersionOrRefusedBindFallsToTheNextKeyApp() {
        // 6499 and 39 are one below the accepted 6500 and 40; each app then fails with code 6 and
        // is never bound.
        install(GL, 6499);
        install(MK, 39);
        assertEquals(List.of("6 网易大神版本太低，请先升级", "6 手机将军令版本太低，请先升级"), run(cb));
        install(GL, 6500);
        install(MK, 40);
        key(MS, 9);
        // A refused bind gives code 4 and the next app is tried; a SecurityException from
        // bindService gives the same code 4 for both apps.
        sa.declareComponentUnbindable(GS);
        log.clear();
        String e4 = "4 调用将军令服务失败,请检查权限设置";
        assertEquals(List.of(e4, "9 e9"), run(cb));
        assertEquals(List.of(MK + " " + D), got);
        sa.setThrowInBindService(new SecurityException());
        log.clear();
        assertEquals(List.of(e4, e4), run(cb));
    }
}
