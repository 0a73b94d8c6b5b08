/*
 * Reports whether the device has a connected active network, using the ConnectivityManager of the
 * given Context.
 */
package com.gamesdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * General helpers of the SDK.
 */
public class Utils {

    //======网络是否已连接========
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, and that counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
