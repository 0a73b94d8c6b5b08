package com.gamesdk.common.utils;

import android.util.Log;

/**
 * Logging helper of the SDK.
 */
public class DebugUtil {

    //======错误级别日志，消息为null时也记录========
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
