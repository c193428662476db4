// Stand-in for a vivo native ad, built from plain values; it records its exposure and clicks.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class NativeResponse {
    private final int adType;
    private final String title, desc, iconUrl, imgUrl;
    private final int appStatus;
    public View exposedView;
    public int clicks;

    public NativeResponse(int adType, String title, String desc, String iconUrl, String imgUrl, int appStatus) {
        this.adType = adType;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.appStatus = appStatus;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.DKGRAY);
        return logo;
    }

    public void onExposured(View view) {
        Log.d("NativeResponse", "exposed " + title);
        exposedView = view;
    }

    public void onClicked(View view) {
        Log.d("NativeResponse", "clicked " + title);
        clicks++;
    }
}
