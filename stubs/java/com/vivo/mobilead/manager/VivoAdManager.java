// Stand-in for the vivo ad SDK's manager. No ad server is reached: ads are served per position
// only after init, from the ads that a run or a test hands it with putAd.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private final Map<String, List<Object>> ads = new HashMap<>();
    private boolean initialised;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.d("VivoAdManager", "init " + appId);
        initialised = true;
    }

    public void putAd(String posId, Object ad) {
        ads.computeIfAbsent(posId, k -> new ArrayList<>()).add(ad);
    }

    public void clearAds() {
        ads.clear();
    }

    /** The ads for a position: none before init. */
    @SuppressWarnings("unchecked")
    public <T> List<T> adsFor(String posId) {
        List<Object> list = initialised ? ads.get(posId) : null;
        return list == null ? new ArrayList<T>() : new ArrayList<T>((List<T>) list);
    }
}
