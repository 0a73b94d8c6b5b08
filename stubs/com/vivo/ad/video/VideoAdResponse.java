// Stand-in for the vivo ad SDK (not served here): a loaded reward video. It shows nothing; it
// "plays" for VIDEO_MILLIS on the main looper, unless the back key stops it first.
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class VideoAdResponse {

    public static final long VIDEO_MILLIS = 15000L;

    private final VideoAdListener listener;
    private final ActivityBridge activityBridge;

    public VideoAdResponse(VideoAdListener listener, ActivityBridge activityBridge) {
        this.listener = listener;
        this.activityBridge = activityBridge;
    }

    public void playVideoAD(Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final long startMillis = SystemClock.uptimeMillis();
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                activityBridge.stopPlaying = null;
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        };
        activityBridge.stopPlaying = new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(completion);
                listener.onVideoClose((int) ((SystemClock.uptimeMillis() - startMillis) / 1000));
            }
        };
        listener.onVideoStart();
        handler.postDelayed(completion, VIDEO_MILLIS);
    }
}
