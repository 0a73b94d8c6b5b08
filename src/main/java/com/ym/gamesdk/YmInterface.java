package com.ym.gamesdk;

/**
 * The ad and quit calls that the Unity game makes on the SDK host activity.
 */
public interface YmInterface {

    void showBannerAd(String bannerAdPos);

    void closeBannerAd();

    void showInterstitialAd(int adPosId);

    void showRewardVideoAd(int adPosId);

    void quit();
}
