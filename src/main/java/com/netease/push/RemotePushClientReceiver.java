/*
 * Receives push callbacks by extending PushClientReceiver: a new token is only logged. Each
 * notification message is forced to show even while the app is in front, tagged with a fixed
 * channel and group, then handed to the parent's default handling.
 */
package com.netease.push;

import android.content.Context;
import android.util.Log;

import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;

//继承自己的接收器，添加自己的动作，也可以直接调用父类提供的方法
public class RemotePushClientReceiver extends PushClientReceiver {
    public static final String TAG = "NGPush_" + RemotePushClientReceiver.class.getSimpleName();

    //重写onGetNewToken方法为获取到新的token以后的回调，一般是自动初始化注册后的回调
    /*
     * param：
     * context：PushClientReceiver的执行上下文
     * token: 最新的token
     * */
    @Override
    public void onGetNewToken(Context context, String token) {
        Log.i(TAG, "onGetNewToken: " + token);
    }


    //重写onReceiveNotifyMessage方法为收到通知消息以后的回调
    /*
     * param：
     * context：PushClientReceiver的执行上下文
     * notifyMessage: NotifyMessage对象，解析通知消息内容的API类
     *
     * */
    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
            //这里是默认处理通知的行为
        Log.d(TAG, "onReceiveNotifyMessage");
        Log.d(TAG, "notifyMessage:" + notifyMessage);
        setForceShowMsgOnFront(true);
        // These values are set before the super call so the parent handles the message with them.
        notifyMessage.setChannelId("CalvaLinPushChannel");
        notifyMessage.setChannelName("通知");
        notifyMessage.setGroupId("CalvaLinPushGroup");
        notifyMessage.setGroupName("通知类别");
        super.onReceiveNotifyMessage(context, notifyMessage);
    }
};
