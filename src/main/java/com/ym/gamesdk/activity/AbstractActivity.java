/*
 * Base activity that supplies YmInterface defaults (ad button shown, shop button hidden) and a
 * toast helper. It declares the preload and pay hooks that a concrete activity must implement.
 */
package com.ym.gamesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ym.gamesdk.YmInterface;

public abstract class AbstractActivity extends Activity implements YmInterface {

    // ========= YmInterface =========

    //是否显示广告按钮
    protected boolean isShowAdButton() {
        return true;
    }

    //======是否显示内购按钮=========
    protected boolean isShowShopButton() {
        return false;
    }

    //======消息吐司提示========
    protected void showToast(final Context ctx, final String message) {
        // Posting through runOnUiThread lets callers on any thread use this helper. Any exception
        // thrown while showing the toast is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }
    // ========= 广告与支付 =========

    protected abstract void preloadedBannerAd();

    protected abstract void preloadedInterstitialAd(int adPosId);

    protected abstract void preloadedRewardVideoAd(int adPosId);

    protected abstract void pay(int payType, String orderInfo);
}
