// Stand-in for the wallet SDK's network callback (the wallet SDK is not served). HttpClient
// parses the server's answer into T, the type argument that a subclass gives.
package com.netease.epay.sdk;

import androidx.fragment.app.FragmentActivity;

public abstract class NetCallback<T> {
    public abstract void success(FragmentActivity context, T response);
}
