// Stand-in for the wallet SDK's scheme parameters (the wallet SDK is not served), as the JSON
// part of an "epaysdk://?" scheme gives them.
package com.netease.epay.sdk.scheme;

public class SchemeInfo {
    public String bizType;
    public String orderId;
    public String appParam;
}
