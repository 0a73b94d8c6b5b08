// Stand-in for the vivo ad SDK (not served here): a banner ad. Its view is a plain placeholder, a
// solid bar with a word, and with setShowClose(true) a close button; it does not refresh.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Its constructor calls onAdReady or onAdFailed at once without any request, unlike the vivo SDK,
 * which loads the banner over the network and calls back later; onAdShow fires on every attach to
 * a window.
 */
public class VivoBannerAd {

    private final Activity activity;
    private final IAdListener listener;
    private LinearLayout adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (TextUtils.isEmpty(params.positionId)) {
            listener.onAdFailed(new VivoAdError(402, "no banner position id"));
            return;
        }
        adView = new LinearLayout(activity);
        adView.setBackgroundColor(Color.rgb(25, 90, 160));
        TextView word = new TextView(activity);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setPadding(24, 12, 24, 12);
        adView.addView(word);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onAdReady();
    }

    public void setShowClose(boolean showClose) {
        if (showClose && adView != null) {
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                    listener.onAdClosed();
                }
            });
            adView.addView(close);
        }
    }

    public void setRefresh(int seconds) {
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
