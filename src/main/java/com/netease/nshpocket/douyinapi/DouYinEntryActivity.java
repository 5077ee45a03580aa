/*
 * Entry activity with no code of its own; all handling comes from DouYinHandlerActivity.
 */
package com.netease.nshpocket.douyinapi;

import com.netease.mpay.auth.DouYinHandlerActivity;

public class DouYinEntryActivity extends DouYinHandlerActivity {
}
