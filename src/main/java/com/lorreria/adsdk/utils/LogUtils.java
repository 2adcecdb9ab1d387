package com.lorreria.adsdk.utils;

import android.util.Log;

/**
 * The SDK's log: forwards to android.util.Log only while enabled (XzyAdConfig.isLogEnabled, off by default).
 */
public final class LogUtils {
    /**
     * Process-wide flag; messages sent before it is enabled are dropped, not buffered.
     */
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, msg);
        }
    }
}
