// Stand-in for the callback through which the key app's login service answers (the key app is
// a sign-in service, not rebuilt). Debian's aidl makes its Java with Stub and asInterface.
package com.netease.mkey;

interface ILoginAuthServiceCallback {
    void onResult(int code, String info);
    String getId();
}
