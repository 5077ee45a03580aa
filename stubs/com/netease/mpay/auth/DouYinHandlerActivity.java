// Stand-in for the sign-in SDK's page that takes a login answer from another app (a sign-in
// service, not rebuilt). It is a plain activity that shows nothing.
package com.netease.mpay.auth;

import android.app.Activity;

public class DouYinHandlerActivity extends Activity {
}
