// Stand-in for the push SDK's notification message (the push SDK is not served).
// It carries what the stand-in's PushManager shows: title, text and where to post it.
package com.netease.push.utils;

import android.content.Intent;

public class NotifyMessage {
    private String id;
    private String title;
    private String msg;
    private String activityName;
    private String channelId;
    private String channelName;
    private String groupId;
    private String groupName;

    public NotifyMessage(String id, String title, String msg, String activityName) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.activityName = activityName;
    }

    /** A message as the push service's broadcast carries it: extras "id", "title", "msg". */
    public static NotifyMessage fromIntent(Intent intent) {
        return new NotifyMessage(intent.getStringExtra("id"), intent.getStringExtra("title"),
                intent.getStringExtra("msg"), null);
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMsg() { return msg; }
    public String getActivityName() { return activityName; }
    public String getChannelId() { return channelId; }
    public String getChannelName() { return channelName; }
    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }

    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    @Override
    public String toString() {
        return "NotifyMessage{id=" + id + ", title=" + title + ", msg=" + msg + "}";
    }
}
