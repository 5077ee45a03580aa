// Stand-in for the wallet SDK's event that a screen hands to its controller (the wallet SDK is
// not served): a result code, a message and the activity it comes from.
package com.netease.epay.sdk.base.event;

import androidx.fragment.app.FragmentActivity;

public class BaseEvent {
    public String code;
    public String msg;
    public FragmentActivity activity;

    public BaseEvent(String code, String msg, FragmentActivity activity) {
        this.code = code;
        this.msg = msg;
        this.activity = activity;
    }
}
