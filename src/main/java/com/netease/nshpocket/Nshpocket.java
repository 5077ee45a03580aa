/*
 * Application class with no code of its own; everything comes from NtSdkApplication.
 */
package com.netease.nshpocket;

import com.netease.ntunisdk.application.NtSdkApplication;

public class Nshpocket extends NtSdkApplication {
}
