/*
 * Permission name strings for this package, grouped as in Android's generated Manifest.permission
 * class.
 */
package com.netease.nshpocket;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.netease.nshpocket.permission.MIPUSH_RECEIVE";
        public static final String ngpush = "com.netease.nshpocket.permission.ngpush";
    }
}
