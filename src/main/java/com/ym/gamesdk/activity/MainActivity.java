/*
 * MainActivity hosts banner, interstitial and rewarded-video ads from the vivo SDK, plus analytics
 * and a JSON bridge to Unity. onCreate reads slot-to-position maps from ConfUtil, builds the
 * static maps and preloads every slot after one second. The show methods consume what the preload
 * callbacks stored: interstitials as ad objects and videos as load responses. Close callbacks
 * reload the slot that was last shown. onCreate must run before any other method, since mActivity
 * and the maps are assigned there. A completed video sets a reward flag, which isReward() reports
 * once and then clears.
 */
package com.ym.gamesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.Utils;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.ym.gamesdk.service.MusicService;
import com.ym.gamesdk.util.ConfUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AbstractActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Assigned in onCreate and used as context and UI-thread poster by every method and callback.
     * quit sets it to null before exiting.
     */
    public static Activity mActivity;
    /**
     * Created and attached only when a banner position id is configured. The show methods move the
     * single banner view between this container and the bottom one.
     */
    private static FrameLayout mBannerTopContainer;
    private static FrameLayout mBannerBottomContainer;
    /**
     * The one live banner. preloadedBannerAd replaces it, and closing it or calling closeBannerAd
     * destroys it.
     */
    private static VivoBannerAd mVivoBanner;

    /**
     * Empty means no banner is configured, so onCreate skips the containers and the delayed
     * preload skips the banner.
     */
    private static String bannerId = "";
    /**
     * Last slot passed to showInterstitialAd. Every interstitial's onAdClosed reloads this slot
     * rather than the slot the closing ad was built for.
     */
    private static int interstitialAdShowIndex = 1;//插屏广告位标记
    /**
     * Slot id to ad object, put on every preload and removed on onAdFailed. showInterstitialAd
     * treats a missing or null entry as not ready.
     */
    private static Map<Integer, VivoInterstitialAd> mVivoInterstialAdMaps;//插屏广告
    /**
     * Holds the last slot passed to showRewardVideoAd. The close callbacks reload this slot.
     */
    private static int rewardVideoAdShowIndex = 1;//视频广告位标记
    /**
     * A slot has an entry only after onAdLoad. Its presence is what makes the slot playable, and
     * playing it or a frequency limit removes it.
     */
    private static Map<Integer, VideoAdResponse> mVideoADResponseMaps;//视频广告响应
    /**
     * Slot id to the video ad object, replaced on each preload. playVideoAD takes its
     * ActivityBridge from here.
     */
    private static Map<Integer, VivoVideoAd> mVideoADMaps;//视频广告
    /**
     * Set only by onVideoCompletion and cleared by isReward(), so each completed video is reported
     * once.
     */
    private static boolean isReward = false;//是否发放奖励
    /**
     * False from onVideoStart until error, completion or close.
     */
    private static boolean isOpenMusic = true;//是否打开背景音乐
    /**
     * Keys are slot ids used by callers; values are the SDK position ids passed to the ad
     * builders.
     */
    private static Map<Integer, String> mInterstitialAdPosMaps;//插屏广告位Map
    private static Map<Integer, String> mVideoADPosMaps;//视频广告位Map
    /**
     * Taken from the last video played. onBackPressed lets it consume the back key.
     */
    private ActivityBridge mActivityBridge;

    /**
     * The suppression covers the Integer-keyed HashMaps created below.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because addBannerViewToContentView and every preload use the static reference.
        mActivity = this;

        //  ============Banner广告===============
        // 配置了Banner广告位ID时才展示Banner广告
        bannerId = ConfUtil.getBannerPositionId(this);
        // Both containers are attached so a later show call can place the banner at either edge.
        if (!TextUtils.isEmpty(bannerId)) {
            //开启默认的Banner广告
            addBannerViewToContentView(mActivity, Gravity.TOP);
            addBannerViewToContentView(mActivity, Gravity.BOTTOM);
        }
        //============友盟+===================
        UMConfigure.setLogEnabled(false);
        UMGameAgent.init(this);

        //============广告===============
        // 插屏广告位ID
        mInterstitialAdPosMaps = ConfUtil.getInterstitialPositions(this);
        // 预加载视频广告位ID
        mVideoADPosMaps = ConfUtil.getRewardVideoPositions(this);
        // 初始化插屏广告
        mVivoInterstialAdMaps = new HashMap<>();
        // 初始化视频广告
        mVideoADResponseMaps = new HashMap<>();
        mVideoADMaps = new HashMap<>();
        // Preloading is delayed by one second and runs on a timer thread. Each preload posts its
        // own work to the UI thread, and timer.cancel() ends the one-shot timer and its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //加载广告
                if (!TextUtils.isEmpty(bannerId)) {
                    preloadedBannerAd();
                }
                // Each configured slot is preloaded once at start. Later loads come from close
                // callbacks and from show calls that find nothing ready.
                for (Integer key : mInterstitialAdPosMaps.keySet()) {
                    preloadedInterstitialAd(key);
                }
                for (Integer key : mVideoADPosMaps.keySet()) {
                    preloadedRewardVideoAd(key);
                }
                timer.cancel();
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟+
        UMGameAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟+
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner together with the activity.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        //关于视频广告的返回键事件，若还需执行本类的操作，请在false后进行
        if (mActivityBridge != null && mActivityBridge.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    //=====================预加载广告===========================
    @Override
    protected void preloadedBannerAd() {
        // Each call builds a new banner and overwrites mVivoBanner. The view is not attached here;
        // showBannerAd2Top and showBannerAd2Bottom attach getAdView().
        DebugUtil.e(TAG, "预加载Banner广告");
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same 15 seconds goes to both the builder and setRefresh.
                    int refreshInterval = 15;//Banner广告刷新时间(秒)
                    BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
                    builder.setRefreshIntervalSeconds(refreshInterval);
                    mVivoBanner = new VivoBannerAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "Banner广告展示成功");
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            DebugUtil.e(TAG, "Banner广告加载失败：" + vivoAdError);
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "Banner广告已准备ok");
                        }

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "Banner广告被点击");
                        }

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "Banner广告关闭");
                            // Destroying and immediately rebuilding the banner keeps mVivoBanner
                            // usable by the next show call.
                            mVivoBanner.destroy();
                            preloadedBannerAd();
                        }
                    });
                    //显示关闭按钮
                    mVivoBanner.setShowClose(true);
                    mVivoBanner.setRefresh(refreshInterval);
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void preloadedInterstitialAd(final int adPosId) {
        DebugUtil.e(TAG, "预加载插屏广告位：adPosId=" + adPosId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // adPosId must be a key of mInterstitialAdPosMaps; its value is the SDK
                    // position id.
                    InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mInterstitialAdPosMaps.get(adPosId));
                    // put replaces any earlier ad for the slot, so only the newest load can be
                    // shown.
                    mVivoInterstialAdMaps.put(adPosId, new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            // 插屏广告被曝光
                            DebugUtil.e(TAG, "插屏广告被曝光");
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "插屏广告加载成功回调，表示广告相关的资源已 经加载完毕");
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            DebugUtil.e(TAG, "插屏广告加载失败：" + vivoAdError.getErrorCode() + ":" + vivoAdError.getErrorMsg());
                            // Without the entry, the next showInterstitialAd for this slot
                            // preloads again instead of showing.
                            if (mVivoInterstialAdMaps != null && mVivoInterstialAdMaps.containsKey(adPosId)) {
                                mVivoInterstialAdMaps.remove(adPosId);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "插屏广告关闭");
                            // Example: showInterstitialAd(3) sets the index to 3, so closing that
                            // ad reloads slot 3.
                            preloadedInterstitialAd(interstitialAdShowIndex);
                        }

                        @Override
                        public void onAdClick() {
                            //插屏广告被点击
                            DebugUtil.e(TAG, "插屏广告被点击");
                        }
                    }));
                    // load runs after the put, so get returns the object just created.
                    mVivoInterstialAdMaps.get(adPosId).load();//加载广告
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void preloadedRewardVideoAd(final int adPosId) {
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoAdParams.Builder builder = new VideoAdParams.Builder(mVideoADPosMaps.get(adPosId));
                    VivoVideoAd videoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                        @Override
                        public void onVideoStart() {
                            DebugUtil.e(TAG, "激励视频开始播放");
                            // While this is false, isReward() reports openMusic false.
                            isOpenMusic = false;
                        }

                        @Override
                        public void onVideoError(String error) {
                            DebugUtil.e(TAG, "激励视频播放错误：" + error);
                            isOpenMusic = true;
                        }

                        @Override
                        public void onVideoCompletion() {
                            DebugUtil.e(TAG, "激励视频播放完成，奖励发放成功");
                            // The reward is granted only on full completion; closing early never
                            // sets it.
                            isReward = true;
                            isOpenMusic = true;
                        }

                        @Override
                        public void onVideoClose(int i) {
                            DebugUtil.e(TAG, "激励视频播放被用户中断");
                            isOpenMusic = true;
                            // Reloads the slot last passed to showRewardVideoAd, which may differ
                            // from this ad's slot.
                            preloadedRewardVideoAd(rewardVideoAdShowIndex);
                        }

                        @Override
                        public void onRequestLimit() {
                        }

                        @Override
                        public void onNetError(String error) {
                            DebugUtil.e(TAG, error);
                        }

                        @Override
                        public void onFrequency() {
                            DebugUtil.e(TAG, "激励视频广告请求过于频繁");
                            // Dropping the response makes the slot unplayable until a later load
                            // succeeds.
                            if (mVideoADResponseMaps != null && mVideoADResponseMaps.containsKey(adPosId)) {
                                mVideoADResponseMaps.remove(adPosId);
                            }
                        }

                        @Override
                        public void onAdLoad(VideoAdResponse videoADResponse) {
                            DebugUtil.e(TAG, "激励视频广告请求成功");
                            // This entry is what showRewardVideoAd checks. A later load for the
                            // same slot overwrites it.
                            mVideoADResponseMaps.put(adPosId, videoADResponse);
                        }

                        @Override
                        public void onAdFailed(String error) {
                            DebugUtil.e(TAG, "激励视频广告请求失败：" + error);
                        }

                        @Override
                        public void onVideoCloseAfterComplete() {
                            DebugUtil.e(TAG, "激励视频播放完成，回到游戏界面");
                            preloadedRewardVideoAd(rewardVideoAdShowIndex);
                        }
                    });
                    // The object is stored after loadAd is called. Its listener fills
                    // mVideoADResponseMaps asynchronously.
                    videoAd.loadAd();//加载视频广告
                    mVideoADMaps.put(adPosId, videoAd);
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void pay(int payType, String orderInfo) {
    }

    // ====================展示广告===========================

    /**
     * 展示Banner广告：BOTTOM底部，TOP顶部
     */
    @Override
    public void showBannerAd(String bannerAdPos) {
        DebugUtil.e(TAG, "展示Banner广告：" + bannerAdPos);
        // bannerAdPos must be non-null. Only the exact strings "BOTTOM" and "TOP" do anything; any
        // other value is ignored.
        if (bannerAdPos.equals("BOTTOM")) {
            showBannerAd2Bottom();
        } else if (bannerAdPos.equals("TOP")) {
            showBannerAd2Top();
        }
    }

    /**
     * 关闭Banner广告
     */
    @Override
    public void closeBannerAd() {
        DebugUtil.e(TAG, "关闭Banner广告");
        // When called on the UI thread this runs at once; otherwise it is queued ahead of the
        // preload's runnable. Either way the old banner is destroyed before the new one is built.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVivoBanner != null) {
                    mVivoBanner.destroy();
                }
                if (mBannerTopContainer != null) {
                    mBannerTopContainer.removeAllViews();
                }
                if (mBannerBottomContainer != null) {
                    mBannerBottomContainer.removeAllViews();
                }
            }
        });

        preloadedBannerAd();//重新预加载Banner广告
    }

    /**
     * 展示插屏广告
     */
    @Override
    public void showInterstitialAd(final int adPosId) {
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        // Recorded before the readiness check, so onAdClosed reloads this slot.
        interstitialAdShowIndex = adPosId;
        // When the slot is not ready, this request only starts a load and shows nothing. A later
        // call can show the ad.
        if (mVivoInterstialAdMaps == null || !mVivoInterstialAdMaps.containsKey(adPosId) || mVivoInterstialAdMaps.get(adPosId) == null) {
            preloadedInterstitialAd(adPosId);
            return;
        }
        // Shows after 300 ms. The timer thread posts to the UI thread, then ends its timer.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The entry is read again at run time. If onAdFailed removed it in
                            // between, the exception is caught and logged.
                            mVivoInterstialAdMaps.get(adPosId).showAd();
                        } catch (Exception e) {
                            DebugUtil.e(TAG, e.getMessage());
                        }
                    }
                });
                timer.cancel();
            }
        }, 300L);
    }

    /**
     * 展示激励视频
     */
    @Override
    public void showRewardVideoAd(final int adPosId) {
        DebugUtil.e(TAG, "展示激励视频adPosId=" + adPosId);
        // Recorded so the close callbacks reload this slot.
        rewardVideoAdShowIndex = adPosId;
        // Offline requests show a toast and return without preloading.
        if (!Utils.isNetworkConnected(mActivity)) {
            showToast(mActivity, "请连接网络观看视频获取奖励！");
            return;
        }
        // With no stored response, the fixed interstitial slot 2 is shown instead, a toast is
        // posted and the requested video slot is reloaded.
        if (mVideoADResponseMaps == null || !mVideoADResponseMaps.containsKey(adPosId) || mVideoADResponseMaps.get(adPosId) == null) {
            showInterstitialAd(2);//弹出插屏广告
            showToast(mActivity, "获取失败，请稍后重试...");
            preloadedRewardVideoAd(adPosId);
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    playVideoAD(adPosId);
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    //展示视频广告
    private void playVideoAD(int adPosId) {
        // Checked again because the runnable may run after a callback has removed the response.
        if (mVideoADResponseMaps.containsKey(adPosId) && mVideoADResponseMaps.get(adPosId) != null) {
            // The bridge is set before playing so the back key reaches the video. mVideoADMaps was
            // filled under the same slot key during preload.
            setActivityBridge(mVideoADMaps.get(adPosId).getActivityBridge());
            // remove both returns and consumes the response, so each loaded video plays at most
            // once.
            mVideoADResponseMaps.remove(adPosId).playVideoAD(mActivity);
        } else {
            DebugUtil.e(TAG, "本地没有广告");
        }
    }

    /**
     * 退出游戏
     */
    @Override
    public void quit() {
        // Cancel does nothing. Confirm finishes the activity, clears mActivity and ends the
        // process with status 0.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                mActivity.finish();
                mActivity = null;
                System.exit(0);
            }
        });
    }

    /***************************************************************************************************
     *  *****************************************上面是广告方法****************************************
     **************************************************************************************************/

    /**
     * 设置视频广告的ActivityBridge，用于处理返回键事件
     */
    public void setActivityBridge(ActivityBridge mActivityBridge) {
        this.mActivityBridge = mActivityBridge;
    }

    //判断是否获取到奖励
    public String isReward() {
        // The JSON default is built first and used only when no reward is pending and no video is
        // playing.
        DebugUtil.e(TAG, "判断是否发放奖励isReward=" + isReward + ",isOpenMusic=" + isOpenMusic);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isReward", false);
            jsonObject.put("openMusic", true);
        } catch (JSONException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        String result;
        // A pending reward takes priority and is cleared. Example: after a completed video, the
        // first call returns isReward true and the next returns isReward false with openMusic
        // true.
        if (isReward) {
            isReward = false;
            result = "{\"isReward\":true,\"openMusic\":true}";
        } else if (!isOpenMusic) {
            isOpenMusic = false;
            result = "{\"isReward\":false,\"openMusic\":false}";
        } else {
            DebugUtil.e(TAG, jsonObject.toString());
            result = jsonObject.toString();
        }
        return result;
    }

    /**
     * 打开游戏背景音乐
     */
    public void openGameMusic() {
        DebugUtil.e(TAG, "调用打开游戏背景音乐");
        stopService(new Intent(mActivity, MusicService.class));
    }

    /**
     * 关闭游戏背景音乐
     */
    public void stopGameMusic() {
        DebugUtil.e(TAG, "调用关闭游戏背景音乐");
        startService(new Intent(mActivity, MusicService.class));
    }

    // ====================Unity 展示广告===========================

    /**
     * Android调用Unity（插屏广告位）
     *
     * @param adListener:onAdClose>广告关闭，onAdReward>视频奖励
     */
    public void androidCallUnity(final String adListener, final String msg) {
        // Uses "INTERSTITIAL" as the type.
        androidCallUnity("INTERSTITIAL", adListener, msg);
    }

    /**
     * Android调用Unity
     *
     * @param type:广告类型，INTERSTITIAL>插屏
     * @param adListener:onAdClose>广告关闭，onAdReward>视频奖励
     */
    public void androidCallUnity(final String type, final String adListener, final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unity receives a JSON object with keys type, adListener and msg on the
                // GameObject "AndroidCallUnity", method "AndroidSdkResult".
                String unityObject = "AndroidCallUnity";
                String unityMethod = "AndroidSdkResult";
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("type", type);
                    jsonObj.put("adListener", adListener);
                    jsonObj.put("msg", msg);
                    UnityPlayer.UnitySendMessage(unityObject, unityMethod, jsonObj.toString());
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    //===================其他======================



    public void showToast(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses mActivity as the context. Unlike the inherited helper, nothing is caught
                // here.
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /******************************** 默认的Banner实现 **********************************/

    protected void addBannerViewToContentView(Context context, final int gravity) {
        // Any gravity other than TOP goes to the bottom container.
        if (gravity == Gravity.TOP) {
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }
        // context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        View view = activity.getWindow().getDecorView();
        // Adding to the decor view's root lays the banner over the content instead of inside its
        // layout.
        final ViewGroup rootView = (ViewGroup) view.getRootView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Example: TOP combined with CENTER_HORIZONTAL places the banner at top centre.
        layoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        // The containers are created synchronously so the fields are set at once, but they are
        // attached on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mBannerTopContainer, layoutParams);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mBannerBottomContainer, layoutParams);
                } else {
                    rootView.addView(mBannerBottomContainer, layoutParams);
                }
            }
        });
    }

    protected void showBannerAd2Top() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mVivoBanner != null) {
                        View adView = mVivoBanner.getAdView();
                        if (adView != null) {
                            // Clearing both containers first detaches the view from its old
                            // parent, so adding it again cannot fail on a second parent.
                            mBannerBottomContainer.removeAllViews();
                            mBannerTopContainer.removeAllViews();
                            mBannerTopContainer.addView(adView);
                        }
                    } else {
                        // With no banner yet, this call starts a load and shows nothing.
                        preloadedBannerAd();
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    protected void showBannerAd2Bottom() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mVivoBanner != null) {
                        View adView = mVivoBanner.getAdView();
                        if (adView != null) {
                            // Mirrors showBannerAd2Top: the top container is cleared so the view
                            // can move to the bottom.
                            mBannerTopContainer.removeAllViews();
                            mBannerBottomContainer.removeAllViews();
                            mBannerBottomContainer.addView(adView);
                        }
                    } else {
                        preloadedBannerAd();
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

}
