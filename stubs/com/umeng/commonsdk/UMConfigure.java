// Stand-in for the Umeng common SDK (analytics, not usable here): logs what it is told.
package com.umeng.commonsdk;

import android.util.Log;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "setLogEnabled " + enabled);
    }
}
