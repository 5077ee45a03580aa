// Stand-in for the wallet SDK's module callback (the wallet SDK is not served).
package com.netease.epay.sdk.controller;

public interface ControllerCallback {
    void dealResult(ControllerResult result);
}
