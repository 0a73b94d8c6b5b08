// Stand-in for the vivo ad SDK (not served here): the listener of a reward-video ad.
package com.vivo.ad.video;

public interface VideoAdListener {

    void onAdLoad(VideoAdResponse videoAdResponse);

    void onAdFailed(String error);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int playedSeconds);

    void onVideoCloseAfterComplete();

    void onVideoError(String error);

    void onRequestLimit();

    void onNetError(String error);

    void onFrequency();
}
