// Stand-in for a loaded vivo video ad: playing it runs straight through to its end.
package com.vivo.ad.video;

import android.app.Activity;
import android.util.Log;

public class VideoADResponse {
    private final VideoAdListener listener;

    VideoADResponse(VideoAdListener listener) {
        this.listener = listener;
    }

    public void playVideoAD(Activity activity) {
        Log.d("VideoAD", "playing");
        listener.onVideoStart();
        listener.onVideoCompletion();
        listener.onVideoCloseAfterComplete();
    }
}
