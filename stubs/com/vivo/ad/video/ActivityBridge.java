// Stand-in for the vivo ad SDK (not served here): hands the host activity's back key to the
// playing reward video.
package com.vivo.ad.video;

public class ActivityBridge {

    /** Stops the video that plays now; null when none plays. */
    Runnable stopPlaying;

    public boolean onBackPressed() {
        if (stopPlaying == null) {
            return false;
        }
        Runnable stop = stopPlaying;
        stopPlaying = null;
        stop.run();
        return true;
    }
}
