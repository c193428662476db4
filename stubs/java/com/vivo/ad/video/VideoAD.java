// Stand-in for the vivo ad SDK's rewarded video: loads the ad handed to VivoAdManager for the
// position, on the main thread as the SDK answers.
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;

public class VideoAD {
    private final String posId;
    private final VideoAdListener listener;

    public VideoAD(Activity activity, String posId, VideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        final boolean none = VivoAdManager.getInstance().adsFor(posId).isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (none) {
                listener.onAdFailed("no video ad for " + posId);
            } else {
                listener.onAdLoad(new VideoADResponse(listener));
            }
        });
    }
}
