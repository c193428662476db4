// Stand-in for the vivo ad SDK's native ad loader: answers, on the main thread as the SDK does,
// with the ads handed to VivoAdManager for the position, or onNoAD.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.List;

public class VivoNativeAd {
    private final String posId;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        final List<NativeResponse> ads = VivoAdManager.getInstance().adsFor(posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError("no native ad for " + posId));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
