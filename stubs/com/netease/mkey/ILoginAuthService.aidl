// Stand-in for the key app's login service interface (the key app is a sign-in service, not
// rebuilt). Debian's aidl makes its Java with Stub and asInterface.
package com.netease.mkey;

import com.netease.mkey.ILoginAuthServiceCallback;

interface ILoginAuthService {
    void uploadOtp(String data, ILoginAuthServiceCallback callback);
}
