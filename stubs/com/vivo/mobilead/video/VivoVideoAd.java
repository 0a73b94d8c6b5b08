// Stand-in for the vivo ad SDK (not served here): a reward-video ad. A load with a position ID
// gives a response whose video plays on a timer (see VideoAdResponse).
package com.vivo.mobilead.video;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {

    private final String positionId;
    private final VideoAdListener listener;
    private final ActivityBridge activityBridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.positionId = params.positionId;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(positionId)) {
            listener.onAdFailed("no reward video position id");
        } else {
            listener.onAdLoad(new VideoAdResponse(listener, activityBridge));
        }
    }

    public ActivityBridge getActivityBridge() {
        return activityBridge;
    }
}
