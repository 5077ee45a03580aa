/*
 * Reads the Unity-bound messages back from Robolectric's captured log under UnityPlayer.TAG; they
 * last only until ShadowLog is cleared, and clear() clears the log of every tag.
 */
package com.netease.nshpocket;

import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The messages that reached Unity, as "object.method(arg)", oldest first. */
public final class UnityMessages {
    public static List<String> all() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            out.add(item.msg);
        }
        return out;
    }

    public static void clear() {
        ShadowLog.clear();
    }
}
