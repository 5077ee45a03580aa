// Stand-in for the game SDK's application class (a sign-in and channel SDK, not rebuilt).
// It is a plain Application.
package com.netease.ntunisdk.application;

import android.app.Application;

public class NtSdkApplication extends Application {
}
