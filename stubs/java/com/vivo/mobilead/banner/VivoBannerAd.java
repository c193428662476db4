// Stand-in for the vivo ad SDK's banner: the ad handed to VivoAdManager for the position is shown
// as a plain placeholder view, a solid bar with its word.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

import java.util.List;

public class VivoBannerAd {
    private final IAdListener listener;
    private TextView adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, String posId, IAdListener listener) {
        this.listener = listener;
        List<Object> ads = VivoAdManager.getInstance().adsFor(posId);
        if (ads.isEmpty()) {
            listener.onAdFailed(new VivoAdError("no banner ad for " + posId));
            return;
        }
        adView = new TextView(activity);
        adView.setText(String.valueOf(ads.get(0)));
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x41, 0x5F, 0xFF));
        adView.setGravity(Gravity.CENTER);
        adView.setMinimumWidth(300);
        adView.setMinimumHeight(50);
        adView.setOnClickListener(v -> listener.onAdClick());
        listener.onAdReady();
    }

    public void setRefresh(int seconds) {
        Log.d("VivoBannerAd", "refresh every " + seconds + "s");
    }

    public View getAdView() {
        if (adView != null && !destroyed) {
            listener.onAdShow();
            return adView;
        }
        return null;
    }

    public void destroy() {
        destroyed = true;
        Log.d("VivoBannerAd", "destroyed");
    }
}
