// Stand-in for the vivo ad SDK (not served here): an interstitial ad, shown once per load as a
// plain placeholder dialog.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * load answers at once with no request, unlike the vivo SDK, which fetches the ad over the
 * network; each successful load allows one showAd, and dismissing the dialog reports onAdClosed.
 */
public class VivoInterstitialAd {

    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;
    private boolean loaded;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.positionId = params.positionId;
        this.listener = listener;
    }

    public void load() {
        loaded = !TextUtils.isEmpty(positionId);
        if (loaded) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(new VivoAdError(402, "no interstitial position id"));
        }
    }

    public void showAd() {
        if (!loaded) {
            listener.onAdFailed(new VivoAdError(404, "interstitial not loaded"));
            return;
        }
        loaded = false;
        TextView word = new TextView(activity);
        word.setText("插屏广告");
        word.setTextColor(Color.WHITE);
        word.setBackgroundColor(Color.rgb(160, 60, 25));
        word.setPadding(48, 96, 48, 96);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        new AlertDialog.Builder(activity)
                .setView(word)
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClosed();
                    }
                })
                .show();
        listener.onAdShow();
    }
}
